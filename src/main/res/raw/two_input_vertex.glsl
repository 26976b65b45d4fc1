attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
attribute vec2 vTextureCoordinate2;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;

void main() {
    gl_Position = vec4(vPosition, 0.0, 1.0);
    textureCoordinate = vTextureCoordinate;
    textureCoordinate2 = vTextureCoordinate2;
}
