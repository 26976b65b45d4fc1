precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float saturation;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 gray = vec3(dot(color.rgb, luminanceWeighting));
    gl_FragColor = vec4(mix(gray, color.rgb, saturation), color.a);
}
