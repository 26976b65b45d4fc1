/*
 * Posterizes one texture in a single shader pass, pairing the no-op vertex shader with the
 * posterize fragment shader and one colorLevels uniform set at construction.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class PosterizeEffect implements Filter {

    private final ImageProcessor posterizeProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.posterize_effect
    );

    public PosterizeEffect(float colorLevels) {
        // Field initializers run before the constructor body, so the processor already exists when
        // its uniform is set here.
        posterizeProcessor.enableUniform("colorLevels", colorLevels);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return posterizeProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        posterizeProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(posterizeProcessor);
    }
}
