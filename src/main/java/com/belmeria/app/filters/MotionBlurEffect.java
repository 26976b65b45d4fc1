/*
 * Blurs along one direction. The constructor converts a blur size in pixels and an angle in
 * degrees into a per-sample texture-coordinate step, which the motion-blur vertex and fragment
 * shaders then use.
 */
package com.belmeria.app.filters;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.graphics.Size;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class MotionBlurEffect implements Filter {

    private final ImageProcessor motionBlur = new ImageProcessor(
            R.raw.motion_blur_vertex,
            R.raw.motion_blur_fragment,
            new String[0]);

    public MotionBlurEffect(float blurSize, int blurAngle, Size outputSize) {

        float aspectRatio = (float) outputSize.width / (float) outputSize.height;

        // Multiplying by width/height and then dividing by width gives blurSize*cos(angle)/height.
        // For blurSize=2.5, angle=0 and a 1920x1080 output, stepX is about 2.5/1080, or 0.00231.
        float stepX = (float) (blurSize * Math.cos(((double) blurAngle) * Math.PI / 180d) * aspectRatio / (float) outputSize.width);
        // Here only width divides. For angle 90 on the same 1920x1080 output, stepY = 2.5/1920,
        // about 0.0013, and stepX is close to zero.
        float stepY = (float) (blurSize * Math.sin(((double) blurAngle) * Math.PI / 180d) / (float) outputSize.width);

        // The step is fixed at construction, so a new size or angle needs a new instance.
        motionBlur.enableUniform("directionalTexelStep", stepX, stepY);
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return motionBlur.apply(allocator, texture);
    }

    @Override
    public void release() {
        motionBlur.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(motionBlur);
    }
}
