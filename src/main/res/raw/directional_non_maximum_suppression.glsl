precision mediump float;
uniform sampler2D inputImageTexture;
varying vec2 textureCoordinate;
uniform float texelWidth;
uniform float texelHeight;
uniform float upperThreshold;
uniform float lowerThreshold;

void main() {
    vec3 current = texture2D(inputImageTexture, textureCoordinate).rgb;
    vec2 direction = (current.gb * 2.0 - 1.0) * vec2(texelWidth, texelHeight);
    float ahead = texture2D(inputImageTexture, textureCoordinate + direction).r;
    float behind = texture2D(inputImageTexture, textureCoordinate - direction).r;
    float keep = step(ahead, current.r) * step(behind, current.r);
    keep *= smoothstep(lowerThreshold, upperThreshold, current.r);
    gl_FragColor = vec4(vec3(keep), 1.0);
}
