package com.belmeria.app.opengl;

import android.graphics.Bitmap;

import com.belmeria.app.graphics.Rect;
import com.belmeria.app.graphics.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static android.opengl.GLES20.GL_COLOR_ATTACHMENT0;
import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.GL_RGBA;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.GL_TRIANGLE_STRIP;
import static android.opengl.GLES20.GL_UNSIGNED_BYTE;
import static android.opengl.GLES20.glBindFramebuffer;
import static android.opengl.GLES20.glClear;
import static android.opengl.GLES20.glClearColor;
import static android.opengl.GLES20.glDeleteFramebuffers;
import static android.opengl.GLES20.glDrawArrays;
import static android.opengl.GLES20.glFramebufferTexture2D;
import static android.opengl.GLES20.glGenFramebuffers;
import static android.opengl.GLES20.glReadPixels;
import static android.opengl.GLES20.glViewport;

/**
 * An offscreen target: a frame buffer object with one RGBA texture of a fixed size. The program,
 * attributes and samplers are set by the caller before render draws with them. Row 0 of the
 * buffer holds the top of the image, so it reads back into a Bitmap as it is.
 */
public class FrameBuffer {

    public interface Allocator {
        FrameBuffer allocFrameBuffer();
    }

    private final int handle;
    private final int width;
    private final int height;
    private final Texture texture;

    public FrameBuffer(Size size) {
        width = size.width;
        height = size.height;
        texture = new Texture(width, height);

        int[] handles = new int[1];
        glGenFramebuffers(1, handles, 0);
        handle = handles[0];
        glBindFramebuffer(GL_FRAMEBUFFER, handle);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, texture.id, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }

    /**
     * Draws the quad into this buffer and returns its texture, which stays owned by the buffer.
     */
    public Texture render(int vertexCount) {
        glBindFramebuffer(GL_FRAMEBUFFER, handle);
        glViewport(0, 0, width, height);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, vertexCount);
        return texture;
    }

    public Bitmap renderToBitmap(int vertexCount) {
        render(vertexCount);
        ByteBuffer pixels = readPixels();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // RGBA bytes are the memory layout of ARGB_8888.
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }

    /**
     * Draws, then averages the red channel of the whole buffer, where grey shaders write the
     * luminance; 0 is black and 1 white.
     */
    public float renderGrayValue(int vertexCount) {
        render(vertexCount);
        ByteBuffer pixels = readPixels();
        long sum = 0;
        for (int i = 0; i < width * height; i++) {
            sum += pixels.get(i * 4) & 0xFF;
        }
        return sum / (255f * width * height);
    }

    private ByteBuffer readPixels() {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        glReadPixels(0, 0, width, height, GL_RGBA, GL_UNSIGNED_BYTE, pixels);
        pixels.rewind();
        return pixels;
    }

    public void clear() {
        glBindFramebuffer(GL_FRAMEBUFFER, handle);
        glClearColor(0f, 0f, 0f, 0f);
        glClear(GL_COLOR_BUFFER_BIT);
    }

    public void release() {
        glDeleteFramebuffers(1, new int[]{handle}, 0);
        texture.release();
    }

    public static void clearScreen() {
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
        glClearColor(0f, 0f, 0f, 1f);
        glClear(GL_COLOR_BUFFER_BIT);
    }

    /**
     * Clears the whole screen, then draws the quad into the viewport.
     */
    public static void renderToScreen(Rect viewport) {
        clearScreen();
        glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }
}
