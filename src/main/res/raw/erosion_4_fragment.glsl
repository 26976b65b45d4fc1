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
    value = min(value, texture2D(inputImageTexture, oneStepPositiveTextureCoordinate));
    value = min(value, texture2D(inputImageTexture, oneStepNegativeTextureCoordinate));
    value = min(value, texture2D(inputImageTexture, twoStepsPositiveTextureCoordinate));
    value = min(value, texture2D(inputImageTexture, twoStepsNegativeTextureCoordinate));
    value = min(value, texture2D(inputImageTexture, threeStepsPositiveTextureCoordinate));
    value = min(value, texture2D(inputImageTexture, threeStepsNegativeTextureCoordinate));
    value = min(value, texture2D(inputImageTexture, fourStepsPositiveTextureCoordinate));
    value = min(value, texture2D(inputImageTexture, fourStepsNegativeTextureCoordinate));
    gl_FragColor = value;
}
