/*
 * Applies a position-dependent blur in two passes that share one vertex and fragment program; both
 * receive the same blur centre, radius and aspect ratio, and differ only in texel step. apply
 * pipes verticalProcessor before horizontalProcessor, drawing into buffers from the caller's
 * allocator, and release frees both.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class GaussianPositionBlurEffect implements Filter {
    private final ImageProcessor horizontalProcessor;
    private final ImageProcessor verticalProcessor;

    public GaussianPositionBlurEffect(float blurRadius, float x, float y, float blurSize, float texelWidth, float texelHeight, float aspectRatio) {
        this.verticalProcessor = new ImageProcessor(R.raw.gaussian_position_vertex, R.raw.gaussian_position_fragment, new String[0]);
        this.horizontalProcessor = new ImageProcessor(R.raw.gaussian_position_vertex, R.raw.gaussian_position_fragment, new String[0]);
        // verticalProcessor gets a y-only texel step, and horizontalProcessor, below, an x-only
        // one.
        this.verticalProcessor.enableUniform("texelWidth", 0.0f);
        this.verticalProcessor.enableUniform("texelHeight", texelHeight);
        this.verticalProcessor.enableUniform("aspectRatio", aspectRatio);
        // blurCenter takes x and y as a two-component uniform; aspectRatio and blurRadius go to
        // both passes alike.
        this.verticalProcessor.enableUniform("blurCenter", x, y);
        this.verticalProcessor.enableUniform("blurRadius", blurRadius);
        this.horizontalProcessor.enableUniform("texelWidth", texelWidth);
        this.horizontalProcessor.enableUniform("texelHeight", 0.0f);
        this.horizontalProcessor.enableUniform("aspectRatio", aspectRatio);
        this.horizontalProcessor.enableUniform("blurCenter", x, y);
        this.horizontalProcessor.enableUniform("blurRadius", blurRadius);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return ImageProcessor.pipe(texture, allocator, this.verticalProcessor, this.horizontalProcessor);
    }

    @Override
    public void release() {
        this.verticalProcessor.release();
        this.horizontalProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(verticalProcessor, horizontalProcessor);
    }
}
