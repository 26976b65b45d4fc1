precision mediump float;
uniform sampler2D inputImageTexture;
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
    float topLeft = texture2D(inputImageTexture, topLeftTextureCoordinate).r;
    float top = texture2D(inputImageTexture, topTextureCoordinate).r;
    float topRight = texture2D(inputImageTexture, topRightTextureCoordinate).r;
    float left = texture2D(inputImageTexture, leftTextureCoordinate).r;
    float right = texture2D(inputImageTexture, rightTextureCoordinate).r;
    float bottomLeft = texture2D(inputImageTexture, bottomLeftTextureCoordinate).r;
    float bottom = texture2D(inputImageTexture, bottomTextureCoordinate).r;
    float bottomRight = texture2D(inputImageTexture, bottomRightTextureCoordinate).r;
    float horizontal = -topLeft - 2.0 * left - bottomLeft + topRight + 2.0 * right + bottomRight;
    float vertical = -topLeft - 2.0 * top - topRight + bottomLeft + 2.0 * bottom + bottomRight;
    vec2 gradient = vec2(horizontal, vertical);
    float magnitude = length(gradient);
    vec2 direction = magnitude > 0.0 ? gradient / magnitude : vec2(0.0);
    // a component below sin(pi / 8) rounds to 0, otherwise to +-1
    direction = sign(direction) * floor(abs(direction) + 0.617316);
    direction = (direction + 1.0) * 0.5;
    gl_FragColor = vec4(magnitude, direction.x, direction.y, 1.0);
}
