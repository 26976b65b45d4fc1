precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float excludeCircleRadius;
uniform vec2 excludeCirclePoint;
uniform float excludeBlurSize;
uniform float aspectRatio;

void main() {
    vec4 sharp = texture2D(inputImageTexture, textureCoordinate);
    vec4 blurred = texture2D(inputImageTexture2, textureCoordinate2);
    float d = length((textureCoordinate - excludeCirclePoint) * vec2(1.0, aspectRatio));
    gl_FragColor = mix(sharp, blurred, smoothstep(excludeCircleRadius - excludeBlurSize, excludeCircleRadius, d));
}
