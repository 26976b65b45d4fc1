/*
 * Renders a polka-dot version of the input with one shader pass. Cell width, dot scaling and
 * aspect ratio are fixed uniforms.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.OpenGLContext;
import com.belmeria.app.opengl.Texture;

public class PolkaDotEffect implements Filter {

    private final ImageProcessor polkaDotProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.polka_dot_effect,
            new String[0]);

    public PolkaDotEffect(float texelWidth, float dotScaling, float aspectRatio) {
        // texelWidth is bound as "fractionalWidthOfPixel", the same uniform name used by the
        // pixellate and halftone filters.
        polkaDotProcessor.enableUniform("fractionalWidthOfPixel", texelWidth);
        polkaDotProcessor.enableUniform("dotScaling", dotScaling);
        polkaDotProcessor.enableUniform("aspectRatio", aspectRatio);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return polkaDotProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        polkaDotProcessor.release();
    }

    @Override
    public Boolean valid() {
        // Like HalftoneEffect, this filter is valid only when the processor passes Validator and
        // the context reports high-precision support.
        return Validator.validate(polkaDotProcessor) && OpenGLContext.highPrecisionSupported();
    }
}
