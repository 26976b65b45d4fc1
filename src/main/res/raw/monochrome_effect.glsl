precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
uniform vec3 filterColor;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float luminance = dot(color.rgb, luminanceWeighting);
    vec3 tinted = mix(2.0 * luminance * filterColor, 1.0 - 2.0 * (1.0 - luminance) * (1.0 - filterColor), step(0.5, luminance));
    gl_FragColor = vec4(mix(color.rgb, tinted, intensity), color.a);
}
