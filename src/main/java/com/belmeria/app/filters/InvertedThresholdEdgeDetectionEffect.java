/*
 * Detects edges in two passes. The first pass converts the input to luminance. The second pass
 * samples neighbouring texels through the threshold_sketch shader, which is parameterised by edge
 * strength and threshold. ImageProcessor.pipe runs them in that order.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class InvertedThresholdEdgeDetectionEffect implements Filter {

    private final ImageProcessor firstStage = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.luminance,
            new String[0]);

    private final ImageProcessor secondStage = new ImageProcessor(
            R.raw.nearby_texel_sampling,
            R.raw.threshold_sketch,
            new String[0]);

    /**
     * Unlike the Sobel variant, this one adds a "threshold" uniform. All four values go to the
     * second stage only.
     */
    public InvertedThresholdEdgeDetectionEffect(float edgeStrength, float threshold, float texelWidth, float texelHeight) {
        secondStage.enableUniform("texelWidth", texelWidth);
        secondStage.enableUniform("texelHeight", texelHeight);
        secondStage.enableUniform("edgeStrength", edgeStrength);
        secondStage.enableUniform("threshold", threshold);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // The luminance pass must run before the threshold sketch, since pipe hands each stage the
        // previous stage's output.
        return ImageProcessor.pipe(texture, allocator, firstStage, secondStage);
    }

    @Override
    public void release() {
        firstStage.release();
        secondStage.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(firstStage, secondStage);
    }
}
