/*
 * Uploads the float data of a Quadrilateral into an OpenGL array buffer and keeps only the
 * generated buffer name. The factory methods choose the data: the position quad, the plain
 * texture-coordinate quad, or a texture quad changed by a Transformation through scaling,
 * quarter-turn rotation and flips, in that order. Construction needs a current GL context, and the
 * new buffer is left bound to GL_ARRAY_BUFFER; bind re-selects it before drawing and release
 * deletes it.
 */
package com.belmeria.app.opengl;

import com.belmeria.app.graphics.Rotation;
import com.belmeria.app.graphics.Transformation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static android.opengl.GLES20.GL_ARRAY_BUFFER;
import static android.opengl.GLES20.GL_STATIC_DRAW;
import static android.opengl.GLES20.glBindBuffer;
import static android.opengl.GLES20.glBufferData;
import static android.opengl.GLES20.glDeleteBuffers;
import static android.opengl.GLES20.glGenBuffers;

public class VertexBuffer {

    private final int handle;

    private VertexBuffer(Quadrilateral vertices) {
        final float[] positionData = vertices.vertices;
        // Float.SIZE is 32 bits and Byte.SIZE is 8, so each float takes 4 bytes; an array of 8
        // floats gives 32 bytes.
        final int bytesPerFloat = Float.SIZE / Byte.SIZE;
        final int totalBytes = positionData.length * bytesPerFloat;

        // GL reads this memory directly, so the buffer is allocated direct and in the device's
        // native byte order.
        final FloatBuffer positionBuffer = ByteBuffer
                .allocateDirect(totalBytes)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(positionData);

        // put leaves the position at the end of the data; rewinding to 0 lets glBufferData read
        // from the first float.
        positionBuffer.position(0);

        final int[] buffers = new int[1];
        glGenBuffers(1, buffers, 0);

        handle = buffers[0];

        glBindBuffer(GL_ARRAY_BUFFER, buffers[0]);
        glBufferData(GL_ARRAY_BUFFER, totalBytes, positionBuffer, GL_STATIC_DRAW);
    }

    public static VertexBuffer position() {

        Quadrilateral N = Quadrilateral.position();

        return new VertexBuffer(N);
    }

    public static VertexBuffer texture() {

        Quadrilateral N = Quadrilateral.texture();

        return new VertexBuffer(N);
    }

    /**
     * For DEGREE_90 with widthScale 0.5 and heightScale 1, the quad is scaled by (1, 0.5), then
     * turned right once, then flipped as requested.
     */
    public static VertexBuffer texture(Transformation trans) {

        Quadrilateral N = Quadrilateral.texture();

        // Scale, swapping the factors when the image is rotated sideways
        if (trans.rotation == Rotation.DEGREE_0 || trans.rotation == Rotation.DEGREE_180) {
            N.scale(trans.widthScale, trans.heightScale);
        }

        if (trans.rotation == Rotation.DEGREE_90 || trans.rotation == Rotation.DEGREE_270) {
            N.scale(trans.heightScale, trans.widthScale);
        }

        // Rotation: each case falls through to add one more quarter turn
        switch (trans.rotation) {
            // DEGREE_270 runs all three rotateRight calls, DEGREE_180 runs two, DEGREE_90 runs
            // one, and DEGREE_0 runs none.
            case DEGREE_270:
                N.rotateRight();
            case DEGREE_180:
                N.rotateRight();
            case DEGREE_90:
                N.rotateRight();
            default:
                break;
        }

        // Flip
        if (trans.horizontalFlip)
            N.flipHorizontal();

        // Flips come after rotation, so they act on the already turned coordinates.
        if (trans.verticalFlip)
            N.flipVertical();

        return new VertexBuffer(N);
    }


    public void bind() {
        glBindBuffer(GL_ARRAY_BUFFER, handle);
    }

    public void release() {
        // The handle field keeps its value after deletion, so the object must not be bound again
        // once released.
        glDeleteBuffers(1, new int[]{handle}, 0);
    }
}
