/*
 * Applies a zoom blur of the given size around a centre (x, y) with one zoom_blur_effect shader
 * pass; both values are fixed as uniforms in the constructor.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class ZoomBlurEffect implements Filter {

    private final ImageProcessor zoomBlur;

    public ZoomBlurEffect(float blurSize, float x, float y) {
        this.zoomBlur = new ImageProcessor(R.raw.no_op_vertex, R.raw.zoom_blur_effect);

        this.zoomBlur.enableUniform("blurSize", blurSize);
        // Two floats select the two-component overload for the centre.
        this.zoomBlur.enableUniform("blurCenter", x, y);
    }

    @Override
    public Texture apply(Texture input, FrameBuffer.Allocator allocator) {
        return this.zoomBlur.apply(allocator, input);
    }

    @Override
    public void release() {
        this.zoomBlur.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(this.zoomBlur);
    }
}
