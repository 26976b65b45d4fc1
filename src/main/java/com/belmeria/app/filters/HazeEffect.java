/*
 * Applies a haze shader in one pass, with the distance and slope uniforms fixed once at
 * construction. The processor is released and validated alone.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class HazeEffect implements Filter {

    private final ImageProcessor haze = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.haze_effect,
            new String[0]);

    /**
     * Both values are written once; changing the haze needs a new HazeEffect.
     */
    public HazeEffect(float hazeDistance, float slope) {
        haze.enableUniform("hazeDistance", hazeDistance);
        haze.enableUniform("slope", slope);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return haze.apply(allocator, texture);
    }

    @Override
    public void release() {
        haze.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(haze);
    }
}
