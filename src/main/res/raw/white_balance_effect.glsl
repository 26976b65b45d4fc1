precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float temperature;
uniform float tint;
const vec3 warmFilter = vec3(0.93, 0.54, 0.0);

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float y = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    float i = dot(color.rgb, vec3(0.596, -0.274, -0.322));
    float q = dot(color.rgb, vec3(0.211, -0.523, 0.312));
    q = clamp(q + tint * 0.05226, -0.5226, 0.5226);
    vec3 rgb = vec3(y + 0.956 * i + 0.621 * q, y - 0.272 * i - 0.647 * q, y - 1.106 * i + 1.703 * q);
    vec3 warm = mix(2.0 * rgb * warmFilter, 1.0 - 2.0 * (1.0 - rgb) * (1.0 - warmFilter), step(0.5, rgb));
    gl_FragColor = vec4(mix(rgb, warm, temperature), color.a);
}
