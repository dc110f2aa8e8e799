precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

// per-channel curve: a map image read along its width (row: r 1/6, g 1/2, b 5/6)
vec3 curves(sampler2D map, vec3 c) {
    return vec3(texture2D(map, vec2(c.r, 0.16666)).r, texture2D(map, vec2(c.g, 0.5)).g, texture2D(map, vec2(c.b, 0.83333)).b);
}

// 2D lookup: x = the other image's value, y = this channel
vec3 lookup2(sampler2D map, vec3 x, vec3 c) {
    return vec3(texture2D(map, vec2(x.r, c.r)).r, texture2D(map, vec2(x.g, c.g)).g, texture2D(map, vec2(x.b, c.b)).b);
}

float vignette() {
    return distance(textureCoordinate, vec2(0.5)) / 0.7071;
}

void main() {
    vec4 source = texture2D(inputImageTexture, textureCoordinate);
    vec3 texel = source.rgb;
    float luma = dot(texel, vec3(0.3, 0.6, 0.1));
    texel = vec3(texture2D(inputImageTexture2, vec2(luma, 0.16666)).r);
    gl_FragColor = vec4(texel, source.a);
}
