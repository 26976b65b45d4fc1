precision mediump float;
uniform sampler2D inputImageTexture;
uniform float distanceNormalizationFactor;
varying vec2 blurCoordinates[9];

vec4 centralColor;
vec4 sum;
float weightTotal;

// a neighbour counts less the more its colour differs from the centre's
void addSample(vec2 coordinate, float gaussianWeight) {
    vec4 sampleColor = texture2D(inputImageTexture, coordinate);
    float difference = min(distance(centralColor, sampleColor) * distanceNormalizationFactor, 1.0);
    float weight = gaussianWeight * (1.0 - difference);
    weightTotal += weight;
    sum += sampleColor * weight;
}

void main() {
    centralColor = texture2D(inputImageTexture, blurCoordinates[4]);
    weightTotal = 0.18;
    sum = centralColor * 0.18;
    addSample(blurCoordinates[0], 0.05);
    addSample(blurCoordinates[1], 0.09);
    addSample(blurCoordinates[2], 0.12);
    addSample(blurCoordinates[3], 0.15);
    addSample(blurCoordinates[5], 0.15);
    addSample(blurCoordinates[6], 0.12);
    addSample(blurCoordinates[7], 0.09);
    addSample(blurCoordinates[8], 0.05);
    gl_FragColor = sum / weightTotal;
}
