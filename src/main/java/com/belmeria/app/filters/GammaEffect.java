/*
 * Runs one shader pass, built from no_op_vertex and gamma_effect, over each input texture, binding
 * the gamma value as a uniform once at construction and drawing into a buffer from the caller's
 * allocator.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class GammaEffect implements Filter {
    private final ImageProcessor gammaProcessor;

    public GammaEffect(float gamma) {
        this.gammaProcessor = new ImageProcessor(R.raw.no_op_vertex, R.raw.gamma_effect, new String[0]);
        this.gammaProcessor.enableUniform("gamma", gamma);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return this.gammaProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        this.gammaProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(gammaProcessor);
    }
}
