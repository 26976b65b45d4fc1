precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 center;

void main() {
    vec2 coordinate = 2.0 * (textureCoordinate - center);
    vec2 side = sign(coordinate);
    coordinate = abs(coordinate);
    coordinate = 0.5 * coordinate + 0.5 * smoothstep(0.25, 0.5, coordinate) * coordinate;
    gl_FragColor = texture2D(inputImageTexture, center + side * coordinate / 2.0);
}
