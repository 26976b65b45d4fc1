/*
 * Remaps colour levels with one shader pass. The fifteen per-channel constructor arguments are
 * regrouped into five three-component uniforms.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class LevelsEffect implements Filter {

    private final ImageProcessor levels = new ImageProcessor(
            R.raw.no_op_vertex,
            R.raw.levels_effect,
            new String[0]);

    public LevelsEffect(float redMin, float redMiddle, float redMax, float redMinOut, float redMaxOut,
                        float greenMin, float greenMiddle, float greenMax, float greenMinOut, float greenMaxOut,
                        float blueMin, float blueMiddle, float blueMax, float blueMinOut, float blueMaxOut) {
        // Each uniform gathers one setting across channels in red, green, blue order. For example,
        // redMin=0.1, greenMin=0.2, blueMin=0.3 becomes levelMinimum=(0.1, 0.2, 0.3).
        levels.enableUniform("levelMinimum", redMin, greenMin, blueMin);
        levels.enableUniform("levelMiddle", redMiddle, greenMiddle, blueMiddle);
        levels.enableUniform("levelMaximum", redMax, greenMax, blueMax);
        levels.enableUniform("minOutput", redMinOut, greenMinOut, blueMinOut);
        // The output range uses the same channel ordering as the input range above, so arguments
        // given per channel must keep that position.
        levels.enableUniform("maxOutput", redMaxOut, greenMaxOut, blueMaxOut);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return levels.apply(allocator, texture);
    }

    @Override
    public void release() {
        levels.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(levels);
    }
}
