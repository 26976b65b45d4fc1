/*
 * Finds edges in two stages joined by ImageProcessor.pipe: a luminance pass, then a nearby-texel
 * pass with the threshold edge detection shader. Only the second stage is configured, with texel
 * size, edge strength and a threshold.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class ThresholdEdgeDetectionEffect implements Filter {

    private final ImageProcessor firstStage = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.luminance
    );

    private final ImageProcessor secondStage = new ImageProcessor(
            R.raw.nearby_texel_sampling,
            R.raw.threshold_edge_detection
    );

    public ThresholdEdgeDetectionEffect(float edgeStrength, float threshold, float texelWidth, float texelHeight) {
        // This matches the Sobel filter's second-stage setup plus a threshold uniform. The first
        // stage has no uniforms.
        secondStage.enableUniform("texelWidth", texelWidth);
        secondStage.enableUniform("texelHeight", texelHeight);
        secondStage.enableUniform("edgeStrength", edgeStrength);
        secondStage.enableUniform("threshold", threshold);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return ImageProcessor.pipe(texture, allocator, firstStage, secondStage);
    }

    @Override
    public void release() {
        // Each stage owns its own shader, so both are released.
        firstStage.release();
        secondStage.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(firstStage, secondStage);
    }
}
