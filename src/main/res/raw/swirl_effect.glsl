precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float radius;
uniform vec2 center;
uniform float angle;

void main() {
    vec2 fromCenter = textureCoordinate - center;
    float d = length(fromCenter);
    if (d < radius) {
        float percent = (radius - d) / radius;
        float theta = percent * percent * angle * 8.0;
        float s = sin(theta);
        float c = cos(theta);
        fromCenter = vec2(fromCenter.x * c - fromCenter.y * s, fromCenter.x * s + fromCenter.y * c);
    }
    gl_FragColor = texture2D(inputImageTexture, center + fromCenter);
}
