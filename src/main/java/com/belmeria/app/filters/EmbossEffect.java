/*
 * Embosses the input with a single 3x3 convolution pass whose kernel is built from intensity,
 * sampling neighbours one texel apart as given by texelWidth and texelHeight.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class EmbossEffect implements Filter {
    private final ImageProcessor emboss;

    public EmbossEffect(float intensity, float texelWidth, float texelHeight) {
        this.emboss = new ImageProcessor(R.raw.nearby_texel_sampling, R.raw.convolution_3x3, new String[0]);
        // In index order, for intensity 1 the entries are -2,-1,0,-1,1,1,0,1,2; the centre entry
        // stays 1 and all nine sum to 1 for any intensity, since the negative and positive parts
        // cancel.
        float[] convolutionKernel = new float[9];
        convolutionKernel[0] = -2.0f * intensity;
        convolutionKernel[1] = -intensity;
        convolutionKernel[2] = 0.0f;
        convolutionKernel[3] = -intensity;
        convolutionKernel[4] = 1.0f;
        convolutionKernel[5] = intensity;
        convolutionKernel[6] = 0.0f;
        convolutionKernel[7] = intensity;
        convolutionKernel[8] = intensity * 2.0f;
        this.emboss.enableUniform("texelWidth", texelWidth);
        this.emboss.enableUniform("texelHeight", texelHeight);
        this.emboss.enableUniform("convolutionMatrix", convolutionKernel);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return this.emboss.apply(allocator, texture);
    }

    @Override
    public void release() {
        this.emboss.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(emboss);
    }
}
