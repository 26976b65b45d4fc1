precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec3 firstColor;
uniform vec3 secondColor;
uniform float intensity;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float luminance = dot(color.rgb, luminanceWeighting);
    vec3 falseColor = mix(firstColor, secondColor, luminance);
    gl_FragColor = vec4(mix(color.rgb, falseColor, intensity), color.a);
}
