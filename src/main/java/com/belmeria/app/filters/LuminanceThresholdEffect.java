/*
 * Applies a luminance threshold in one shader pass. The threshold is bound once as a uniform in
 * the constructor.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class LuminanceThresholdEffect implements Filter {

    private final ImageProcessor luminosity = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.luminance_threshold_effect,
            new String[0]);

    public LuminanceThresholdEffect(float threshold) {
        // The threshold is passed through unchecked; its meaningful range is decided by the
        // shader.
        luminosity.enableUniform("threshold", threshold);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // The output is rendered into a frame buffer obtained from the caller's allocator.
        return luminosity.apply(allocator, texture);
    }

    @Override
    public void release() {
        luminosity.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(luminosity);
    }
}
