precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float aspectRatio;
uniform vec2 center;
uniform float radius;
uniform float scale;

void main() {
    vec2 coordinate = textureCoordinate;
    float d = length((textureCoordinate - center) * vec2(1.0, aspectRatio));
    if (d < radius) {
        float percent = 1.0 + ((radius - d) / radius) * scale;
        coordinate = center + (textureCoordinate - center) * percent;
    }
    gl_FragColor = texture2D(inputImageTexture, coordinate);
}
