/*
 * Wraps Blend so that its draw runs with OpenGL blending switched on.
 */
package com.belmeria.app.filters;

import com.belmeria.app.graphics.Transformation;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.OpenGLContext;
import com.belmeria.app.opengl.Texture;

public class MaskBlend extends Blend {

    public MaskBlend(int fragmentSourceResource, Texture secondSource, Transformation secondTransformation) {
        super(fragmentSourceResource, secondSource, secondTransformation);
    }

    @Override
    public Texture apply(Texture firstSource, Texture secondSource, FrameBuffer.Allocator allocator) {
        // Blending is turned on just for the parent's draw. It is then turned off unconditionally,
        // whatever its state was before this call.
        OpenGLContext.enableBlend(true);
        Texture result = super.apply(firstSource, secondSource, allocator);
        OpenGLContext.enableBlend(false);
        return result;
    }
}
