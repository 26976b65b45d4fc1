/*
 * Adjusts shadows and highlights with one shader pass. The two strength values are set as uniforms
 * in the constructor and never changed afterwards. apply simply renders the input through that
 * processor into an allocator frame buffer.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class HighlightsAndShadowsEffect implements Filter {

    private final ImageProcessor highlightsAndShadows = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.highlights_and_shadows_effect,
            new String[0]);

    /**
     * shadows and highlights map one-to-one onto uniforms of the same names; no range checking
     * happens here.
     */
    public HighlightsAndShadowsEffect(float shadows, float highlights) {
        highlightsAndShadows.enableUniform("shadows", shadows);
        highlightsAndShadows.enableUniform("highlights", highlights);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return highlightsAndShadows.apply(allocator, texture);
    }

    @Override
    public void release() {
        highlightsAndShadows.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(highlightsAndShadows);
    }
}
