attribute vec2 vPosition;
attribute vec2 vTextureCoordinate;
uniform mat4 transformMatrix;
uniform mat4 orthographicMatrix;
varying vec2 textureCoordinate;

void main() {
    gl_Position = orthographicMatrix * transformMatrix * vec4(vPosition, 0.0, 1.0);
    textureCoordinate = vTextureCoordinate;
}
