/*
 * Thresholds an image against its own brightness. One pass reduces the source to an average
 * luminance read back to the CPU, that value is scaled by thresholdMultiplier, and a second pass
 * thresholds the source with it. Because the average is recomputed on every apply, the cutoff
 * follows each new input.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.Uniform;

public class AverageLuminanceThresholdEffect implements Filter {

    private final float thresholdMultiplier;
    private final ImageProcessor averageLuminance;
    private final ImageProcessor luminanceThreshold;
    // Uniforms
    private final Uniform threshold;

    public AverageLuminanceThresholdEffect(float thresholdMultiplier) {
        averageLuminance = new ImageProcessor(R.raw.average_color_effect_vertex, R.raw.average_luminance_effect, new String[0]);
        luminanceThreshold = new ImageProcessor(R.raw.no_op_vertex, R.raw.luminance_threshold_effect, new String[0]);
        this.thresholdMultiplier = thresholdMultiplier;
        averageLuminance.enableUniform("texelWidth", 1.0F);
        averageLuminance.enableUniform("texelHeight", 1.0F);
        // Kept as a field because, unlike the constant uniforms set through enableUniform, the
        // threshold is rewritten on each apply.
        threshold = luminanceThreshold.shader.getUniform("threshold");
    }

    public Boolean valid() {
        return Validator.validate(averageLuminance, luminanceThreshold);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        // average luminance of the source, scaled by the multiplier
        float averageLuminance_ = averageLuminance.applyWithBuffer(allocator, source).renderGrayValue(4) * thresholdMultiplier;

        // The shader is made current before setFloat so the value goes to this program; for
        // example an average of 0.4 with a multiplier of 1.5 sets a threshold of 0.6.
        luminanceThreshold.shader.use();
        threshold.setFloat(averageLuminance_);

        return luminanceThreshold.apply(allocator, source);
    }

    @Override
    public void release() {
        averageLuminance.release();
        luminanceThreshold.release();
    }
}
