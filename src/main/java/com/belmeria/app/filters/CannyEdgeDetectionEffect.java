/*
 * Detects edges with a five-stage GPU chain: luminance conversion, a single-component Gaussian
 * blur, a directional Sobel pass, non-maximum suppression with upper and lower thresholds, and a
 * final weak-pixel inclusion pass. Each stage consumes the previous stage's texture, and every
 * stage is owned here, so valid and release cover all five.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class CannyEdgeDetectionEffect implements Filter {

    private Filter gaussianBlur;
    private final ImageProcessor luminance;
    private final ImageProcessor directionalSobel;
    private final ImageProcessor directionalNonMaximumSuppression;
    private final ImageProcessor weakPixelInclusion;

    public CannyEdgeDetectionEffect(float blur, float upperThreshold, float lowerThreshold, float texelWidth, float texelHeight) {
        luminance = new ImageProcessor(R.raw.no_op_vertex, R.raw.grayscale_effect, new String[0]);
        directionalSobel = new ImageProcessor(R.raw.nearby_texel_sampling, R.raw.directional_sobel_edge_detection, new String[0]);
        directionalNonMaximumSuppression = new ImageProcessor(R.raw.no_op_vertex, R.raw.directional_non_maximum_suppression, new String[0]);
        weakPixelInclusion = new ImageProcessor(R.raw.nearby_texel_sampling, R.raw.weak_pixel_inclusion, new String[0]);
        // Built through a factory and typed as Filter, so only apply, valid and release are used
        // on it.
        gaussianBlur = GaussianBlurEffect.singleComponent(blur, texelWidth, texelHeight);

        // Every stage after the blur gets texelWidth and texelHeight; the luminance pass is the
        // only processor configured without them.
        directionalSobel.enableUniform("texelWidth", texelWidth);
        directionalSobel.enableUniform("texelHeight", texelHeight);
        directionalNonMaximumSuppression.enableUniform("texelWidth", texelWidth);
        directionalNonMaximumSuppression.enableUniform("texelHeight", texelHeight);
        // The two thresholds go only to the suppression stage; the weak-pixel pass after it
        // receives just the texel sizes.
        directionalNonMaximumSuppression.enableUniform("upperThreshold", upperThreshold);
        directionalNonMaximumSuppression.enableUniform("lowerThreshold", lowerThreshold);
        weakPixelInclusion.enableUniform("texelWidth", texelWidth);
        weakPixelInclusion.enableUniform("texelHeight", texelHeight);
    }

    @Override
    public Boolean valid() {
        return Validator.validate(gaussianBlur, luminance, directionalSobel, directionalNonMaximumSuppression, weakPixelInclusion);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        // 亮度
        Texture luminanceTexture = luminance.apply(allocator, source);

        // 高斯模糊
        Texture blured = gaussianBlur.apply(luminanceTexture, allocator);

        // The order is fixed: Sobel needs the blurred luminance, suppression needs the Sobel
        // output, and the weak-pixel pass reads the suppression result.
        Texture sobelSharpening = directionalSobel.apply(allocator, blured);

        Texture canny = directionalNonMaximumSuppression.apply(allocator, sobelSharpening);

        Texture weakPixelLine = weakPixelInclusion.apply(allocator, canny);

        return weakPixelLine;
    }

    @Override
    public void release() {
        gaussianBlur.release();
        luminance.release();
        directionalSobel.release();
        directionalNonMaximumSuppression.release();
        weakPixelInclusion.release();
    }
}
