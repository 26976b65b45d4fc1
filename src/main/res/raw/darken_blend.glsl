precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);
    vec3 b = base.rgb;
    vec3 o = overlay.rgb;
    vec3 blended = min(b, o);
    gl_FragColor = vec4(mix(b, blended, overlay.a), base.a);
}
