/*
 * Copies a texture into an allocator frame buffer through the oes_bridge fragment shader, while
 * flipping the coordinates horizontally. The constructor compiles the shader, looks up one uniform
 * and two attributes, and builds the vertex buffers. apply binds these and draws four vertices.
 * release frees the shader and both buffers.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.RawReader;
import com.belmeria.app.graphics.Transformation;
import com.belmeria.app.opengl.Attribute;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Shader;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.Uniform;
import com.belmeria.app.opengl.VertexBuffer;

public class OesBridge {

    private Shader shader;
    private Attribute position;
    private Attribute textureCoordinate;
    private Uniform inputImage;
    private VertexBuffer positionVertexBuffer;
    private VertexBuffer textureCoordinateVertexBuffer;

    public OesBridge(Transformation transformation) {
        // Shader sources come from raw resources and are compiled once per instance.
        String vertex = RawReader.getInstance().readRaw(R.raw.no_op_vertex);
        String fragment = RawReader.getInstance().readRaw(R.raw.oes_bridge);
        shader = new Shader(vertex, fragment);
        position = shader.getAttribute("vPosition");
        textureCoordinate = shader.getAttribute("vTextureCoordinate");
        inputImage = shader.getUniform("inputImageTexture");

        // This changes the caller's Transformation object. It must come before
        // VertexBuffer.texture(transformation) so the flip is built into the texture coordinates.
        transformation.horizontalFlip = true;

        positionVertexBuffer = VertexBuffer.position();
        textureCoordinateVertexBuffer = VertexBuffer.texture(transformation);
    }

    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // A fresh frame buffer is taken from the allocator on each call.
        FrameBuffer frameBuffer = allocator.allocFrameBuffer();
        shader.use();
        position.setVertexBuffer(positionVertexBuffer);
        textureCoordinate.setVertexBuffer(textureCoordinateVertexBuffer);
        // The input is bound on texture unit 0 and fed to "inputImageTexture".
        inputImage.setTexture(texture, 0);
        // Four vertices come from the position and texture-coordinate buffers; the result of
        // render is returned as the output texture.
        return frameBuffer.render(4);
    }

    public void release() {
        shader.release();
        positionVertexBuffer.release();
        textureCoordinateVertexBuffer.release();
    }
}
