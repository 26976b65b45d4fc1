/*
 * Runs the stretch_effect fragment shader in one pass around a center point given as a single
 * two-component uniform.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class StretchEffect implements Filter {

    private final ImageProcessor stretch = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.stretch_effect
    );

    public StretchEffect(float centerX, float centerY) {
        // centerX and centerY are packed into the one uniform center, which is set once here and
        // never changed by apply.
        stretch.enableUniform("center", centerX, centerY);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return stretch.apply(allocator, texture);
    }

    @Override
    public void release() {
        stretch.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(stretch);
    }
}
