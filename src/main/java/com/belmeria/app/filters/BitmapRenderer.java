/*
 * Reads a GPU texture back into an Android Bitmap by drawing it with a pass-through shader into a
 * newly allocated frame buffer and converting that buffer's content. It follows the same setup as
 * BitmapBridge, but with untransformed texture coordinates and no Transformation at all.
 */
package com.belmeria.app.filters;

import android.graphics.Bitmap;

import com.belmeria.app.R;
import com.belmeria.app.RawReader;
import com.belmeria.app.opengl.Attribute;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Shader;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.Uniform;
import com.belmeria.app.opengl.VertexBuffer;

public class BitmapRenderer {
    private Shader shader;

    private VertexBuffer positionVertexBuffer;
    private VertexBuffer textureCoordinateVertexBuffer;

    private Attribute position;
    private Attribute textureCoordinate;

    private Uniform inputImage;

    public BitmapRenderer() {
        String vertex = RawReader.getInstance().readRaw(R.raw.no_op_vertex);
        String fragment = RawReader.getInstance().readRaw(R.raw.no_op_fragment);

        shader = new Shader(vertex, fragment);

        position = shader.getAttribute("vPosition");
        textureCoordinate = shader.getAttribute("vTextureCoordinate");

        inputImage = shader.getUniform("inputImageTexture");

        positionVertexBuffer = VertexBuffer.position();
        textureCoordinateVertexBuffer = VertexBuffer.texture();
    }

    /**
     * The input texture is only bound, not released, so the caller keeps ownership of it; shader,
     * attributes and sampler are set again on every call because other passes may have made
     * another program current in between.
     */
    public Bitmap render(final Texture texture, FrameBuffer.Allocator allocator) {
        // allocate frame buffer
        FrameBuffer target = allocator.allocFrameBuffer();

        shader.use();

        position.setVertexBuffer(positionVertexBuffer);
        textureCoordinate.setVertexBuffer(textureCoordinateVertexBuffer);

        inputImage.setTexture(texture, 0);

        return target.renderToBitmap(4);
    }

    public void release() {
        shader.release();
        positionVertexBuffer.release();
        textureCoordinateVertexBuffer.release();
    }
}
