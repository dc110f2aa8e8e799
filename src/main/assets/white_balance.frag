precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float temperature;
uniform float tint;
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 rgb = color.rgb + temperature * vec3(0.1, 0.03, -0.1) + tint * vec3(0.05, -0.1, 0.05);
    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
