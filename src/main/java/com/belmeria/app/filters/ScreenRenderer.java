/*
 * Draws a texture to the screen through a pass-through shader. The constructor builds the shader,
 * looks up its attribute and uniform locations and creates both vertex buffers once. render reuses
 * them on every call, and release frees the shader and both buffers.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.RawReader;
import com.belmeria.app.graphics.Rect;
import com.belmeria.app.graphics.Transformation;
import com.belmeria.app.opengl.Attribute;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Shader;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.Uniform;
import com.belmeria.app.opengl.VertexBuffer;

public class ScreenRenderer {

    private Shader shader;
    private Attribute position;
    private Attribute textureCoordinate;
    private Uniform inputImage;

    private VertexBuffer positionVertexBuffer;
    private VertexBuffer textureCoordinateVertexBuffer;

    public ScreenRenderer() {
        String vertex = RawReader.getInstance().readRaw(R.raw.no_op_vertex);
        String fragment = RawReader.getInstance().readRaw(R.raw.no_op_fragment);

        shader = new Shader(vertex, fragment);

        // precompute locations
        position = shader.getAttribute("vPosition");
        textureCoordinate = shader.getAttribute("vTextureCoordinate");
        inputImage = shader.getUniform("inputImageTexture");

        Transformation transformation = new Transformation();
        // The texture coordinates are built from a transformation with horizontalFlip set, so the
        // screen shows the texture with that flip applied.
        transformation.horizontalFlip = true;

        // precompute buffers
        positionVertexBuffer = VertexBuffer.position();
        textureCoordinateVertexBuffer = VertexBuffer.texture(transformation);
    }

    /**
     * shader.use() must come first, because GL uniform calls act on the program in use. The
     * texture is bound to unit 0 before the draw to the viewport.
     */
    public void render(Texture texture, Rect viewport) {
        // use program
        shader.use();

        // set attribute
        position.setVertexBuffer(positionVertexBuffer);
        textureCoordinate.setVertexBuffer(textureCoordinateVertexBuffer);

        // set uniform
        inputImage.setTexture(texture, 0);

        // render to screen
        FrameBuffer.renderToScreen(viewport);
    }

    public void release() {
        shader.release();
        positionVertexBuffer.release();
        textureCoordinateVertexBuffer.release();
    }
}
