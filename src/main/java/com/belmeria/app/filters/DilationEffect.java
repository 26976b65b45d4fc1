/*
 * Dilates the image in two one-axis shader passes that share a vertex and fragment program chosen
 * by radius and differ only in their texel offset. apply feeds the input into the vertical
 * processor and that result into the horizontal one, so each call takes two buffers from the
 * allocator. release frees both processors.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class DilationEffect implements Filter {
    private final ImageProcessor horizontal;
    private final ImageProcessor vertical;

    public DilationEffect(float radius, float texelWidth, float texelHeight) {
        int vertexShader;
        int fragmentShader;
        // The cast truncates, so 2.7 selects radius 2; radius 0 and 1 both use the radius-1
        // programs, and anything above 4, or at or below -1, falls to the radius-4 programs.
        switch ((int) radius) {
            case 0:
                vertexShader = R.raw.dilation_radius_1_vertex;
                fragmentShader = R.raw.dilation_radius_1_fragment;
                break;
            case 1:
                vertexShader = R.raw.dilation_radius_1_vertex;
                fragmentShader = R.raw.dilation_radius_1_fragment;
                break;
            case 2:
                vertexShader = R.raw.dilation_radius_2_vertex;
                fragmentShader = R.raw.dilation_radius_2_fragment;
                break;
            case 3:
                vertexShader = R.raw.dilation_radius_3_vertex;
                fragmentShader = R.raw.dilation_radius_3_fragment;
                break;
            case 4:
                vertexShader = R.raw.dilation_radius_4_vertex;
                fragmentShader = R.raw.dilation_radius_4_fragment;
                break;
            default:
                vertexShader = R.raw.dilation_radius_4_vertex;
                fragmentShader = R.raw.dilation_radius_4_fragment;
                break;
        }
        this.horizontal = new ImageProcessor(vertexShader, fragmentShader, new String[0]);
        this.vertical = new ImageProcessor(vertexShader, fragmentShader, new String[0]);
        // horizontal gets a y-only texel offset (width 0) and vertical an x-only one, so together
        // the two passes cover both axes.
        this.horizontal.enableUniform("texelWidthOffset", 0.0f);
        this.horizontal.enableUniform("texelHeightOffset", texelHeight);
        this.vertical.enableUniform("texelWidthOffset", texelWidth);
        this.vertical.enableUniform("texelHeightOffset", 0.0f);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // vertical runs first; its output texture is the input of horizontal.
        return this.horizontal.apply(allocator, this.vertical.apply(allocator, texture));
    }

    @Override
    public void release() {
        this.horizontal.release();
        this.vertical.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(horizontal, vertical);
    }
}
