precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);

float lum(vec3 c) {
    return dot(c, luminanceWeighting);
}

vec3 setLum(vec3 c, float l) {
    c = c + (l - lum(c));
    float cl = lum(c);
    float cmin = min(min(c.r, c.g), c.b);
    float cmax = max(max(c.r, c.g), c.b);
    if (cmin < 0.0)
        c = cl + (c - cl) * cl / (cl - cmin);
    if (cmax > 1.0)
        c = cl + (c - cl) * (1.0 - cl) / (cmax - cl);
    return c;
}

float sat(vec3 c) {
    return max(max(c.r, c.g), c.b) - min(min(c.r, c.g), c.b);
}

vec3 setSat(vec3 c, float s) {
    float cmin = min(min(c.r, c.g), c.b);
    float range = sat(c);
    if (range > 0.0)
        return (c - cmin) * s / range;
    return vec3(0.0);
}

void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);
    vec3 b = base.rgb;
    vec3 o = overlay.rgb;
    vec3 blended = setLum(setSat(o, sat(b)), lum(b));
    gl_FragColor = vec4(mix(b, blended, overlay.a), base.a);
}
