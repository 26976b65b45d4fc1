precision mediump float;
uniform sampler2D inputImageTexture;
uniform float aspectRatio;
uniform vec2 blurCenter;
uniform float blurRadius;
varying vec2 blurCoordinates[9];

void main() {
    vec2 fromCenter = (blurCoordinates[4] - blurCenter) * vec2(1.0, aspectRatio);
    if (length(fromCenter) < blurRadius) {
        vec4 sum = vec4(0.0);
        sum += texture2D(inputImageTexture, blurCoordinates[0]) * 0.05;
        sum += texture2D(inputImageTexture, blurCoordinates[1]) * 0.09;
        sum += texture2D(inputImageTexture, blurCoordinates[2]) * 0.12;
        sum += texture2D(inputImageTexture, blurCoordinates[3]) * 0.15;
        sum += texture2D(inputImageTexture, blurCoordinates[4]) * 0.18;
        sum += texture2D(inputImageTexture, blurCoordinates[5]) * 0.15;
        sum += texture2D(inputImageTexture, blurCoordinates[6]) * 0.12;
        sum += texture2D(inputImageTexture, blurCoordinates[7]) * 0.09;
        sum += texture2D(inputImageTexture, blurCoordinates[8]) * 0.05;
        gl_FragColor = sum;
    } else {
        gl_FragColor = texture2D(inputImageTexture, blurCoordinates[4]);
    }
}
