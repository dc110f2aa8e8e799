precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec3 shadowsShift;
uniform vec3 midtonesShift;
uniform vec3 highlightsShift;
const vec3 W = vec3(0.2125, 0.7154, 0.0721);
void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float l = dot(color.rgb, W);
    float shadows = (1.0 - l) * (1.0 - l);
    float highlights = l * l;
    vec3 rgb = color.rgb + shadows * shadowsShift + (1.0 - shadows - highlights) * midtonesShift + highlights * highlightsShift;
    gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);
}
