/*
 * Applies a pinch distortion with one shader pass. Centre, radius, scale and aspect ratio are all
 * fixed as uniforms at construction.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class PinchEffect implements Filter {

    private final ImageProcessor pinch = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.pinch_effect,
            new String[0]);

    public PinchEffect(float radius, float centerX, float centerY, float scale, float aspectRatio) {
        // aspectRatio is passed separately so the shader can correct the radius for non-square
        // output.
        pinch.enableUniform("aspectRatio", aspectRatio);
        // centerX and centerY are packed into one two-component "center" uniform.
        pinch.enableUniform("center", centerX, centerY);
        pinch.enableUniform("radius", radius);
        pinch.enableUniform("scale", scale);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return pinch.apply(allocator, texture);
    }

    @Override
    public void release() {
        pinch.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(pinch);
    }
}
