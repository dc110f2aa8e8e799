precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main() {
    vec2 p = textureCoordinate;
    p.x = p.x < 0.5 ? 1.0 - p.x : p.x;
    gl_FragColor = texture2D(inputImageTexture, p);
}
