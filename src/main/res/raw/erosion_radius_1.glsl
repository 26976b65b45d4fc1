precision mediump float;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);
uniform sampler2D inputImageTexture;
varying vec2 centerTextureCoordinate;
varying vec2 oneStepPositiveTextureCoordinate;
varying vec2 oneStepNegativeTextureCoordinate;

float luminanceAt(vec2 coordinate) {
    return dot(texture2D(inputImageTexture, coordinate).rgb, luminanceWeighting);
}

void main() {
    float value = luminanceAt(centerTextureCoordinate);
    value = min(value, luminanceAt(oneStepPositiveTextureCoordinate));
    value = min(value, luminanceAt(oneStepNegativeTextureCoordinate));
    gl_FragColor = vec4(vec3(value), 1.0);
}
