precision mediump float;
uniform sampler2D inputImageTexture;
varying vec2 centerTextureCoordinate;
varying vec2 oneStepPositiveTextureCoordinate;
varying vec2 oneStepNegativeTextureCoordinate;
varying vec2 twoStepsPositiveTextureCoordinate;
varying vec2 twoStepsNegativeTextureCoordinate;
varying vec2 threeStepsPositiveTextureCoordinate;
varying vec2 threeStepsNegativeTextureCoordinate;
varying vec2 fourStepsPositiveTextureCoordinate;
varying vec2 fourStepsNegativeTextureCoordinate;

void main() {
    vec4 value = texture2D(inputImageTexture, centerTextureCoordinate);
    value = max(value, texture2D(inputImageTexture, oneStepPositiveTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, oneStepNegativeTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, twoStepsPositiveTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, twoStepsNegativeTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, threeStepsPositiveTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, threeStepsNegativeTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, fourStepsPositiveTextureCoordinate));
    value = max(value, texture2D(inputImageTexture, fourStepsNegativeTextureCoordinate));
    gl_FragColor = value;
}
