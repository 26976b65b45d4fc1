/*
 * Applies one shader pass, built from no_op_vertex and contrast_effect, to each input texture
 * using the caller's allocator; the contrast factor is bound as a uniform once, when the effect is
 * created.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class ContrastEffect implements Filter {
    private final ImageProcessor contrastProcessor;

    public ContrastEffect(float contrast) {
        this.contrastProcessor = new ImageProcessor(R.raw.no_op_vertex, R.raw.contrast_effect, new String[0]);
        // Fixed for this instance, since nothing here changes it later; another value needs a new
        // effect.
        this.contrastProcessor.enableUniform("contrast", contrast);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return this.contrastProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        this.contrastProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(contrastProcessor);
    }
}
