/*
 * Applies separate red, green and blue adjustments in one shader pass, with its three adjustment
 * uniforms set once at construction.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class RgbEffect implements Filter {

    private final ImageProcessor rgb = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.rgb_effect
    );

    /**
     * Each adjustment is its own scalar uniform. None is range-checked here, so any float reaches
     * the shader as given.
     */
    public RgbEffect(float redAdjustment, float greenAdjustment, float blueAdjustment) {
        rgb.enableUniform("redAdjustment", redAdjustment);
        rgb.enableUniform("greenAdjustment", greenAdjustment);
        rgb.enableUniform("blueAdjustment", blueAdjustment);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return rgb.apply(allocator, texture);
    }

    @Override
    public void release() {
        rgb.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(rgb);
    }
}
