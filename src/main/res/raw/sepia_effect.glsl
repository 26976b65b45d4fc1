precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float intensity;
uniform mat4 colorMatrix;

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec4 sepia = color * colorMatrix;
    gl_FragColor = mix(color, sepia, intensity);
}
