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
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);
uniform float threshold;
uniform float quantizationLevels;

float luminanceAt(vec2 coordinate) {
    return dot(texture2D(inputImageTexture, coordinate).rgb, luminanceWeighting);
}

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float topLeft = luminanceAt(topLeftTextureCoordinate);
    float top = luminanceAt(topTextureCoordinate);
    float topRight = luminanceAt(topRightTextureCoordinate);
    float left = luminanceAt(leftTextureCoordinate);
    float right = luminanceAt(rightTextureCoordinate);
    float bottomLeft = luminanceAt(bottomLeftTextureCoordinate);
    float bottom = luminanceAt(bottomTextureCoordinate);
    float bottomRight = luminanceAt(bottomRightTextureCoordinate);
    float horizontal = -topLeft - 2.0 * left - bottomLeft + topRight + 2.0 * right + bottomRight;
    float vertical = -topLeft - 2.0 * top - topRight + bottomLeft + 2.0 * bottom + bottomRight;
    float magnitude = length(vec2(horizontal, vertical));
    vec3 posterized = floor(color.rgb * quantizationLevels + 0.5) / quantizationLevels;
    gl_FragColor = vec4(posterized * (1.0 - step(threshold, magnitude)), color.a);
}
