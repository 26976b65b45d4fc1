/*
 * Builds a separable box blur by generating GLSL source at construction for a horizontal and a
 * vertical pass, then runs them horizontal first. The vertex shader precomputes at most 15 sample
 * coordinates and any further samples are computed in the fragment shader. The radius is rounded
 * to an even number once and shared by all four generated shaders.
 */
package com.belmeria.app.filters;

import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class BoxBlurEffect implements Filter {

    private final ImageProcessor horizontalStage;
    private final ImageProcessor verticalStage;

    public BoxBlurEffect(float blurRadiusInPixels, float texelWidth, float texelHeight) {

        // Rounds the radius to the nearest even integer: 5 becomes round(2.5) = 3, times 2 = 6; 1
        // becomes 2; anything under 1, such as 0.9, becomes 0 and makes the shader builders throw.
        final float _blurRadiusInPixels = Math.round(Math.round(blurRadiusInPixels / 2.0) * 2.0);
        final String horizontalVertexShader = createVertexShader((int) _blurRadiusInPixels, true);
        final String verticalVertexShader = createVertexShader((int) _blurRadiusInPixels, false);
        final String horizontalFragmentShader = createFragmentShader((int) _blurRadiusInPixels, true);
        final String verticalFragmentShader = createFragmentShader((int) _blurRadiusInPixels, false);

        horizontalStage = new ImageProcessor(horizontalVertexShader, horizontalFragmentShader, new String[0]);
        horizontalStage.enableUniform("texelWidthOffset", texelWidth);
        horizontalStage.enableUniform("texelHeightOffset", texelHeight);
        verticalStage = new ImageProcessor(verticalVertexShader, verticalFragmentShader, new String[0]);
        verticalStage.enableUniform("texelWidthOffset", texelWidth);
        verticalStage.enableUniform("texelHeightOffset", texelHeight);
    }

    private String createVertexShader(final int _blurRadiusInPixels, boolean horizontal) {
        if (_blurRadiusInPixels <= 0) {
            throw new RuntimeException("Invalid blur radius.");
        }

        // Half the radius rounded up, capped at 7 so the varying array stays at most 15 entries;
        // radius 6 gives 3 offsets and an array of 7.
        final int numberOfOptimizedOffsets = Math.min(_blurRadiusInPixels / 2 + (_blurRadiusInPixels % 2), 7);

        String verticalShader = "vec2 singleStepOffset = vec2(0.0, texelHeightOffset);\n";
        String horizontalShader = "vec2 singleStepOffset = vec2(texelWidthOffset, 0.0);\n";

        String vertexShaderString = "" +
                "attribute vec2 vPosition;\n" +
                "attribute vec2 vTextureCoordinate;\n" +

                "uniform float texelWidthOffset;\n" +
                "uniform float texelHeightOffset;\n" +

                "varying vec2 blurCoordinates[" + (numberOfOptimizedOffsets * 2 + 1) + "];\n" +

                "void main()\n" +
                "{\n" +
                "gl_Position = vec4(vPosition.x, vPosition.y, 0.0, 1.0);\n" +
                (horizontal ? horizontalShader : verticalShader) +

                // texture read pivot
                "blurCoordinates[0] = vTextureCoordinate;\n";

        for (int i = 0; i < numberOfOptimizedOffsets; i++) {
            // Offset i sits at 2i + 1.5 texels, giving 1.5, 3.5 and 5.5 for i = 0, 1, 2, each
            // written once on the positive and once on the negative side.
            float _params = (float) (i * 2) + 1.5F;

            // neighboring texels with texture read pivot
            vertexShaderString += "blurCoordinates[" + (i * 2 + 1) + "] = " +
                    "vTextureCoordinate + singleStepOffset * " + _params + " ;\n" +
                    "blurCoordinates[" + (i * 2 + 2) + "] = " +
                    "vTextureCoordinate - singleStepOffset * " + _params + " ;\n";
        }

        vertexShaderString += "}\n";
        return vertexShaderString;
    }

    private String createFragmentShader(final int _blurRadiusInPixels, boolean horizontal) {
        if (_blurRadiusInPixels <= 0) {
            throw new RuntimeException("Invalid blur radius.");
        }

        final int numberOfOptimizedOffsets = Math.min(_blurRadiusInPixels / 2 + (_blurRadiusInPixels % 2), 7);
        // Uncapped count of sample pairs; when it exceeds the capped one, the extra pairs are
        // generated below without varyings.
        final int trueNumberOfOptimizedOffset = _blurRadiusInPixels / 2 + (_blurRadiusInPixels % 2);

        String fragmentShaderString = "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture;\n" +

                "uniform  float texelWidthOffset;\n" +
                "uniform  float texelHeightOffset;\n" +

                "varying  vec2 blurCoordinates[" + (numberOfOptimizedOffsets * 2 + 1) + "];\n" +

                "void main()\n" +
                " {\n" +
                " gl_FragColor = vec4(0.0);\n";  // 初始化，颜色映射矩阵的最终结果

        // The weights sum to one because the radius is even: for radius 6 the centre gets 1/13 and
        // six paired samples get 2/13 each, totalling 13/13.
        float box_weight = 1.0f / (_blurRadiusInPixels * 2.0f + 1.0f);

        fragmentShaderString += "gl_FragColor += texture2D(inputImageTexture, blurCoordinates[0]) * " + box_weight +
                ";\n";

        for (int i = 0; i < numberOfOptimizedOffsets; i++) {
            // each sample lies between two texels and stands for both of them
            fragmentShaderString += "gl_FragColor += texture2D(inputImageTexture, blurCoordinates[" + (i * 2 + 1) + "]) * " + (box_weight * 2.0f) +
                    ";\n";
            fragmentShaderString += "gl_FragColor += texture2D(inputImageTexture, blurCoordinates[" + (i * 2 + 2) + "]) * " + (box_weight * 2.0f) +
                    ";\n";
        }

        // Reached only for radius 16 and above: radius 20 needs ten pairs, seven come from
        // varyings and pairs 7 to 9 are sampled here at 15.5, 17.5 and 19.5 texels from the
        // centre.
        if (trueNumberOfOptimizedOffset > numberOfOptimizedOffsets) {
            fragmentShaderString += (horizontal ? " vec2 singleStepOffset = vec2(texelWidthOffset, 0.0);\n" : " vec2 singleStepOffset = vec2(0.0, texelHeightOffset);\n");

            for (int i = numberOfOptimizedOffsets; i < trueNumberOfOptimizedOffset; i++) {
                float _params = (float) (i * 2) + 1.5F;

                fragmentShaderString += "gl_FragColor += texture2D(inputImageTexture, blurCoordinates[0] + singleStepOffset * " + _params + ") * " + (box_weight * 2.0f) +
                        ";\n";
                fragmentShaderString += "gl_FragColor += texture2D(inputImageTexture, blurCoordinates[0] - singleStepOffset * " + _params + ") * " + (box_weight * 2.0f) +
                        ";\n";
            }
        }

        fragmentShaderString += "}\n";
        return fragmentShaderString;
    }

    @Override
    public Boolean valid() {
        return Validator.validate(verticalStage, horizontalStage);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        // Horizontal runs before vertical; each stage's shader reads only its own direction's
        // offset uniform even though both are set.
        return ImageProcessor.pipe(source, allocator, horizontalStage, verticalStage);
    }

    @Override
    public void release() {
        verticalStage.release();
        horizontalStage.release();
    }
}
