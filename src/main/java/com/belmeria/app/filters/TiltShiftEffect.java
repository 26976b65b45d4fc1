/*
 * Mixes the input with a blurred copy of itself through a two-input shader driven by top and
 * bottom focus levels and a fall-off rate. apply blurs first, then hands the original and the
 * blurred texture together to the tilt-shift processor.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.VertexBuffer;

public class TiltShiftEffect implements Filter {

    private Filter gaussianBlur;

    /**
     * The extra arrays add a second texture-coordinate attribute, fed by a default texture buffer,
     * and a second sampler, inputImageTexture2, for the second texture passed to apply.
     */
    private final ImageProcessor tiltShift = new ImageProcessor(
            R.raw.two_input_vertex,
            R.raw.tilt_shift_effect,
            new String[] { "vTextureCoordinate2" },
            new VertexBuffer[] { VertexBuffer.texture() },
            new String[] { "inputImageTexture2" }
    );

    public TiltShiftEffect(float blurRadiusInPixels, float topFocusLevel, float bottomFocusLevel, float focusFallOffRate, float texelWidth, float texelHeight) {
        tiltShift.enableUniform("topFocusLevel", topFocusLevel);
        tiltShift.enableUniform("bottomFocusLevel", bottomFocusLevel);
        tiltShift.enableUniform("focusFallOffRate", focusFallOffRate);

        // The blur is built after the focus uniforms are set. tiltShift already exists at that
        // point because field initializers run before the constructor body.
        gaussianBlur = GaussianBlurEffect.multiComponent(blurRadiusInPixels, texelWidth, texelHeight);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        Texture blurredTexture = gaussianBlur.apply(texture, allocator);

        return tiltShift.apply(allocator, texture, blurredTexture);
    }

    @Override
    public void release() {
        gaussianBlur.release();
        tiltShift.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(tiltShift, gaussianBlur);
    }
}
