/*
 * Runs each input texture through one shader pass built from the no_op_vertex and
 * color_invert_effect programs, drawing into a buffer from the caller's allocator. The effect owns
 * that processor: release frees it and valid reports Validator's check on it.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class ColorInvertEffect implements Filter {
    private final ImageProcessor colorInvert;

    public ColorInvertEffect() {
        this.colorInvert = new ImageProcessor(R.raw.no_op_vertex, R.raw.color_invert_effect, new String[0]);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return this.colorInvert.apply(allocator, texture);
    }

    @Override
    public void release() {
        this.colorInvert.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(this.colorInvert);
    }
}
