/*
 * Builds an edge map in three GPU passes: the source is turned to grayscale, that grayscale copy
 * is box-blurred, and a two-input shader then combines the blurred image with the unblurred
 * grayscale one. Each stage is owned here, so valid and release fan out to all three.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.VertexBuffer;

public class AdaptiveThresholdEdgeDetectionEffect implements Filter {

    private final GrayscaleEffect grayscale = new GrayscaleEffect();
    private final BoxBlurEffect boxBlur;
    private final ImageProcessor adaptiveThreshold;

    public AdaptiveThresholdEdgeDetectionEffect(float radius, float texelWidth, float texelHeight) {
        boxBlur = new BoxBlurEffect(radius, texelWidth, texelHeight);
        // The extra attribute, buffer and sampler names give this shader a second texture input,
        // sampled with untransformed coordinates.
        adaptiveThreshold = new ImageProcessor(R.raw.two_input_vertex, R.raw.adaptive_threshold_effect,
                new String[]{"vTextureCoordinate2"}, new VertexBuffer[]{VertexBuffer.texture()},
                new String[]{"inputImageTexture2",});
    }

    @Override
    public Boolean valid() {
        return Validator.validate(grayscale, boxBlur, adaptiveThreshold);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        Texture grayscaleSource = grayscale.apply(source, allocator);
        Texture boxBlurSource = boxBlur.apply(grayscaleSource, allocator);
        // Argument order matters: the blurred image goes first and the grayscale image second, so
        // grayscaleSource must stay usable after it feeds the blur.
        return adaptiveThreshold.apply(allocator, boxBlurSource, grayscaleSource);
    }

    @Override
    public void release() {
        grayscale.release();
        boxBlur.release();
        adaptiveThreshold.release();
    }
}
