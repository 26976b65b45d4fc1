precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec3 vignetteColor;
uniform vec2 vignetteCenter;
uniform float vignetteStart;
uniform float vignetteEnd;

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    float d = distance(textureCoordinate, vignetteCenter);
    float amount = clamp((d - vignetteStart) / max(vignetteEnd - vignetteStart, 0.0001), 0.0, 1.0);
    amount = amount * amount * (3.0 - 2.0 * amount);
    gl_FragColor = vec4(mix(color.rgb, vignetteColor, amount), color.a);
}
