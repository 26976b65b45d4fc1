precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;

void main() {
    float localAverage = texture2D(inputImageTexture, textureCoordinate).r;
    float luminance = texture2D(inputImageTexture2, textureCoordinate2).r;
    gl_FragColor = vec4(vec3(step(localAverage - 0.05, luminance)), 1.0);
}
