/*
 * Tints the input toward a chosen colour with one shader pass. The intensity and an RGB colour are
 * fixed at construction.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class MonochromeEffect implements Filter {

    private final ImageProcessor monochrome = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.monochrome_effect,
            new String[0]);

    public MonochromeEffect(float intensity, float r, float g, float b) {
        // intensity is one scalar uniform; r, g and b are packed into the three-component
        // "filterColor".
        monochrome.enableUniform("intensity", intensity);
        monochrome.enableUniform("filterColor", r, g, b);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // No state changes between calls, so repeated apply calls render the same way.
        return monochrome.apply(allocator, texture);
    }

    @Override
    public void release() {
        monochrome.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(monochrome);
    }
}
