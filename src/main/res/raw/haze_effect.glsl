precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float hazeDistance;
uniform float slope;

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float d = textureCoordinate.y * slope + hazeDistance;
    gl_FragColor = vec4((color.rgb - d) / (1.0 - d), color.a);
}
