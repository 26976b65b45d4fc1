precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float shadows;
uniform float highlights;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float luminance = dot(color.rgb, luminanceWeighting);
    float lifted = luminance + shadows * 4.0 * luminance * (1.0 - luminance) * (1.0 - luminance);
    float lowered = lifted - (1.0 - highlights) * 4.0 * lifted * lifted * (1.0 - lifted);
    gl_FragColor = vec4(color.rgb * (lowered / max(luminance, 0.0001)), color.a);
}
