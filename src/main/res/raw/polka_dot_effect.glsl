precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float fractionalWidthOfPixel;
uniform float dotScaling;
uniform float aspectRatio;

void main() {
    vec2 cellSize = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);
    vec2 cellCenter = (floor(textureCoordinate / cellSize) + 0.5) * cellSize;
    float d = length((textureCoordinate - cellCenter) * vec2(1.0, aspectRatio));
    float inDot = step(d, 0.5 * fractionalWidthOfPixel * dotScaling);
    vec4 color = texture2D(inputImageTexture, cellCenter);
    gl_FragColor = vec4(color.rgb * inDot, color.a);
}
