precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float thresholdSensitivity;
uniform float smoothing;
uniform vec3 colorToReplace;

void main() {
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    vec2 chroma = vec2(dot(color.rgb, vec3(-0.169, -0.331, 0.5)), dot(color.rgb, vec3(0.5, -0.419, -0.081)));
    vec2 replaceChroma = vec2(dot(colorToReplace, vec3(-0.169, -0.331, 0.5)), dot(colorToReplace, vec3(0.5, -0.419, -0.081)));
    float blend = smoothstep(thresholdSensitivity, thresholdSensitivity + smoothing, distance(chroma, replaceChroma));
    gl_FragColor = vec4(color.rgb, color.a * blend);
}
