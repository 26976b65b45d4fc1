/*
 * Runs one shader pass, built from no_op_vertex and exposure_effect, over each input texture,
 * binding the exposure value as a uniform once at construction and drawing into a buffer from the
 * caller's allocator.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class ExposureEffect implements Filter {
    private final ImageProcessor exposureProcessor;

    public ExposureEffect(float exposure) {
        this.exposureProcessor = new ImageProcessor(R.raw.no_op_vertex, R.raw.exposure_effect, new String[0]);
        this.exposureProcessor.enableUniform("exposure", exposure);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return this.exposureProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        this.exposureProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(exposureProcessor);
    }
}
