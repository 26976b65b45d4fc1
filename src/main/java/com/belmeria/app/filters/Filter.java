/*
 * Contract for texture effects that apply with an allocator, free their resources and
 * self-validate.
 */
package com.belmeria.app.filters;

import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public interface Filter extends Validatable {
    Texture apply(Texture texture, FrameBuffer.Allocator allocator);

    void release();
}
