precision mediump float;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);
uniform sampler2D inputImageTexture;
varying vec2 textureCoordinate;
varying vec2 upperLeftTextureCoordinate;
varying vec2 upperRightTextureCoordinate;
varying vec2 lowerLeftTextureCoordinate;
varying vec2 lowerRightTextureCoordinate;

void main() {
    float sum = dot(texture2D(inputImageTexture, upperLeftTextureCoordinate).rgb, luminanceWeighting);
    sum += dot(texture2D(inputImageTexture, upperRightTextureCoordinate).rgb, luminanceWeighting);
    sum += dot(texture2D(inputImageTexture, lowerLeftTextureCoordinate).rgb, luminanceWeighting);
    sum += dot(texture2D(inputImageTexture, lowerRightTextureCoordinate).rgb, luminanceWeighting);
    gl_FragColor = vec4(vec3(sum * 0.25), 1.0);
}
