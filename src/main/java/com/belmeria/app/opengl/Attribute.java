package com.belmeria.app.opengl;

import static android.opengl.GLES20.GL_FLOAT;
import static android.opengl.GLES20.glEnableVertexAttribArray;
import static android.opengl.GLES20.glVertexAttribPointer;

/**
 * A vertex attribute of a program, fed two floats per vertex from a VertexBuffer.
 */
public class Attribute {

    private final int location;

    Attribute(int location) {
        this.location = location;
    }

    /**
     * The compiler drops attributes a shader never reads; their location is -1 and nothing is fed.
     */
    public void setVertexBuffer(VertexBuffer buffer) {
        if (location < 0)
            return;
        buffer.bind();
        glEnableVertexAttribArray(location);
        glVertexAttribPointer(location, 2, GL_FLOAT, false, 0, 0);
    }
}
