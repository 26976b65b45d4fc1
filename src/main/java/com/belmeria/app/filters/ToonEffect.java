/*
 * Applies a toon-style pass to a texture with one ImageProcessor built from the
 * texture_sampling_vertex and toon_effect shader resources. The four constructor arguments are set
 * as uniforms once, so different values need a new instance. apply draws into a buffer taken from
 * the allocator, and release frees the processor.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class ToonEffect implements Filter {

    private final ImageProcessor toon;

    public ToonEffect(float threshold, float quantizationLevels, float texelWidth, float texelHeight) {
        this.toon = new ImageProcessor(R.raw.texture_sampling_vertex, R.raw.toon_effect);

        this.toon.enableUniform("threshold", threshold);
        this.toon.enableUniform("quantizationLevels", quantizationLevels);
        this.toon.enableUniform("texelWidth", texelWidth);
        this.toon.enableUniform("texelHeight", texelHeight);
    }

    @Override
    public Texture apply(Texture input, FrameBuffer.Allocator allocator) {
        return this.toon.apply(allocator, input);
    }

    @Override
    public void release() {
        this.toon.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(this.toon);
    }
}
