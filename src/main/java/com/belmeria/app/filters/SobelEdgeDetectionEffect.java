/*
 * Detects edges in two shader stages: the first converts the input to grayscale, and the second
 * samples nearby texels with the Sobel shader. ImageProcessor.pipe feeds firstStage's output into
 * secondStage.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SobelEdgeDetectionEffect implements Filter {

    private final ImageProcessor firstStage = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.grayscale_effect
    );

    private final ImageProcessor secondStage = new ImageProcessor(
            R.raw.nearby_texel_sampling,
            R.raw.sobel_edge_detection
    );

    public SobelEdgeDetectionEffect(float edgeStrength, float texelWidth, float texelHeight) {
        // Only the second stage takes uniforms, because it does the neighbor sampling. The
        // grayscale stage runs with none set.
        secondStage.enableUniform("texelWidth", texelWidth);
        secondStage.enableUniform("texelHeight", texelHeight);
        secondStage.enableUniform("edgeStrength", edgeStrength);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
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
