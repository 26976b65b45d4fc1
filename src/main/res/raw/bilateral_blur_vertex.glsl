attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
uniform float texelWidth;
uniform float texelHeight;
varying vec2 blurCoordinates[9];

void main() {
    gl_Position = vec4(vPosition, 0.0, 1.0);
    vec2 singleStepOffset = vec2(texelWidth, texelHeight);
    blurCoordinates[0] = vTextureCoordinate + singleStepOffset * -4.0;
    blurCoordinates[1] = vTextureCoordinate + singleStepOffset * -3.0;
    blurCoordinates[2] = vTextureCoordinate + singleStepOffset * -2.0;
    blurCoordinates[3] = vTextureCoordinate + singleStepOffset * -1.0;
    blurCoordinates[4] = vTextureCoordinate + singleStepOffset * 0.0;
    blurCoordinates[5] = vTextureCoordinate + singleStepOffset * 1.0;
    blurCoordinates[6] = vTextureCoordinate + singleStepOffset * 2.0;
    blurCoordinates[7] = vTextureCoordinate + singleStepOffset * 3.0;
    blurCoordinates[8] = vTextureCoordinate + singleStepOffset * 4.0;
}
