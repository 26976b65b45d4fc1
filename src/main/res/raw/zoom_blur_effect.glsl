precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float blurSize;
uniform vec2 blurCenter;

void main() {
    vec2 stepOffset = (blurCenter - textureCoordinate) * blurSize / 100.0;
    vec4 sum = texture2D(inputImageTexture, textureCoordinate) * 0.18;
    sum += texture2D(inputImageTexture, textureCoordinate + stepOffset * 1.0) * 0.15;
    sum += texture2D(inputImageTexture, textureCoordinate - stepOffset * 1.0) * 0.15;
    sum += texture2D(inputImageTexture, textureCoordinate + stepOffset * 2.0) * 0.12;
    sum += texture2D(inputImageTexture, textureCoordinate - stepOffset * 2.0) * 0.12;
    sum += texture2D(inputImageTexture, textureCoordinate + stepOffset * 3.0) * 0.09;
    sum += texture2D(inputImageTexture, textureCoordinate - stepOffset * 3.0) * 0.09;
    sum += texture2D(inputImageTexture, textureCoordinate + stepOffset * 4.0) * 0.05;
    sum += texture2D(inputImageTexture, textureCoordinate - stepOffset * 4.0) * 0.05;
    gl_FragColor = sum;
}
