/*
 * Runs one crosshatch shader pass over the input texture, with line spacing and line width bound
 * as uniforms at construction and the output drawn into a buffer from the caller's allocator.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.OpenGLContext;
import com.belmeria.app.opengl.Texture;

public class CrosshatchEffect implements Filter {
    private final ImageProcessor crossHatch;

    public CrosshatchEffect(float spacing, float width) {
        this.crossHatch = new ImageProcessor(R.raw.no_op_vertex, R.raw.crosshatch_effect, new String[0]);
        this.crossHatch.enableUniform("crossHatchSpacing", spacing);
        this.crossHatch.enableUniform("lineWidth", width);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return this.crossHatch.apply(allocator, texture);
    }

    @Override
    public void release() {
        this.crossHatch.release();
    }

    @Override
    public Boolean valid() {
        // Reports invalid on a context without high-precision shader support, even when the
        // processor itself checks out.
        return Validator.validate(crossHatch) && OpenGLContext.highPrecisionSupported();
    }
}
