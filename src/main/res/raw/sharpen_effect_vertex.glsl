attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
uniform float texelWidth;
uniform float texelHeight;
uniform float sharpness;
varying vec2 textureCoordinate;
varying vec2 leftTextureCoordinate;
varying vec2 rightTextureCoordinate;
varying vec2 topTextureCoordinate;
varying vec2 bottomTextureCoordinate;
varying float centerMultiplier;
varying float edgeMultiplier;

void main() {
    gl_Position = vec4(vPosition, 0.0, 1.0);
    vec2 widthStep = vec2(texelWidth, 0.0);
    vec2 heightStep = vec2(0.0, texelHeight);
    textureCoordinate = vTextureCoordinate;
    leftTextureCoordinate = vTextureCoordinate - widthStep;
    rightTextureCoordinate = vTextureCoordinate + widthStep;
    topTextureCoordinate = vTextureCoordinate - heightStep;
    bottomTextureCoordinate = vTextureCoordinate + heightStep;
    centerMultiplier = 1.0 + 4.0 * sharpness;
    edgeMultiplier = sharpness;
}
