/*
 * Runs one false-color shader pass over the input texture; the two colours arrive as separate RGB
 * components and are bound as three-component uniforms at construction, with output drawn into a
 * buffer from the caller's allocator.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class FalseColorEffect implements Filter {
    private final ImageProcessor falseColor;

    public FalseColorEffect(float r0, float g0, float b0, float r1, float g1, float b1) {
        this.falseColor = new ImageProcessor(R.raw.no_op_vertex, R.raw.false_color_effect, new String[0]);
        this.falseColor.enableUniform("firstColor", r0, g0, b0);
        this.falseColor.enableUniform("secondColor", r1, g1, b1);
        // Intensity is fixed at 1.0; no constructor parameter sets it.
        this.falseColor.enableUniform("intensity", 1.0f);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return this.falseColor.apply(allocator, texture);
    }

    @Override
    public void release() {
        this.falseColor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(falseColor);
    }
}
