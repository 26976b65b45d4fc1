/*
 * Chains an RGB erosion and an RGB dilation built with the same radius and texel sizes, passing
 * the eroded texture straight into the dilation.
 */
package com.belmeria.app.filters;

import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class SmoothWaterColorEffect implements Filter {

    private Filter erosion;
    private Filter dilation;


    public SmoothWaterColorEffect(float radius, float texelWidth, float texelHeight) {
        erosion = new RGBErosionEffect(radius, texelWidth, texelHeight);
        dilation = new RGBDilationEffect(radius, texelWidth, texelHeight);
    }

    @Override
    public Texture apply(Texture source, FrameBuffer.Allocator allocator) {
        // Erosion runs first. Swapping the two calls would apply the dilation to the source
        // instead and give a different image.
        Texture texture = erosion.apply(source, allocator);

        return dilation.apply(texture, allocator);
    }

    @Override
    public void release() {
        erosion.release();
        dilation.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(erosion, dilation);
    }
}
