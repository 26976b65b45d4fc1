/*
 * Shifts colour temperature and tint with one white_balance_effect shader pass, scaling both
 * arguments down to small uniform values first.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class WhiteBalanceEffect implements Filter {

    private final ImageProcessor whiteBalance;

    public WhiteBalanceEffect(float temperature, float tint) {
        this.whiteBalance = new ImageProcessor(R.raw.no_op_vertex, R.raw.white_balance_effect);

        // A tint of 50 becomes 0.5.
        float tmpTint = tint / 100;
        // The slope is steeper below 5000: 4000 gives 0.0004*-1000 = -0.4, 6500 gives 0.00006*1500
        // = 0.09, and 5000 gives 0.
        float tmpTmp = temperature < 5000
                ? (0.0004f * (temperature - 5000.0f))
                : (0.00006f * (temperature - 5000.0f));

        this.whiteBalance.enableUniform("temperature", tmpTmp);
        this.whiteBalance.enableUniform("tint", tmpTint);
    }

    @Override
    public Texture apply(Texture input, FrameBuffer.Allocator allocator) {
        return this.whiteBalance.apply(allocator, input);
    }

    @Override
    public void release() {
        this.whiteBalance.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(this.whiteBalance);
    }
}
