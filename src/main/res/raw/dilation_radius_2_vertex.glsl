attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
uniform float texelWidthOffset;
uniform float texelHeightOffset;
varying vec2 centerTextureCoordinate;
varying vec2 oneStepPositiveTextureCoordinate;
varying vec2 oneStepNegativeTextureCoordinate;
varying vec2 twoStepsPositiveTextureCoordinate;
varying vec2 twoStepsNegativeTextureCoordinate;

void main() {
    gl_Position = vec4(vPosition, 0.0, 1.0);
    vec2 offset = vec2(texelWidthOffset, texelHeightOffset);
    centerTextureCoordinate = vTextureCoordinate;
    oneStepPositiveTextureCoordinate = vTextureCoordinate + offset * 1.0;
    oneStepNegativeTextureCoordinate = vTextureCoordinate - offset * 1.0;
    twoStepsPositiveTextureCoordinate = vTextureCoordinate + offset * 2.0;
    twoStepsNegativeTextureCoordinate = vTextureCoordinate - offset * 2.0;
}
