/*
 * Applies an RGB erosion as two passes of the same shader pair, each stepping along one axis. The
 * radius picks the shader pair in the constructor. apply sends the input through vertical and then
 * horizontal, handing the same allocator to both passes.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class RGBErosionEffect implements Filter {

    private final ImageProcessor horizontal;
    private final ImageProcessor vertical;

    public RGBErosionEffect(float radius, float texelWidth, float texelHeight) {

        int vertexShaderId;
        int fragmentShaderId;

        // Only the integer part of radius counts. 0 and 1 share the radius-1 shaders, and 3.9
        // truncates to 3. Any value outside 0 to 4, such as 6 or -2, lands on the radius-4
        // default.
        switch ((int) radius) {
            case 0:
            case 1:
                vertexShaderId = R.raw.erosion_1_vertex;
                fragmentShaderId = R.raw.erosion_1_fragment;
                break;

            case 2:
                vertexShaderId = R.raw.erosion_2_vertex;
                fragmentShaderId = R.raw.erosion_2_fragment;
                break;

            case 3:
                vertexShaderId = R.raw.erosion_3_vertex;
                fragmentShaderId = R.raw.erosion_3_fragment;
                break;

            case 4:
            default:
                vertexShaderId = R.raw.erosion_4_vertex;
                fragmentShaderId = R.raw.erosion_4_fragment;
                break;
        }

        horizontal = new ImageProcessor(vertexShaderId, fragmentShaderId);
        vertical = new ImageProcessor(vertexShaderId, fragmentShaderId);

        // These uniforms are named texelWidth and texelHeight, not the offset names the dilation
        // shaders use. A zero on one axis keeps each pass one-dimensional.
        horizontal.enableUniform("texelWidth", 0.0f);
        horizontal.enableUniform("texelHeight", texelHeight);

        vertical.enableUniform("texelWidth", texelWidth);
        vertical.enableUniform("texelHeight", 0.0f);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        Texture texture2 = vertical.apply(allocator, texture);

        return horizontal.apply(allocator, texture2);
    }

    @Override
    public void release() {
        horizontal.release();
        vertical.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(horizontal, vertical);
    }
}
