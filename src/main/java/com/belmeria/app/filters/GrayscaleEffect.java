/*
 * Runs the input through a single-pass grayscale shader with no uniforms, drawing into a frame
 * buffer from the caller's allocator. Validity depends only on the shared Validator check of that
 * one processor.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class GrayscaleEffect implements Filter {

    private final ImageProcessor grayScale = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.grayscale_effect,
            new String[0]);

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return grayScale.apply(allocator, texture);
    }

    @Override
    public void release() {
        grayScale.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(grayScale);
    }
}
