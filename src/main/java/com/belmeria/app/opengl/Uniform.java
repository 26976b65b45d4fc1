package com.belmeria.app.opengl;

import static android.opengl.GLES20.GL_TEXTURE0;
import static android.opengl.GLES20.glActiveTexture;
import static android.opengl.GLES20.glBindTexture;
import static android.opengl.GLES20.glUniform1f;
import static android.opengl.GLES20.glUniform1i;
import static android.opengl.GLES20.glUniform2f;
import static android.opengl.GLES20.glUniform3f;
import static android.opengl.GLES20.glUniformMatrix3fv;
import static android.opengl.GLES20.glUniformMatrix4fv;

/**
 * A uniform of a program. Values go to the program in use, so Shader.use() comes first.
 */
public class Uniform {

    private final int location;

    Uniform(int location) {
        this.location = location;
    }

    public void setFloat(float value) {
        glUniform1f(location, value);
    }

    public void setFloatVec2(float x, float y) {
        glUniform2f(location, x, y);
    }

    public void setFloatVec3(float x, float y, float z) {
        glUniform3f(location, x, y, z);
    }

    /**
     * Nine floats, read by GL column after column.
     */
    public void setMatrix3(float[] matrix) {
        glUniformMatrix3fv(location, 1, false, matrix, 0);
    }

    /**
     * Sixteen floats, read by GL column after column.
     */
    public void setMatrix4(float[] matrix) {
        glUniformMatrix4fv(location, 1, false, matrix, 0);
    }

    /**
     * Binds the texture to the given unit and points this sampler at it.
     */
    public void setTexture(Texture texture, int unit) {
        glActiveTexture(GL_TEXTURE0 + unit);
        glBindTexture(texture.target, texture.id);
        glUniform1i(location, unit);
    }
}
