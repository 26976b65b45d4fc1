precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float fractionalWidthOfPixel;
uniform vec2 pixelateCenter;
uniform float pixelateRadius;
uniform float aspectRatio;

void main() {
    vec2 cellSize = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);
    vec2 cellCenter = (floor(textureCoordinate / cellSize) + 0.5) * cellSize;
    float d = length((textureCoordinate - pixelateCenter) * vec2(1.0, aspectRatio));
    gl_FragColor = texture2D(inputImageTexture, d < pixelateRadius ? cellCenter : textureCoordinate);
}
