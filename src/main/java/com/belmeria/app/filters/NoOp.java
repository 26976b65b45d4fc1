/*
 * Returns the input texture unchanged without allocating anything. release does nothing, and valid
 * always reports true.
 */
package com.belmeria.app.filters;

import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class NoOp implements Filter {

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return texture;
    }

    @Override
    public void release() {
    }

    @Override
    public Boolean valid() {
        return true;
    }
}
