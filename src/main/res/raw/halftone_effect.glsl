precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);
uniform float fractionalWidthOfPixel;
uniform float aspectRatio;

void main() {
    vec2 cellSize = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);
    vec2 cellCenter = (floor(textureCoordinate / cellSize) + 0.5) * cellSize;
    float d = length((textureCoordinate - cellCenter) * vec2(1.0, aspectRatio));
    float luminance = dot(texture2D(inputImageTexture, cellCenter).rgb, luminanceWeighting);
    float inDot = step(d, 0.5 * fractionalWidthOfPixel * (1.0 - luminance));
    gl_FragColor = vec4(vec3(1.0 - inDot), 1.0);
}
