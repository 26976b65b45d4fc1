precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);
    float noise = fract(sin(dot(textureCoordinate, vec2(12.9898, 78.233))) * 43758.5453);
    gl_FragColor = noise < overlay.a ? vec4(overlay.rgb, base.a) : base;
}
