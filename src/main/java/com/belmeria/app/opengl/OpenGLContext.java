package com.belmeria.app.opengl;

import static android.opengl.GLES20.GL_BLEND;
import static android.opengl.GLES20.GL_FRAGMENT_SHADER;
import static android.opengl.GLES20.GL_HIGH_FLOAT;
import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;
import static android.opengl.GLES20.glBlendFunc;
import static android.opengl.GLES20.glDisable;
import static android.opengl.GLES20.glEnable;
import static android.opengl.GLES20.glGetShaderPrecisionFormat;

/**
 * State of the GL context current on this thread.
 */
public class OpenGLContext {

    /**
     * On: what is drawn is laid over the target by its alpha.
     */
    public static void enableBlend(boolean enable) {
        if (enable) {
            glEnable(GL_BLEND);
            glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
        } else {
            glDisable(GL_BLEND);
        }
    }

    /**
     * Whether fragment shaders may use highp floats; without them the precision reads 0.
     */
    public static boolean highPrecisionSupported() {
        int[] range = new int[2];
        int[] precision = new int[1];
        glGetShaderPrecisionFormat(GL_FRAGMENT_SHADER, GL_HIGH_FLOAT, range, 0, precision, 0);
        return precision[0] != 0;
    }
}
