attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
uniform float texelWidth;
uniform float texelHeight;
varying vec2 textureCoordinate;
varying vec2 leftTextureCoordinate;
varying vec2 rightTextureCoordinate;
varying vec2 topTextureCoordinate;
varying vec2 topLeftTextureCoordinate;
varying vec2 topRightTextureCoordinate;
varying vec2 bottomTextureCoordinate;
varying vec2 bottomLeftTextureCoordinate;
varying vec2 bottomRightTextureCoordinate;

void main() {
    gl_Position = vec4(vPosition, 0.0, 1.0);
    vec2 widthStep = vec2(texelWidth, 0.0);
    vec2 heightStep = vec2(0.0, texelHeight);
    textureCoordinate = vTextureCoordinate;
    leftTextureCoordinate = vTextureCoordinate - widthStep;
    rightTextureCoordinate = vTextureCoordinate + widthStep;
    topTextureCoordinate = vTextureCoordinate - heightStep;
    topLeftTextureCoordinate = vTextureCoordinate - widthStep - heightStep;
    topRightTextureCoordinate = vTextureCoordinate + widthStep - heightStep;
    bottomTextureCoordinate = vTextureCoordinate + heightStep;
    bottomLeftTextureCoordinate = vTextureCoordinate - widthStep + heightStep;
    bottomRightTextureCoordinate = vTextureCoordinate + widthStep + heightStep;
}
