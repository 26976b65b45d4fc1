precision mediump float;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);
uniform sampler2D inputImageTexture;
varying vec2 centerTextureCoordinate;
varying vec2 oneStepPositiveTextureCoordinate;
varying vec2 oneStepNegativeTextureCoordinate;
varying vec2 twoStepsPositiveTextureCoordinate;
varying vec2 twoStepsNegativeTextureCoordinate;
varying vec2 threeStepsPositiveTextureCoordinate;
varying vec2 threeStepsNegativeTextureCoordinate;

float luminanceAt(vec2 coordinate) {
    return dot(texture2D(inputImageTexture, coordinate).rgb, luminanceWeighting);
}

void main() {
    float value = luminanceAt(centerTextureCoordinate);
    value = max(value, luminanceAt(oneStepPositiveTextureCoordinate));
    value = max(value, luminanceAt(oneStepNegativeTextureCoordinate));
    value = max(value, luminanceAt(twoStepsPositiveTextureCoordinate));
    value = max(value, luminanceAt(twoStepsNegativeTextureCoordinate));
    value = max(value, luminanceAt(threeStepsPositiveTextureCoordinate));
    value = max(value, luminanceAt(threeStepsNegativeTextureCoordinate));
    gl_FragColor = vec4(vec3(value), 1.0);
}
