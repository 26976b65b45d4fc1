precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec3 levelMinimum;
uniform vec3 levelMiddle;
uniform vec3 levelMaximum;
uniform vec3 minOutput;
uniform vec3 maxOutput;

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec3 level = clamp((color.rgb - levelMinimum) / (levelMaximum - levelMinimum), 0.0, 1.0);
    level = pow(level, 1.0 / levelMiddle);
    gl_FragColor = vec4(mix(minOutput, maxOutput, level), color.a);
}
