precision mediump float;
uniform sampler2D inputImageTexture;
varying vec2 textureCoordinate;
varying vec2 leftTextureCoordinate;
varying vec2 rightTextureCoordinate;
varying vec2 topTextureCoordinate;
varying vec2 topLeftTextureCoordinate;
varying vec2 topRightTextureCoordinate;
varying vec2 bottomTextureCoordinate;
varying vec2 bottomLeftTextureCoordinate;
varying vec2 bottomRightTextureCoordinate;
uniform mat3 convolutionMatrix;

void main() {
    vec4 center = texture2D(inputImageTexture, textureCoordinate);
    vec3 result = texture2D(inputImageTexture, topLeftTextureCoordinate).rgb * convolutionMatrix[0][0]
            + texture2D(inputImageTexture, topTextureCoordinate).rgb * convolutionMatrix[0][1]
            + texture2D(inputImageTexture, topRightTextureCoordinate).rgb * convolutionMatrix[0][2]
            + texture2D(inputImageTexture, leftTextureCoordinate).rgb * convolutionMatrix[1][0]
            + center.rgb * convolutionMatrix[1][1]
            + texture2D(inputImageTexture, rightTextureCoordinate).rgb * convolutionMatrix[1][2]
            + texture2D(inputImageTexture, bottomLeftTextureCoordinate).rgb * convolutionMatrix[2][0]
            + texture2D(inputImageTexture, bottomTextureCoordinate).rgb * convolutionMatrix[2][1]
            + texture2D(inputImageTexture, bottomRightTextureCoordinate).rgb * convolutionMatrix[2][2];
    gl_FragColor = vec4(result, center.a);
}
