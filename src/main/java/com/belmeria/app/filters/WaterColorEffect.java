/*
 * Gives a watercolour look by chaining an RGB dilation and an RGB erosion built with the same
 * radius and size. release and valid cover both stages.
 */
package com.belmeria.app.filters;

import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class WaterColorEffect implements Filter {

    private Filter dilation;
    private Filter erosion;

    public WaterColorEffect(float radius, float width, float height) {
        this.dilation = new RGBDilationEffect(radius, width, height);
        this.erosion = new RGBErosionEffect(radius, width, height);
    }

    @Override
    public Texture apply(Texture input, FrameBuffer.Allocator allocator) {
        // Order matters: erosion reads the dilated result, not the original input.
        Texture temp = this.dilation.apply(input, allocator);
        return this.erosion.apply(temp, allocator);
    }

    @Override
    public void release() {
        this.dilation.release();
        this.erosion.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(this.dilation, this.erosion);
    }
}
