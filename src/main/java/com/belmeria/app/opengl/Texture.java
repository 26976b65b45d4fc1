package com.belmeria.app.opengl;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLUtils;

import static android.opengl.GLES20.GL_CLAMP_TO_EDGE;
import static android.opengl.GLES20.GL_LINEAR;
import static android.opengl.GLES20.GL_RGBA;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.GL_TEXTURE_MAG_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_MIN_FILTER;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_S;
import static android.opengl.GLES20.GL_TEXTURE_WRAP_T;
import static android.opengl.GLES20.GL_UNSIGNED_BYTE;
import static android.opengl.GLES20.glBindTexture;
import static android.opengl.GLES20.glDeleteTextures;
import static android.opengl.GLES20.glGenTextures;
import static android.opengl.GLES20.glTexImage2D;
import static android.opengl.GLES20.glTexParameteri;

/**
 * One GL texture name and the target it is bound to. Linear filtering and edge clamping, no
 * mipmaps, so any size works and samples between texels average their neighbours. Create and
 * release it only on a thread with a current GL context.
 */
public class Texture {

    public enum Type {
        // The camera's SurfaceTexture writes into an external image, sampled by samplerExternalOES.
        OEM(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);

        final int target;

        Type(int target) {
            this.target = target;
        }
    }

    final int id;
    final int target;

    public Texture(Type type) {
        this(type.target);
    }

    /**
     * Uploads the pixels at once, so the caller may recycle the bitmap right after.
     */
    public Texture(Bitmap bitmap) {
        this(GL_TEXTURE_2D);
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
    }

    /**
     * An empty RGBA texture, the colour attachment of a FrameBuffer.
     */
    Texture(int width, int height) {
        this(GL_TEXTURE_2D);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, null);
    }

    private Texture(int target) {
        this.target = target;
        int[] ids = new int[1];
        glGenTextures(1, ids, 0);
        id = ids[0];
        glBindTexture(target, id);
        glTexParameteri(target, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
        glTexParameteri(target, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
        glTexParameteri(target, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
        glTexParameteri(target, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
    }

    public SurfaceTexture createSurfaceTextureWrapper() {
        return new SurfaceTexture(id);
    }

    public void release() {
        glDeleteTextures(1, new int[]{id}, 0);
    }
}
