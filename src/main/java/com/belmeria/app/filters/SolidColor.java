/*
 * Renders through the solid_color fragment shader in one pass, using four scalar uniforms (red,
 * green, blue and alpha) fixed at construction.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SolidColor implements Filter {

    private final ImageProcessor color = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.solid_color
    );

    public SolidColor(float red, float green, float blue, float alpha) {
        color.enableUniform("red", red);
        color.enableUniform("green", green);
        color.enableUniform("blue", blue);
        color.enableUniform("alpha", alpha);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // The input texture is still passed to the processor, so this filter keeps the same
        // single-input call as the others.
        return color.apply(allocator, texture);
    }

    @Override
    public void release() {
        color.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(color);
    }
}
