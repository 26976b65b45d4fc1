/*
 * Erodes the image in two one-axis shader passes sharing a vertex and fragment program picked by
 * radius, each with its own texel offset. apply runs the input through the vertical processor and
 * then the horizontal one, taking a buffer from the allocator for each pass, and release frees
 * both.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class ErosionEffect implements Filter {
    private final ImageProcessor horizontal;
    private final ImageProcessor vertical;

    public ErosionEffect(float radius, float texelWidth, float texelHeight) {
        int vertexShader;
        int fragmentShader;
        // Truncating cast: 3.9 picks radius 3; 0 and 1 share the radius-1 programs, and values
        // above 4 or at most -1 use the radius-4 programs.
        switch ((int) radius) {
            case 0:
                vertexShader = R.raw.erosion_1_vertex;
                fragmentShader = R.raw.erosion_radius_1;
                break;
            case 1:
                vertexShader = R.raw.erosion_1_vertex;
                fragmentShader = R.raw.erosion_radius_1;
                break;
            case 2:
                vertexShader = R.raw.erosion_2_vertex;
                fragmentShader = R.raw.erosion_radius_2;
                break;
            case 3:
                vertexShader = R.raw.erosion_3_vertex;
                fragmentShader = R.raw.erosion_radius_3;
                break;
            case 4:
                vertexShader = R.raw.erosion_4_vertex;
                fragmentShader = R.raw.erosion_radius_4;
                break;
            default:
                vertexShader = R.raw.erosion_4_vertex;
                fragmentShader = R.raw.erosion_radius_4;
                break;
        }
        this.horizontal = new ImageProcessor(vertexShader, fragmentShader, new String[0]);
        this.vertical = new ImageProcessor(vertexShader, fragmentShader, new String[0]);
        // horizontal gets a y-only texel step and vertical an x-only one, so the pair covers both
        // axes.
        this.horizontal.enableUniform("texelWidth", 0.0f);
        this.horizontal.enableUniform("texelHeight", texelHeight);
        this.vertical.enableUniform("texelWidth", texelWidth);
        this.vertical.enableUniform("texelHeight", 0.0f);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // vertical runs first and its output is the input of horizontal.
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
