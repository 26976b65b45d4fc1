/*
 * Blurs an image with two separable passes built from the same bilateral shader pair, handed to
 * ImageProcessor.pipe vertical first, then horizontal. Each pass's direction comes only from which
 * texel step is set to zero.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class BilateralBlurEffect implements Filter {

    private final ImageProcessor verticalBlur;
    private final ImageProcessor horizontalBlur;

    public BilateralBlurEffect(float distanceNormalizationFactor, float texelWidth, float texelHeight) {
        verticalBlur = new ImageProcessor(R.raw.bilateral_blur_vertex, R.raw.bilateral_blur_fragment, new String[0]);
        horizontalBlur = new ImageProcessor(R.raw.bilateral_blur_vertex, R.raw.bilateral_blur_fragment, new String[0]);
        verticalBlur.enableUniform("distanceNormalizationFactor", distanceNormalizationFactor);
        // A zero texelWidth keeps this pass stepping along y only, by texelHeight.
        verticalBlur.enableUniform("texelWidth", 0.0F);
        verticalBlur.enableUniform("texelHeight", texelHeight);
        horizontalBlur.enableUniform("distanceNormalizationFactor", distanceNormalizationFactor);
        horizontalBlur.enableUniform("texelWidth", texelWidth);
        // Mirror of the vertical pass: texelHeight is zeroed so sampling steps only along x; both
        // passes share the same distanceNormalizationFactor.
        horizontalBlur.enableUniform("texelHeight", 0.0F);
    }

    @Override
    public Boolean valid() {
        return Validator.validate(verticalBlur, horizontalBlur);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        return ImageProcessor.pipe(source, allocator, verticalBlur, horizontalBlur);
    }

    @Override
    public void release() {
        verticalBlur.release();
        horizontalBlur.release();
    }
}
