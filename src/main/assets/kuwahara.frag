precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float texelWidth;
uniform float texelHeight;
void main() {
    const int R = 3;
    vec2 texel = vec2(texelWidth, texelHeight);
    vec3 mean[4];
    vec3 sq[4];
    for (int k = 0; k < 4; k++) { mean[k] = vec3(0.0); sq[k] = vec3(0.0); }
    for (int j = 0; j <= R; j++) {
        for (int i = 0; i <= R; i++) {
            vec2 o = vec2(float(i), float(j)) * texel;
            vec3 c0 = texture2D(inputImageTexture, textureCoordinate + vec2(-o.x, -o.y)).rgb;
            vec3 c1 = texture2D(inputImageTexture, textureCoordinate + vec2(o.x, -o.y)).rgb;
            vec3 c2 = texture2D(inputImageTexture, textureCoordinate + vec2(o.x, o.y)).rgb;
            vec3 c3 = texture2D(inputImageTexture, textureCoordinate + vec2(-o.x, o.y)).rgb;
            mean[0] += c0; sq[0] += c0 * c0;
            mean[1] += c1; sq[1] += c1 * c1;
            mean[2] += c2; sq[2] += c2 * c2;
            mean[3] += c3; sq[3] += c3 * c3;
        }
    }
    float n = float((R + 1) * (R + 1));
    float best = 100.0;
    vec3 result = vec3(0.0);
    for (int k = 0; k < 4; k++) {
        vec3 m = mean[k] / n;
        vec3 v = abs(sq[k] / n - m * m);
        float s = v.r + v.g + v.b;
        if (s < best) { best = s; result = m; }
    }
    gl_FragColor = vec4(result, 1.0);
}
