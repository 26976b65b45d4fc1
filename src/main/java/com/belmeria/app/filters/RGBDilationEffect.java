/*
 * Applies an RGB dilation as two single-axis passes that share one shader pair chosen by radius.
 * The constructor picks the shaders, builds two processors and gives each a texel offset on only
 * one axis. apply runs the vertical processor first and feeds its output to the horizontal one.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class RGBDilationEffect implements Filter {

    private final ImageProcessor horizontal;
    private final ImageProcessor vertical;

    public RGBDilationEffect(float radius, float texelWidth, float texelHeight) {

        int vertexShaderId;
        int fragmentShaderId;

        // The cast truncates toward zero. So 2.7 selects the radius-2 shaders, and -0.5 becomes 0
        // and falls into the radius-1 case. Values such as 5, or -1.5 (cast to -1), reach default
        // and use radius 4.
        switch ((int) radius) {
            case 0:
            case 1:
                vertexShaderId = R.raw.dilation_radius_1_vertex;
                fragmentShaderId = R.raw.rgb_dilation_radius_1;
                break;

            case 2:
                vertexShaderId = R.raw.dilation_radius_2_vertex;
                fragmentShaderId = R.raw.rgb_dilation_radius_2;
                break;

            case 3:
                vertexShaderId = R.raw.dilation_radius_3_vertex;
                fragmentShaderId = R.raw.rgb_dilation_radius_3;
                break;

            case 4:
            default:
                vertexShaderId = R.raw.dilation_radius_4_vertex;
                fragmentShaderId = R.raw.rgb_dilation_radius_4;
                break;
        }

        horizontal = new ImageProcessor(vertexShaderId, fragmentShaderId);
        vertical = new ImageProcessor(vertexShaderId, fragmentShaderId);

        // horizontal steps only by texelHeight because its width offset is zero, and vertical does
        // the reverse, so the two passes together cover both axes.
        horizontal.enableUniform("texelWidthOffset", 0.0f);
        horizontal.enableUniform("texelHeightOffset", texelHeight);

        vertical.enableUniform("texelWidthOffset", texelWidth);
        vertical.enableUniform("texelHeightOffset", 0.0f);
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
