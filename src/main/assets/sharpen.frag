precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float sharpness;
uniform float texelWidth;
uniform float texelHeight;
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec2 dx = vec2(texelWidth, 0.0);
    vec2 dy = vec2(0.0, texelHeight);
    vec3 around = texture2D(inputImageTexture, textureCoordinate - dx).rgb + texture2D(inputImageTexture, textureCoordinate + dx).rgb
        + texture2D(inputImageTexture, textureCoordinate - dy).rgb + texture2D(inputImageTexture, textureCoordinate + dy).rgb;
    gl_FragColor = vec4(color.rgb * (1.0 + 4.0 * sharpness) - around * sharpness, color.a);
}
