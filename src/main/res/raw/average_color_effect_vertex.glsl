attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
uniform float texelWidth;
uniform float texelHeight;
varying vec2 textureCoordinate;
varying vec2 upperLeftTextureCoordinate;
varying vec2 upperRightTextureCoordinate;
varying vec2 lowerLeftTextureCoordinate;
varying vec2 lowerRightTextureCoordinate;

void main() {
    gl_Position = vec4(vPosition, 0.0, 1.0);
    textureCoordinate = vTextureCoordinate;
    upperLeftTextureCoordinate = vTextureCoordinate + vec2(-texelWidth, -texelHeight);
    upperRightTextureCoordinate = vTextureCoordinate + vec2(texelWidth, -texelHeight);
    lowerLeftTextureCoordinate = vTextureCoordinate + vec2(-texelWidth, texelHeight);
    lowerRightTextureCoordinate = vTextureCoordinate + vec2(texelWidth, texelHeight);
}
