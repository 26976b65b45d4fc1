/*
 * Shifts hue through a single-shader pass. The hue amount is bound once as uniform "hueAdjust",
 * and release and validity delegate to that one processor.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class HueEffect implements Filter {

    private final ImageProcessor hueProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.hue_effect,
            new String[0]);

    public HueEffect(float hue) {

        // The hue value is passed unchanged; any unit conversion is left to the shader.
        hueProcessor.enableUniform("hueAdjust", hue);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return hueProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        hueProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(hueProcessor);
    }
}
