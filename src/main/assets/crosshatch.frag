precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float crossHatchSpacing;
uniform float lineWidth;
const vec3 W = vec3(0.2125, 0.7154, 0.0721);
void main() {
    float l = dot(texture2D(inputImageTexture, textureCoordinate).rgb, W);
    vec2 p = textureCoordinate;
    vec4 ink = vec4(0.0, 0.0, 0.0, 1.0);
    gl_FragColor = vec4(1.0);
    if (l < 1.00 && mod(p.x + p.y, crossHatchSpacing) <= lineWidth) gl_FragColor = ink;
    if (l < 0.75 && mod(p.x - p.y, crossHatchSpacing) <= lineWidth) gl_FragColor = ink;
    if (l < 0.50 && mod(p.x + p.y - crossHatchSpacing / 2.0, crossHatchSpacing) <= lineWidth) gl_FragColor = ink;
    if (l < 0.30 && mod(p.x - p.y - crossHatchSpacing / 2.0, crossHatchSpacing) <= lineWidth) gl_FragColor = ink;
}
