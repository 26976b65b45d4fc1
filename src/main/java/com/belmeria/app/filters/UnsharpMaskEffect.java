/*
 * Sharpens an image by blurring a copy with a multi-component Gaussian blur, then feeding the
 * original and blurred textures to a two-input unsharp-mask shader weighted by intensity. apply
 * must blur first because the second pass reads both textures; release frees both stages.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.VertexBuffer;

public class UnsharpMaskEffect implements Filter {

    private final Filter blurEffect;
    private final ImageProcessor unsharpMask;

    public UnsharpMaskEffect(float blurSize, float intensity, float imageWidthFactor, float imageHeightFactor) {
        // The extra attribute name, texture-coordinate buffer and sampler name describe the second
        // input, which apply fills with the blurred texture.
        this.unsharpMask = new ImageProcessor(R.raw.two_input_vertex, R.raw.unsharp_mask_effect, new String[]{"vTextureCoordinate2"}, new VertexBuffer[]{VertexBuffer.texture()}, new String[]{"inputImageTexture2"});
        this.blurEffect = GaussianBlurEffect.multiComponent(blurSize, imageWidthFactor, imageHeightFactor);

        this.unsharpMask.enableUniform("intensity", intensity);
    }

    @Override
    public Texture apply(Texture input, FrameBuffer.Allocator allocator) {
        Texture blur = this.blurEffect.apply(input, allocator);

        return this.unsharpMask.apply(allocator, input, blur);
    }

    @Override
    public void release() {
        this.unsharpMask.release();
        this.blurEffect.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(this.unsharpMask, this.blurEffect);
    }
}
