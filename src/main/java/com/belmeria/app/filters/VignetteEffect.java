/*
 * Tints the image toward a colour with one no_op_vertex/vignette_effect shader pass. Colour,
 * centre, start and end are fixed as uniforms in the constructor, and apply takes its output
 * buffer from the allocator.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class VignetteEffect implements Filter {

    private final ImageProcessor vignette;

    public VignetteEffect(float red, float green, float blue, float x, float y, float start, float end) {
        this.vignette = new ImageProcessor(R.raw.no_op_vertex, R.raw.vignette_effect);

        // The enableUniform overload follows the argument count: three floats for the colour, two
        // for the centre and one for each edge value.
        this.vignette.enableUniform("vignetteColor", red, green, blue);
        this.vignette.enableUniform("vignetteCenter", x, y);
        this.vignette.enableUniform("vignetteStart", start);
        this.vignette.enableUniform("vignetteEnd", end);
    }

    @Override
    public Texture apply(Texture input, FrameBuffer.Allocator allocator) {
        return this.vignette.apply(allocator, input);
    }

    @Override
    public void release() {
        this.vignette.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(this.vignette);
    }
}
