/*
 * Detects edges in two chained passes. The first pass runs the grayscale shader, and
 * ImageProcessor.pipe feeds its output into the second pass. The second pass pairs the
 * nearby-texel-sampling vertex shader with the sketch fragment shader. Only the second stage gets
 * uniforms, and both stages are released and validated together.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class InvertedSobelEdgeDetectionEffect implements Filter {

    private final ImageProcessor firstStage = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.grayscale_effect,
            new String[0]);

    private final ImageProcessor secondStage = new ImageProcessor(
            R.raw.nearby_texel_sampling,
            R.raw.sketch,
            new String[0]);

    /**
     * All three uniforms belong to the second stage because the grayscale stage takes no
     * parameters.
     */
    public InvertedSobelEdgeDetectionEffect(float edgeStrength, float texelWidth, float texelHeight) {
        secondStage.enableUniform("texelWidth", texelWidth);
        secondStage.enableUniform("texelHeight", texelHeight);
        secondStage.enableUniform("edgeStrength", edgeStrength);

    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // Order matters: the sketch stage expects the grayscale result, not the original colour
        // image.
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
