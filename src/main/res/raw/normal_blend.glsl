precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

void main() {
    vec4 base = texture2D(inputImageTexture, textureCoordinate);
    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate2);
    float alpha = overlay.a + base.a * (1.0 - overlay.a);
    vec3 color = overlay.rgb * overlay.a + base.rgb * base.a * (1.0 - overlay.a);
    gl_FragColor = vec4(alpha > 0.0 ? color / alpha : vec3(0.0), alpha);
}
