/*
 * Combines two textures with a fragment shader chosen by blend-mode name over a shared two-input
 * vertex shader. The factory maps each name to a fragment shader resource; the Filter apply blends
 * against a second texture fixed at construction, while the three-argument apply takes both inputs
 * per call. A Blend owns its second source and releases it together with its own GL objects.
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

public class Blend implements Filter {

    private Shader shader;

    private Attribute position;
    private Attribute textureCoordinate;
    private Attribute textureCoordinate2;

    private Uniform inputImage;
    private Uniform inputImage2;

    private VertexBuffer positionVertexBuffer;
    private VertexBuffer textureCoordinateVertexBuffer;
    private VertexBuffer textureCoordinateVertexBuffer2;

    /**
     * May be null, as create(String) makes it; then only the three-argument apply can be used.
     */
    private final Texture secondSource;

    public Blend(int fragment, Texture secondSource, Transformation trans) {
        String vertex = RawReader.getInstance().readRaw(R.raw.two_input_vertex);
        String fragment_ = RawReader.getInstance().readRaw(fragment);

        shader = new Shader(vertex, fragment_);

        position = shader.getAttribute("vPosition");
        textureCoordinate = shader.getAttribute("vTextureCoordinate");
        textureCoordinate2 = shader.getAttribute("vTextureCoordinate2");

        inputImage = shader.getUniform("inputImageTexture");
        inputImage2 = shader.getUniform("inputImageTexture2");

        positionVertexBuffer = VertexBuffer.position();
        textureCoordinateVertexBuffer = VertexBuffer.texture();
        // Only the second input's coordinates go through trans, so the transformation affects how
        // the second image is sampled while the first is read untransformed.
        textureCoordinateVertexBuffer2 = VertexBuffer.texture(trans);

        this.secondSource = secondSource;
    }

    /**
     * Matching is exact and case-sensitive: Mask builds the MaskBlend subclass, every other listed
     * name builds a plain Blend, any unlisted string throws a RuntimeException with no message,
     * and a null method throws NullPointerException from the string switch.
     */
    public static Blend create(String method, Texture secondSource, Transformation trans) {
        switch (method) {
            case "Normal":
                return new Blend(R.raw.normal_blend, secondSource, trans);
            case "Multiply":
                return new Blend(R.raw.multiply_blend, secondSource, trans);
            case "Overlay":
                return new Blend(R.raw.overlay_blend, secondSource, trans);
            case "Mask":
                return new MaskBlend(R.raw.mask_blend, secondSource, trans);
            case "Add":
                return new Blend(R.raw.add_blend, secondSource, trans);
            case "Subtract":
                return new Blend(R.raw.subtract_blend, secondSource, trans);
            case "Darken":
                return new Blend(R.raw.darken_blend, secondSource, trans);
            case "Lighten":
                return new Blend(R.raw.lighten_blend, secondSource, trans);
            case "ColorBurn":
                return new Blend(R.raw.color_burn_blend, secondSource, trans);
            case "ColorDodge":
                return new Blend(R.raw.color_dodge_blend, secondSource, trans);
            case "Screen":
                return new Blend(R.raw.screen_blend, secondSource, trans);
            case "Exclusion":
                return new Blend(R.raw.exclusions_blend, secondSource, trans);
            case "Difference":
                return new Blend(R.raw.difference_blend, secondSource, trans);
            case "HardLight":
                return new Blend(R.raw.hard_light_blend, secondSource, trans);
            case "SoftLight":
                return new Blend(R.raw.soft_light_blend, secondSource, trans);
            case "Luminosity":
                return new Blend(R.raw.luminosity_blend, secondSource, trans);
            case "LinearBurn":
                return new Blend(R.raw.linear_burn_blend, secondSource, trans);
            case "Saturation":
                return new Blend(R.raw.saturation_blend, secondSource, trans);
            case "Hue":
                return new Blend(R.raw.hue_blend, secondSource, trans);
            case "Color":
                return new Blend(R.raw.color_blend, secondSource, trans);
            case "SourceOver":
                return new Blend(R.raw.source_over_blend, secondSource, trans);
            case "Alpha":
                return new Blend(R.raw.alpha_blend, secondSource, trans);
            case "Divide":
                return new Blend(R.raw.divide_blend, secondSource, trans);
            case "Dissolve":
                return new Blend(R.raw.dissolve_blend, secondSource, trans);
            default:
                break;
        }

        throw new RuntimeException();
    }

    /**
     * For blends whose two textures arrive at apply time: the second source is null and the
     * transformation is a fresh default one.
     */
    public static Blend create(String method) {
        Transformation transformation = new Transformation();
        return create(method, null, transformation);
    }

    /**
     * Binds the first input to texture unit 0 and the second to unit 1, then draws into a newly
     * allocated frame buffer; neither input texture is released here.
     */
    public Texture apply(Texture source, Texture texture2, FrameBuffer.Allocator allocator) {
        FrameBuffer target = allocator.allocFrameBuffer();

        shader.use();

        position.setVertexBuffer(positionVertexBuffer);
        textureCoordinate.setVertexBuffer(textureCoordinateVertexBuffer);
        textureCoordinate2.setVertexBuffer(textureCoordinateVertexBuffer2);

        inputImage.setTexture(source, 0);
        inputImage2.setTexture(texture2, 1);

        return target.render(4);
    }

    @Override
    public Boolean valid() {
        return Validator.validate(shader);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        // Guards the single-input path, which has nothing to blend against when the instance was
        // built without a second source.
        if (secondSource == null)
            throw new RuntimeException();

        return apply(source, secondSource, allocator);
    }

    @Override
    public void release() {
        shader.release();
        positionVertexBuffer.release();
        textureCoordinateVertexBuffer.release();
        textureCoordinateVertexBuffer2.release();

        // The check is needed because create(String) leaves secondSource null; a non-null one is
        // released here, so it must not be used elsewhere after this Blend is released.
        if (secondSource != null)
            secondSource.release();
    }
}
