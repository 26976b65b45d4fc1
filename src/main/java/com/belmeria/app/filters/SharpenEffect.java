/*
 * Sharpens an image in one pass with its own vertex and fragment shader pair, taking sharpness and
 * one texel's width and height as uniforms.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SharpenEffect implements Filter {

    private final ImageProcessor sharpen = new ImageProcessor(
            R.raw.sharpen_effect_vertex,
            R.raw.sharpen_effect_fragment
    );

    public SharpenEffect(float sharpness, float texelWidth, float texelHeight) {
        // All three values are fixed here. apply never recomputes the texel sizes, so an input of
        // a different size needs a new filter.
        sharpen.enableUniform("texelWidth", texelWidth);
        sharpen.enableUniform("texelHeight", texelHeight);
        sharpen.enableUniform("sharpness", sharpness);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return sharpen.apply(allocator, texture);
    }

    @Override
    public void release() {
        sharpen.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(sharpen);
    }
}
