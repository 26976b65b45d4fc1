precision mediump float;
uniform sampler2D inputImageTexture;
varying vec2 textureCoordinate;
varying vec2 leftTextureCoordinate;
varying vec2 rightTextureCoordinate;
varying vec2 topTextureCoordinate;
varying vec2 bottomTextureCoordinate;
varying float centerMultiplier;
varying float edgeMultiplier;

void main() {
    vec4 center = texture2D(inputImageTexture, textureCoordinate);
    vec3 edges = texture2D(inputImageTexture, leftTextureCoordinate).rgb
            + texture2D(inputImageTexture, rightTextureCoordinate).rgb
            + texture2D(inputImageTexture, topTextureCoordinate).rgb
            + texture2D(inputImageTexture, bottomTextureCoordinate).rgb;
    gl_FragColor = vec4(center.rgb * centerMultiplier - edges * edgeMultiplier, center.a);
}
