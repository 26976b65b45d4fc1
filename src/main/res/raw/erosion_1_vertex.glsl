attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
uniform float texelWidth;
uniform float texelHeight;
varying vec2 centerTextureCoordinate;
varying vec2 oneStepPositiveTextureCoordinate;
varying vec2 oneStepNegativeTextureCoordinate;

void main() {
    gl_Position = vec4(vPosition, 0.0, 1.0);
    vec2 offset = vec2(texelWidth, texelHeight);
    centerTextureCoordinate = vTextureCoordinate;
    oneStepPositiveTextureCoordinate = vTextureCoordinate + offset * 1.0;
    oneStepNegativeTextureCoordinate = vTextureCoordinate - offset * 1.0;
}
