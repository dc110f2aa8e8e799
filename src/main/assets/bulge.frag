precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 center;
uniform float radius;
uniform float scale;
uniform float aspectRatio;
void main() {
    vec2 p = vec2(textureCoordinate.x, (textureCoordinate.y - center.y) * aspectRatio + center.y);
    float d = distance(center, p);
    vec2 uv = textureCoordinate - center;
    if (d < radius) {
        float percent = 1.0 - ((radius - d) / radius) * scale;
        uv *= percent * percent;
    }
    gl_FragColor = texture2D(inputImageTexture, uv + center);
}
