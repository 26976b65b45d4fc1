precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 center;
uniform vec2 pixelSize;

void main() {
    vec2 fromCenter = 2.0 * (textureCoordinate - center);
    float r = length(fromCenter);
    float phi = atan(fromCenter.y, fromCenter.x);
    r = (floor(r / pixelSize.x) + 0.5) * pixelSize.x;
    phi = (floor(phi / pixelSize.y) + 0.5) * pixelSize.y;
    gl_FragColor = texture2D(inputImageTexture, center + vec2(r * cos(phi), r * sin(phi)) / 2.0);
}
