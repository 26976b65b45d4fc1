precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float fractionalWidthOfPixel;
uniform float aspectRatio;

void main() {
    vec2 cellSize = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);
    vec2 cellCenter = (floor(textureCoordinate / cellSize) + 0.5) * cellSize;
    gl_FragColor = texture2D(inputImageTexture, cellCenter);
}
