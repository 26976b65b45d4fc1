/*
 * Changes color saturation in one pass through the saturation_effect fragment shader, using the
 * no-op vertex shader and one saturation uniform.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SaturationEffect implements Filter {

    private final ImageProcessor saturationProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.saturation_effect
    );

    public SaturationEffect(float saturation) {
        saturationProcessor.enableUniform("saturation", saturation);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // The argument order flips here: Filter.apply takes the texture first, but
        // ImageProcessor.apply takes the allocator first.
        return saturationProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        saturationProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(saturationProcessor);
    }
}
