precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
void main() {
    vec2 cell = floor(textureCoordinate * vec2(320.0, 200.0)) / vec2(320.0, 200.0);
    vec4 color = texture2D(inputImageTexture, cell);
    vec3 palette[4];
    palette[0] = vec3(0.0);
    palette[1] = vec3(0.33, 1.0, 1.0);
    palette[2] = vec3(1.0, 0.33, 1.0);
    palette[3] = vec3(1.0);
    vec3 best = palette[0];
    for (int i = 1; i < 4; i++) {
        if (distance(color.rgb, palette[i]) < distance(color.rgb, best)) best = palette[i];
    }
    gl_FragColor = vec4(best, color.a);
}
