/*
 * Recolours the input with a lookup texture built from a Bitmap, passing the image and the lookup
 * texture to a two-input shader. The filter owns that lookup texture and frees it in release
 * together with the processor.
 */
package com.belmeria.app.filters;

import android.graphics.Bitmap;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.VertexBuffer;

public class LookupEffect implements Filter {

    private final ImageProcessor lookup = new ImageProcessor(
            R.raw.two_input_vertex,
            R.raw.lookup_effect,
            new String[]{"vTextureCoordinate2"},
            new VertexBuffer[]{VertexBuffer.texture()},
            new String[]{"inputImageTexture2"});

    private Texture lookupTexture;

    public LookupEffect(Bitmap bitmap) {
        // The Texture is created once here and reused on every apply call.
        lookupTexture = new Texture(bitmap);
        // Intensity is fixed at 1 and cannot be changed through this class.
        lookup.enableUniform("intensity", 1f);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // The lookup texture is bound as the second input, inputImageTexture2.
        return lookup.apply(allocator, texture, lookupTexture);
    }

    @Override
    public void release() {
        lookupTexture.release();
        lookup.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(lookup);
    }
}
