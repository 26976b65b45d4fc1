precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);

void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 mask = texture2D(inputImageTexture2, textureCoordinate2);
    gl_FragColor = vec4(base.rgb, base.a * dot(mask.rgb, luminanceWeighting) * mask.a);
}
