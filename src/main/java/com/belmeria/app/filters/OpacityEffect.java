/*
 * Scales the input's opacity with one shader pass. The opacity value is bound once as a uniform in
 * the constructor.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class OpacityEffect implements Filter {

    private final ImageProcessor opacityProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.opacity_effect,
            new String[0]);

    public OpacityEffect(float opacity) {
        // The value is forwarded as is; no clamping happens here.
        opacityProcessor.enableUniform("opacity", opacity);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // Each call renders into a frame buffer from the given allocator.
        return opacityProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        opacityProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(opacityProcessor);
    }
}
