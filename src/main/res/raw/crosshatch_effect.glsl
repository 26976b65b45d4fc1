precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
const vec3 luminanceWeighting = vec3(0.299, 0.587, 0.114);
uniform float crossHatchSpacing;
uniform float lineWidth;

void main() {
    float luminance = dot(texture2D(inputImageTexture, textureCoordinate).rgb, luminanceWeighting);
    vec2 p = textureCoordinate;
    float halfSpacing = crossHatchSpacing / 2.0;
    float ink = 0.0;
    if (luminance < 1.0 && mod(p.x + p.y, crossHatchSpacing) <= lineWidth)
        ink = 1.0;
    if (luminance < 0.75 && mod(p.x - p.y, crossHatchSpacing) <= lineWidth)
        ink = 1.0;
    if (luminance < 0.5 && mod(p.x + p.y - halfSpacing, crossHatchSpacing) <= lineWidth)
        ink = 1.0;
    if (luminance < 0.3 && mod(p.x - p.y - halfSpacing, crossHatchSpacing) <= lineWidth)
        ink = 1.0;
    gl_FragColor = vec4(vec3(1.0 - ink), 1.0);
}
