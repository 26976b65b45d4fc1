attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
uniform vec2 directionalTexelStep;
varying vec2 textureCoordinate;
varying vec2 oneStepBackTextureCoordinate;
varying vec2 oneStepForwardTextureCoordinate;
varying vec2 twoStepsBackTextureCoordinate;
varying vec2 twoStepsForwardTextureCoordinate;
varying vec2 threeStepsBackTextureCoordinate;
varying vec2 threeStepsForwardTextureCoordinate;
varying vec2 fourStepsBackTextureCoordinate;
varying vec2 fourStepsForwardTextureCoordinate;

void main() {
    gl_Position = vec4(vPosition, 0.0, 1.0);
    textureCoordinate = vTextureCoordinate;
    oneStepBackTextureCoordinate = vTextureCoordinate - directionalTexelStep * 1.0;
    oneStepForwardTextureCoordinate = vTextureCoordinate + directionalTexelStep * 1.0;
    twoStepsBackTextureCoordinate = vTextureCoordinate - directionalTexelStep * 2.0;
    twoStepsForwardTextureCoordinate = vTextureCoordinate + directionalTexelStep * 2.0;
    threeStepsBackTextureCoordinate = vTextureCoordinate - directionalTexelStep * 3.0;
    threeStepsForwardTextureCoordinate = vTextureCoordinate + directionalTexelStep * 3.0;
    fourStepsBackTextureCoordinate = vTextureCoordinate - directionalTexelStep * 4.0;
    fourStepsForwardTextureCoordinate = vTextureCoordinate + directionalTexelStep * 4.0;
}
