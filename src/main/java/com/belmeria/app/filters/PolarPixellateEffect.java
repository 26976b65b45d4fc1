/*
 * Pixelates in polar coordinates around a centre with one shader pass. The centre and a
 * two-component cell size are bound once as uniforms.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class PolarPixellateEffect implements Filter {

    private final ImageProcessor polarPixellateProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.polar_pixellate_effect,
            new String[0]);

    public PolarPixellateEffect(float centerX, float centerY, float pixelSizeX, float pixelSizeY) {
        // centerX and centerY are packed together into the two-component "center" uniform.
        polarPixellateProcessor.enableUniform("center", centerX, centerY);
        // pixelSizeX and pixelSizeY form one vec2, so each axis can use its own cell size.
        polarPixellateProcessor.enableUniform("pixelSize", pixelSizeX, pixelSizeY);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return polarPixellateProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        polarPixellateProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(polarPixellateProcessor);
    }
}
