/*
 * Swirls the image in one pass of the swirl_effect shader, with radius, a two-component center and
 * an angle set as uniforms at construction.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SwirlEffect implements Filter {

    private final ImageProcessor swirl = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.swirl_effect
    );

    public SwirlEffect(float radius, float centerX, float centerY, float angle) {
        // center takes both coordinates in one call, while radius and angle are scalars. None of
        // them change after construction.
        swirl.enableUniform("radius", radius);
        swirl.enableUniform("center", centerX, centerY);
        swirl.enableUniform("angle", angle);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return swirl.apply(allocator, texture);
    }

    @Override
    public void release() {
        swirl.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(swirl);
    }
}
