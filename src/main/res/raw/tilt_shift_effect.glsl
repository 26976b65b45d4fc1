precision mediump float;
varying vec2 textureCoordinate;
varying vec2 textureCoordinate2;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform float topFocusLevel;
uniform float bottomFocusLevel;
uniform float focusFallOffRate;

void main() {
    vec4 sharp = texture2D(inputImageTexture, textureCoordinate);
    vec4 blurred = texture2D(inputImageTexture2, textureCoordinate2);
    float y = textureCoordinate.y;
    float blur = 1.0 - smoothstep(topFocusLevel - focusFallOffRate, topFocusLevel, y);
    blur += smoothstep(bottomFocusLevel, bottomFocusLevel + focusFallOffRate, y);
    gl_FragColor = mix(sharp, blurred, clamp(blur, 0.0, 1.0));
}
