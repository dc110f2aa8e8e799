precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float smoothing;
uniform float brightening;
uniform float texelWidth;
uniform float texelHeight;
void main() {
    vec4 center = texture2D(inputImageTexture, textureCoordinate);
    vec2 texel = vec2(texelWidth, texelHeight) * 2.0;
    vec3 sum = vec3(0.0);
    float weights = 0.0;
    for (int j = -2; j <= 2; j++) {
        for (int i = -2; i <= 2; i++) {
            vec3 c = texture2D(inputImageTexture, textureCoordinate + vec2(float(i), float(j)) * texel).rgb;
            float w = (1.0 - min(distance(c, center.rgb) * 6.0, 1.0)) / (1.0 + float(i * i + j * j));
            sum += c * w;
            weights += w;
        }
    }
    vec3 smoothed = sum / weights;
    vec3 rgb = mix(center.rgb, smoothed, smoothing);
    gl_FragColor = vec4(rgb + brightening * (vec3(1.0) - rgb), center.a);
}
