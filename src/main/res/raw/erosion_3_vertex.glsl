attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
uniform float texelWidth;
uniform float texelHeight;
varying vec2 centerTextureCoordinate;
varying vec2 oneStepPositiveTextureCoordinate;
varying vec2 oneStepNegativeTextureCoordinate;
varying vec2 twoStepsPositiveTextureCoordinate;
varying vec2 twoStepsNegativeTextureCoordinate;
varying vec2 threeStepsPositiveTextureCoordinate;
varying vec2 threeStepsNegativeTextureCoordinate;

void main() {
    gl_Position = vec4(vPosition, 0.0, 1.0);
    vec2 offset = vec2(texelWidth, texelHeight);
    centerTextureCoordinate = vTextureCoordinate;
    oneStepPositiveTextureCoordinate = vTextureCoordinate + offset * 1.0;
    oneStepNegativeTextureCoordinate = vTextureCoordinate - offset * 1.0;
    twoStepsPositiveTextureCoordinate = vTextureCoordinate + offset * 2.0;
    twoStepsNegativeTextureCoordinate = vTextureCoordinate - offset * 2.0;
    threeStepsPositiveTextureCoordinate = vTextureCoordinate + offset * 3.0;
    threeStepsNegativeTextureCoordinate = vTextureCoordinate - offset * 3.0;
}
