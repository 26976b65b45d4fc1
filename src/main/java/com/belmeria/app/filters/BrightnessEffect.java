/*
 * Adjusts image brightness in a single GPU pass, with the brightness amount fixed as a uniform
 * when the effect is constructed and used unchanged for every source.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class BrightnessEffect implements Filter {

    private final ImageProcessor brightnessProcessor;

    public BrightnessEffect(float brightness) {
        brightnessProcessor = new ImageProcessor(R.raw.no_op_vertex, R.raw.brightness_effect, new String[0]);
        brightnessProcessor.enableUniform("brightness", brightness);
    }

    @Override
    public Boolean valid() {
        return Validator.validate(brightnessProcessor);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        // The source goes straight to the one processor, so there is no intermediate texture to
        // manage here.
        return brightnessProcessor.apply(allocator, source);
    }

    @Override
    public void release() {
        brightnessProcessor.release();
    }
}
