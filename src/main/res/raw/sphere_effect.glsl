precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float aspectRatio;
uniform float radius;
uniform vec2 center;
uniform float refractiveIndex;

void main() {
    vec2 fromCenter = (textureCoordinate - center) * vec2(1.0, aspectRatio);
    float d = length(fromCenter);
    float inside = step(d, radius);
    float normalized = min(d / radius, 1.0);
    float depth = radius * sqrt(1.0 - normalized * normalized);
    vec3 normal = normalize(vec3(fromCenter, depth + 0.0001));
    vec3 refracted = refract(vec3(0.0, 0.0, -1.0), normal, refractiveIndex);
    gl_FragColor = texture2D(inputImageTexture, (refracted.xy + 1.0) * 0.5) * inside;
}
