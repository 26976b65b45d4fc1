/*
 * Tones an image toward sepia in one shader pass, using an intensity uniform and a fixed 4x4
 * colorMatrix uniform.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SepiaEffect implements Filter {

    private final ImageProcessor sepia = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.sepia_effect
    );

    public SepiaEffect(float intensity) {
        sepia.enableUniform("intensity", intensity);
        // The sixteen values go in the order written. The final 0,0,0,1 row, together with the
        // zero fourth entry of every other row, keeps the fourth component mapped only to itself.
        sepia.enableUniform("colorMatrix",
                .3588f, .7044f, .1368f, 0.0f,
                .2990f, .5870f, .1140f, 0.0f,
                .2392f, .4696f, .0912f, 0.0f,
                    0f,    0f,    0f, 1.0f
        );
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return sepia.apply(allocator, texture);
    }

    @Override
    public void release() {
        sepia.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(sepia);
    }
}
