/*
 * Produces a selectively blurred image in two passes. A multi-component Gaussian blur runs first,
 * then a two-input shader receives both the original and the blurred texture. That shader uses
 * exclusion-circle uniforms that are fixed once in the constructor. The blur pass must come first
 * because its output is the selective shader's second input. Both stages are released and
 * validated together.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.VertexBuffer;

public class GaussianSelectiveBlurEffect implements Filter {

    /**
     * The second input arrives through sampler "inputImageTexture2", with texture coordinates fed
     * from VertexBuffer.texture() into attribute "vTextureCoordinate2".
     */
    private final ImageProcessor gaussianSelective = new ImageProcessor(
            R.raw.two_input_vertex,
            R.raw.gaussian_selective,
            new String[]{"vTextureCoordinate2"},
            new VertexBuffer[]{VertexBuffer.texture()},
            new String[]{"inputImageTexture2"});

    private Filter gaussianBlurEffect;

    public GaussianSelectiveBlurEffect(float blurRadiusInPixels, float excludeCircleRadius,
                                       float excludeCirclePointX, float excludeCirclePointY,
                                       float excludeBlurSize, float texelWidth, float texelHeight,
                                       float aspectRatio) {
        // Uniforms are set only here, so a different exclusion circle, blur size or aspect ratio
        // needs a new instance.
        gaussianSelective.enableUniform("excludeCircleRadius", excludeCircleRadius);
        gaussianSelective.enableUniform("excludeCirclePoint", excludeCirclePointX, excludeCirclePointY);
        gaussianSelective.enableUniform("excludeBlurSize", excludeBlurSize);
        gaussianSelective.enableUniform("aspectRatio", aspectRatio);

        // texelWidth and texelHeight go only to the blur stage; the selective shader never
        // receives them.
        gaussianBlurEffect = GaussianBlurEffect.multiComponent(blurRadiusInPixels, texelWidth, texelHeight);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        Texture blurTexture = gaussianBlurEffect.apply(texture, allocator);
        // The unblurred source is the first input and the blurred copy is the second, bound to
        // inputImageTexture2.
        Texture result = gaussianSelective.apply(allocator, texture, blurTexture);
        return result;
    }

    @Override
    public void release() {
        gaussianBlurEffect.release();
        gaussianSelective.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(gaussianSelective, gaussianBlurEffect);
    }
}
