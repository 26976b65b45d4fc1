/*
 * Runs one input through two independent filter chains and blends the two results with a Blend
 * chosen by name. The filter releases every filter in both chains, and it is valid only when both
 * chains and the blend are.
 */
package com.belmeria.app.filters;

import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SplitInput implements Filter {

    private final Filter[] firstRenderChain;
    private final Filter[] secondRenderChain;
    private final Blend blend;

    public SplitInput(Filter[] firstRenderChain, Filter[] secondRenderChain, String blendingMode) {
        this.firstRenderChain = firstRenderChain;
        this.secondRenderChain = secondRenderChain;
        this.blend = Blend.create(blendingMode);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // Both chains start from the same input. An empty chain leaves its side as the input
        // texture itself.
        Texture texture1 = texture;
        Texture texture2 = texture;

        for (int i = 0; i < firstRenderChain.length; i++) {
            texture1 = firstRenderChain[i].apply(texture1, allocator);
        }

        for (int i = 0; i < secondRenderChain.length; i++) {
            texture2 = secondRenderChain[i].apply(texture2, allocator);
        }

        return blend.apply(texture1, texture2, allocator);
    }

    @Override
    public void release() {
        for (int i = 0; i < firstRenderChain.length; i++) {
            firstRenderChain[i].release();
        }

        for (int i = 0; i < secondRenderChain.length; i++) {
            secondRenderChain[i].release();
        }

        blend.release();
    }

    @Override
    public Boolean valid() {
        // && stops at the first false, so the later checks are skipped once an earlier one fails.
        return Validator.validate(firstRenderChain) && Validator.validate(secondRenderChain) && blend.valid();
    }
}
