/*
 * Replaces one chosen color in a single shader pass, using the no-op vertex shader and the
 * replace_color fragment shader.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class ReplaceColorEffect implements Filter {

    private final ImageProcessor replaceColorProcessor = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.replace_color
    );

    /**
     * r, g and b go into one three-component uniform, colorToReplace. sensitivity and smoothing
     * are sent unchanged as thresholdSensitivity and smoothing, and all of them stay fixed for the
     * life of the filter.
     */
    public ReplaceColorEffect(float sensitivity, float smoothing, float r, float g, float b) {
        replaceColorProcessor.enableUniform("thresholdSensitivity", sensitivity);
        replaceColorProcessor.enableUniform("smoothing", smoothing);
        replaceColorProcessor.enableUniform("colorToReplace", r, g, b);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return replaceColorProcessor.apply(allocator, texture);
    }

    @Override
    public void release() {
        replaceColorProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(replaceColorProcessor);
    }
}
