/*
 * Blurs the input with a multi-component Gaussian blur, then runs the toon filter on the blurred
 * result. Both child filters share one allocator per call, and they are released and validated
 * together with this one.
 */
package com.belmeria.app.filters;

import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SmoothToonEffect implements Filter {

    private Filter blur;
    private Filter toon;

    public SmoothToonEffect(float threshold, float quantization, float radius, float texelWidth, float texelHeight) {
        blur = GaussianBlurEffect.multiComponent(radius, texelWidth, texelHeight);
        toon = new ToonEffect(threshold, quantization, texelWidth, texelHeight);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        // Order matters: toon sees the blurred texture, not the source.
        Texture texture = blur.apply(source, allocator);

        return toon.apply(texture, allocator);
    }

    @Override
    public void release() {
        blur.release();
        toon.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(blur, toon);
    }
}
