/*
 * Runs the sphere_effect fragment shader in one pass, with radius, a two-component center, a
 * refractive index and an aspect ratio as uniforms.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SphereEffect implements Filter {

    private final ImageProcessor sphere = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.sphere_effect
    );

    public SphereEffect(float radius, float centerX, float centerY, float refractiveIndex, float aspectRatio) {
        // The aspect ratio comes from the caller and is not read from the texture, so it must
        // match the input the filter is applied to.
        sphere.enableUniform("aspectRatio", aspectRatio);
        sphere.enableUniform("radius", radius);
        sphere.enableUniform("center", centerX, centerY);
        sphere.enableUniform("refractiveIndex", refractiveIndex);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return sphere.apply(allocator, texture);
    }

    @Override
    public void release() {
        sphere.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(sphere);
    }
}
