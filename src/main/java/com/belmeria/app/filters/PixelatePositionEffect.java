/*
 * Pixelates a circular region around a chosen centre with one shader pass. Cell width, centre,
 * radius and aspect ratio are uniforms set once in the constructor.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class PixelatePositionEffect implements Filter {

    private final ImageProcessor pixellatePositionProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.pixellate_position,
            new String[0]);

    public PixelatePositionEffect(float texelWidth, float centerX, float centerY, float radius, float aspectRatio) {
        // The argument named texelWidth is bound to "fractionalWidthOfPixel", the same uniform
        // name that HalftoneEffect and PixellateEffect use.
        pixellatePositionProcessor.enableUniform("fractionalWidthOfPixel", texelWidth);
        // centerX and centerY form the two-component "pixelateCenter"; radius becomes
        // "pixelateRadius".
        pixellatePositionProcessor.enableUniform("pixelateCenter", centerX, centerY);
        pixellatePositionProcessor.enableUniform("pixelateRadius", radius);
        pixellatePositionProcessor.enableUniform("aspectRatio", aspectRatio);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return pixellatePositionProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        pixellatePositionProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(pixellatePositionProcessor);
    }
}
