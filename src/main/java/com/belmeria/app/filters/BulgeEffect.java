/*
 * Runs one bulge shader pass over the image, with radius, center (x, y) and scale uniforms fixed
 * at construction and reused for every source.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class BulgeEffect implements Filter {

    private final ImageProcessor bulge;

    public BulgeEffect(float radius, float x, float y, float scale) {
        bulge = new ImageProcessor(R.raw.no_op_vertex, R.raw.bulge_effect, new String[0]);
        bulge.enableUniform("radius", radius);
        bulge.enableUniform("center", x, y);
        bulge.enableUniform("scale", scale);
        // The aspect ratio is always 1 here; it is not computed from the source texture's size.
        bulge.enableUniform("aspectRatio", 1f);
    }

    @Override
    public Boolean valid() {
        return Validator.validate(bulge);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        return bulge.apply(allocator, source);
    }

    @Override
    public void release() {
        bulge.release();
    }
}
