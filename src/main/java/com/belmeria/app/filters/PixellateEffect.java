/*
 * Pixelates the whole input with one shader pass. Cell width and aspect ratio are fixed at
 * construction.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class PixellateEffect implements Filter {

    private final ImageProcessor pixellateProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.pixellate_effect,
            new String[0]);

    public PixellateEffect(float texelWidth, float aspectRatio) {
        // The texelWidth argument is stored as "fractionalWidthOfPixel"; it is passed through
        // unchanged.
        pixellateProcessor.enableUniform("fractionalWidthOfPixel", texelWidth);
        // The aspect ratio is passed so cells can stay square on non-square output.
        pixellateProcessor.enableUniform("aspectRatio", aspectRatio);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return pixellateProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        pixellateProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(pixellateProcessor);
    }
}
