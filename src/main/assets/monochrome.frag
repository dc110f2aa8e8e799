precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
uniform vec3 filterColor;
const vec3 W = vec3(0.2125, 0.7154, 0.0721);
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float l = dot(color.rgb, W);
    vec3 tinted = l < 0.5 ? 2.0 * l * filterColor : vec3(1.0) - 2.0 * (1.0 - l) * (vec3(1.0) - filterColor);
    gl_FragColor = vec4(mix(color.rgb, tinted, intensity), color.a);
}
