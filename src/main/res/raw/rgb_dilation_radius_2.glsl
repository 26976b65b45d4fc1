precision mediump float;
uniform sampler2D inputImageTexture;
varying vec2 centerTextureCoordinate;
varying vec2 oneStepPositiveTextureCoordinate;
varying vec2 oneStepNegativeTextureCoordinate;
varying vec2 twoStepsPositiveTextureCoordinate;
varying vec2 twoStepsNegativeTextureCoordinate;

void main() {
    vec4 value = texture2D(inputImageTexture, centerTextureCoordinate);
    value = max(value, texture2D(inputImageTexture, oneStepPositiveTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, oneStepNegativeTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, twoStepsPositiveTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, twoStepsNegativeTextureCoordinate));
    gl_FragColor = value;
}
