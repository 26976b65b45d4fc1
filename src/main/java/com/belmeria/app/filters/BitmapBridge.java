/*
 * Uploads an Android Bitmap into the GPU pipeline: the bitmap becomes a temporary texture, is
 * drawn with a pass-through shader into a frame buffer from the caller's allocator, and the
 * rendered texture is returned while the temporary one is released. Shader, attributes and vertex
 * buffers are created once and reused by every apply until release.
 */
package com.belmeria.app.filters;

import android.graphics.Bitmap;

import com.belmeria.app.R;
import com.belmeria.app.RawReader;
import com.belmeria.app.graphics.Transformation;
import com.belmeria.app.opengl.Attribute;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Shader;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.Uniform;
import com.belmeria.app.opengl.VertexBuffer;

public class BitmapBridge {

    private Shader shader;

    private VertexBuffer positionVertexBuffer;
    private VertexBuffer textureCoordinateVertexBuffer;

    private Attribute position;
    private Attribute textureCoordinate;

    private Uniform inputImage;

    public BitmapBridge(Transformation transformation) {
        String vertex = RawReader.getInstance().readRaw(R.raw.no_op_vertex);
        String fragment = RawReader.getInstance().readRaw(R.raw.no_op_fragment);

        shader = new Shader(vertex, fragment);

        position = shader.getAttribute("vPosition");
        textureCoordinate = shader.getAttribute("vTextureCoordinate");

        inputImage = shader.getUniform("inputImageTexture");

        // This writes into the caller's Transformation object, so the flip stays set for whoever
        // passed it in; it must happen before the texture-coordinate buffer is built from it.
        transformation.horizontalFlip = true;
        positionVertexBuffer = VertexBuffer.position();
        textureCoordinateVertexBuffer = VertexBuffer.texture(transformation);
    }

    public Texture apply(final Bitmap bitmap, FrameBuffer.Allocator allocator) {
        // create texture
        Texture texture = new Texture(bitmap);

        // allocate frame buffer
        FrameBuffer target = allocator.allocFrameBuffer();

        shader.use();

        position.setVertexBuffer(positionVertexBuffer);
        textureCoordinate.setVertexBuffer(textureCoordinateVertexBuffer);

        inputImage.setTexture(texture, 0);

        // The temporary texture can be released only after rendering, since the draw samples it;
        // the returned texture belongs to the frame buffer instead.
        Texture result = target.render(4);
        texture.release();
        return result;
    }

    public void release() {
        shader.release();
        positionVertexBuffer.release();
        textureCoordinateVertexBuffer.release();
    }
}
