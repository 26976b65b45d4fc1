/*
 * Wraps a shader program and binds its inputs: a position attribute, texture-coordinate
 * attributes, input-image samplers and named float uniforms. apply takes an output buffer from a
 * pool, binds everything and renders into it; pipe chains several processors. The lists stay
 * aligned by index: the default names sit at index 0 and the caller's extras follow in order.
 */
package com.belmeria.app.graphics;

import com.belmeria.app.RawReader;
import com.belmeria.app.filters.Validatable;
import com.belmeria.app.opengl.Attribute;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Shader;
import com.belmeria.app.opengl.Texture;
import com.belmeria.app.opengl.Uniform;
import com.belmeria.app.opengl.VertexBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageProcessor implements Validatable {

    public final Shader shader;
    private ArrayList<Uniform> inputImages = new ArrayList<>();
    private ArrayList<Attribute> textureLocations = new ArrayList<>();
    private ArrayList<VertexBuffer> textureVertexBuffers = new ArrayList<>();
    private final Attribute position;
    private VertexBuffer positionVertexBuffer = VertexBuffer.position();

    private HashMap<Uniform, float[]> uniforms = new HashMap<>();

    /**
     * textureCoordinates and vertexBuffers pair up by index, so their lengths must match or
     * applyWithBuffer's get(i) throws. Callers of apply must pass at least 1 +
     * inputImageTextures.length textures.
     */
    public ImageProcessor(String vertex, String fragment, String[] textureCoordinates, VertexBuffer[] vertexBuffers, String[] inputImageTextures) {
        String pos = "vPosition";
        String textureCoord = "vTextureCoordinate";
        String inputImage = "inputImageTexture";
        shader = new Shader(vertex, fragment);
        shader.use();

        position = shader.getAttribute(pos);
        textureLocations.add(shader.getAttribute(textureCoord));

        for (int i = 0; i < textureCoordinates.length; i++)
            textureLocations.add(shader.getAttribute(textureCoordinates[i]));

        textureVertexBuffers.add(VertexBuffer.texture());
        for (int i = 0; i < vertexBuffers.length; i++)
            textureVertexBuffers.add(vertexBuffers[i]);

        inputImages.add(shader.getUniform(inputImage));
        for (int i = 0; i < inputImageTextures.length; i++)
            inputImages.add(shader.getUniform(inputImageTextures[i]));
    }

    public ImageProcessor(int vertexId, int fragmentId, String[] textureCoordinates, VertexBuffer[] vertexBuffers, String[] inputImageTextures) {
        this(RawReader.getInstance().readRaw(vertexId),
                RawReader.getInstance().readRaw(fragmentId),
                textureCoordinates,
                vertexBuffers,
                inputImageTextures);
    }

    public ImageProcessor(String vertex, String fragment, String... inputImageTextures) {
        this(vertex, fragment, new String[]{}, new VertexBuffer[]{}, inputImageTextures);
    }

    public ImageProcessor(int vertexId, int fragmentId, String... inputImageTextures) {
        this(vertexId, fragmentId, new String[]{}, new VertexBuffer[]{}, inputImageTextures);
    }

    /**
     * The value is kept and sent on every later applyWithBuffer call, not right away.
     */
    public void enableUniform(String name, float... value) {
        Uniform uniform = shader.getUniform(name);
        uniforms.put(uniform, value);
    }

    /**
     * Binds the shader state and returns the output buffer without drawing; the caller renders
     * into it.
     */
    public FrameBuffer applyWithBuffer(FrameBuffer.Allocator allocationPool, Texture... input) {
        FrameBuffer output = allocationPool.allocFrameBuffer();

        shader.use();
        for (Map.Entry<Uniform, float[]> entry : uniforms.entrySet()) {
            // The array length picks the GLSL type: 1 float, 2 vec2, 3 vec3, 9 mat3, 16 mat4; any
            // other length, such as 4, sets nothing.
            switch (entry.getValue().length) {
                case 1:
                    entry.getKey().setFloat(entry.getValue()[0]);
                    break;
                case 2:
                    entry.getKey().setFloatVec2(entry.getValue()[0], entry.getValue()[1]);
                    break;
                case 3:
                    entry.getKey().setFloatVec3(entry.getValue()[0], entry.getValue()[1], entry.getValue()[2]);
                    break;
                case 9:
                    entry.getKey().setMatrix3(entry.getValue());
                    break;
                case 16:
                    entry.getKey().setMatrix4(entry.getValue());
                    break;
            }
        }

        position.setVertexBuffer(positionVertexBuffer);

        int i = 0;
        for (Attribute textureLocation : textureLocations) {
            textureLocation.setVertexBuffer(textureVertexBuffers.get(i));
            i++;
        }
        i = 0;
        for (Uniform inputImage : inputImages) {
            // Sampler i reads input texture i on texture unit i.
            inputImage.setTexture(input[i], i);
            i++;
        }

        return output;
    }

    public Texture apply(FrameBuffer.Allocator allocationPool, Texture... input) {
        FrameBuffer output = applyWithBuffer(allocationPool, input);
        return output.render(4);
    }

    /**
     * Each stage's output feeds the next; with no processors the input comes back unchanged. Every
     * intermediate buffer comes from the same pool and stays in use until that pool is cleared.
     */
    public static Texture pipe(Texture input, FrameBuffer.Allocator allocationPool, ImageProcessor... imageProcessors) {
        Texture temp = input;
        for (ImageProcessor shader : imageProcessors)
            temp = shader.apply(allocationPool, temp);
        return temp;
    }

    public void release() {
        shader.release();
        for (VertexBuffer vertexBuffer : textureVertexBuffers)
            vertexBuffer.release();
        positionVertexBuffer.release();
    }

    @Override
    public Boolean valid() {
        return shader.valid();
    }
}
