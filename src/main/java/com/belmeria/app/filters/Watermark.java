/*
 * Overlays a watermark image on the input through a Normal-mode Blend. The constructor loads a
 * bitmap chosen by position and aspect ratio, builds a Texture from it and shrinks its height for
 * square output. apply, release and valid all delegate to the Blend.
 */
package com.belmeria.app.filters;

import android.graphics.Bitmap;

import com.belmeria.app.RawReader;
import com.belmeria.app.graphics.Size;
import com.belmeria.app.graphics.Transformation;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class Watermark implements Filter {

    private final Blend blend;

    public Watermark(Position position, Size.Ratio ratio) {
        Bitmap bitmap = RawReader.getInstance().loadWatermark(position, ratio);
        Texture texture = new Texture(bitmap);
        // The bitmap is recycled right after the Texture is built, so Texture must not read it
        // later.
        bitmap.recycle();

        Transformation transformation = new Transformation();
        if (ratio == Size.Ratio.SQUARE) {

            // Only SQUARE gets a height scale of 0.75; every other ratio keeps the default
            // Transformation.
            transformation.heightScale = .75f;
        }

        this.blend = Blend.create("Normal", texture, transformation);
    }

    @Override
    public Texture apply(Texture input, FrameBuffer.Allocator allocator) {
        return this.blend.apply(input, allocator);
    }

    @Override
    public void release() {
        this.blend.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(this.blend);
    }

    public enum Position {
        TOP_RIGHT, BOTTOM_RIGHT, TOP_LEFT, BOTTOM_LEFT
    }
}
