precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float intensity;

vec2 tilePosition(float tile, vec4 color) {
    vec2 corner = vec2(mod(tile, 8.0), floor(tile / 8.0)) * 0.125;
    return corner + 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;
}

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float blue = color.b * 63.0;
    vec4 lower = texture2D(inputImageTexture2, tilePosition(floor(blue), color));
    vec4 upper = texture2D(inputImageTexture2, tilePosition(ceil(blue), color));
    vec4 mapped = mix(lower, upper, fract(blue));
    gl_FragColor = mix(color, vec4(mapped.rgb, color.a), intensity);
}
