/*
 * Applies a halftone shader in one pass. Dot cell width and aspect ratio are fixed at
 * construction.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.OpenGLContext;
import com.belmeria.app.opengl.Texture;

public class HalftoneEffect implements Filter {

    private final ImageProcessor halftoneProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.halftone_effect,
            new String[0]);

    /**
     * fractionalWidth is passed as "fractionalWidthOfPixel"; both values stay constant for the
     * life of the instance.
     */
    public HalftoneEffect(float fractionalWidth, float aspectRatio) {
        halftoneProcessor.enableUniform("fractionalWidthOfPixel", fractionalWidth);
        halftoneProcessor.enableUniform("aspectRatio", aspectRatio);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return halftoneProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        halftoneProcessor.release();
    }

    @Override
    public Boolean valid() {
        // Besides the processor check, this filter also reports invalid on any context where
        // OpenGLContext.highPrecisionSupported() is false, so callers can skip it there.
        return Validator.validate(halftoneProcessor) && OpenGLContext.highPrecisionSupported();
    }
}
