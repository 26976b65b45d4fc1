/*
 * Compiles a vertex and a fragment source, links them into one program and hands out the program's
 * attribute and uniform locations. Compile and link failures are logged under the class name and
 * only clear the valid flag, so a caller checks valid() after construction. use() must come before
 * uniforms are set, and release() deletes the program and both shaders, also for a program that
 * failed.
 */
package com.belmeria.app.opengl;

import android.util.Log;

import com.belmeria.app.filters.Validatable;

import static android.opengl.GLES20.GL_COMPILE_STATUS;
import static android.opengl.GLES20.GL_FRAGMENT_SHADER;
import static android.opengl.GLES20.GL_LINK_STATUS;
import static android.opengl.GLES20.GL_TRUE;
import static android.opengl.GLES20.GL_VERTEX_SHADER;
import static android.opengl.GLES20.glAttachShader;
import static android.opengl.GLES20.glCompileShader;
import static android.opengl.GLES20.glCreateProgram;
import static android.opengl.GLES20.glCreateShader;
import static android.opengl.GLES20.glDeleteProgram;
import static android.opengl.GLES20.glDeleteShader;
import static android.opengl.GLES20.glGetAttribLocation;
import static android.opengl.GLES20.glGetProgramInfoLog;
import static android.opengl.GLES20.glGetProgramiv;
import static android.opengl.GLES20.glGetShaderInfoLog;
import static android.opengl.GLES20.glGetShaderiv;
import static android.opengl.GLES20.glGetUniformLocation;
import static android.opengl.GLES20.glLinkProgram;
import static android.opengl.GLES20.glShaderSource;
import static android.opengl.GLES20.glUseProgram;

/**
 * A linked program from one vertex and one fragment source. A source that fails to compile or
 * link does not throw: valid() reports it.
 */
public class Shader implements Validatable {

    private static final String TAG = Shader.class.getSimpleName();

    private final int program;
    private final int vertexShader;
    private final int fragmentShader;
    /**
     * Starts true and is only ever cleared. Field initialisers run before the constructor body, so
     * a false set by compile() during construction stays.
     */
    private boolean valid = true;

    public Shader(String vertexSource, String fragmentSource) {
        vertexShader = compile(GL_VERTEX_SHADER, vertexSource);
        fragmentShader = compile(GL_FRAGMENT_SHADER, fragmentSource);

        program = glCreateProgram();
        glAttachShader(program, vertexShader);
        glAttachShader(program, fragmentShader);
        // Linking runs even when a shader failed to compile; the link then fails too and logs its
        // own message.
        glLinkProgram(program);

        int[] status = new int[1];
        glGetProgramiv(program, GL_LINK_STATUS, status, 0);
        if (status[0] != GL_TRUE) {
            Log.e(TAG, "Program does not link: " + glGetProgramInfoLog(program));
            valid = false;
        }
    }

    private int compile(int type, String source) {
        int shader = glCreateShader(type);
        glShaderSource(shader, source);
        glCompileShader(shader);

        int[] status = new int[1];
        glGetShaderiv(shader, GL_COMPILE_STATUS, status, 0);
        if (status[0] != GL_TRUE) {
            Log.e(TAG, "Shader does not compile: " + glGetShaderInfoLog(shader));
            valid = false;
        }
        return shader;
    }

    public void use() {
        glUseProgram(program);
    }

    /**
     * GL returns -1 for a name that is not an active attribute of the program, and the Attribute
     * is built with that value all the same.
     */
    public Attribute getAttribute(String name) {
        return new Attribute(glGetAttribLocation(program, name));
    }

    /**
     * The same holds for uniforms: an unknown or unused name gives location -1, and GL ignores
     * values set at -1.
     */
    public Uniform getUniform(String name) {
        return new Uniform(glGetUniformLocation(program, name));
    }

    public void release() {
        glDeleteProgram(program);
        glDeleteShader(vertexShader);
        glDeleteShader(fragmentShader);
    }

    @Override
    public Boolean valid() {
        return valid;
    }
}
