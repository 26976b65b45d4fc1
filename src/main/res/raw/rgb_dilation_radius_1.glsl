precision mediump float;
uniform sampler2D inputImageTexture;
varying vec2 centerTextureCoordinate;
varying vec2 oneStepPositiveTextureCoordinate;
varying vec2 oneStepNegativeTextureCoordinate;

void main() {
    vec4 value = texture2D(inputImageTexture, centerTextureCoordinate);
    value = max(value, texture2D(inputImageTexture, oneStepPositiveTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, oneStepNegativeTextureCoordinate));
    gl_FragColor = value;
}
