/*
 * Moves, scales and rotates the input image. A vertex shader receives two 4x4 matrices, and the
 * no-op fragment shader leaves colours unchanged. Both matrices are built once in the constructor,
 * so a different transform needs a new instance.
 */
package com.belmeria.app.filters;

import android.opengl.Matrix;

import com.belmeria.app.R;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

public class Transform implements Filter {

    private final ImageProcessor transformProcessor;

    public Transform(float scaleX, float scaleY, float scaleZ, float translateX, float translateY, float translateZ, float rotate, float rotateX, float rotateY, float rotateZ) {
        this.transformProcessor = new ImageProcessor(R.raw.transform, R.raw.no_op_fragment);

        float[] orthographicMatrix = new float[16];
        float[] transformMatrix = new float[16];

        // With every bound at -1 and 1, orthoM gives the identity except for a z scale of -1, so x
        // and y coordinates pass through unchanged.
        Matrix.orthoM(orthographicMatrix, 0, -1f, 1f, -1f, 1f, -1f, 1f);
        Matrix.setIdentityM(transformMatrix, 0);
        // Each call post-multiplies, giving S*T*R, so a vertex is rotated (angle in degrees)
        // first, then translated, then scaled. The translation is scaled too: scaleX 2 with
        // translateX 0.5 shifts x by 1.0.
        Matrix.scaleM(transformMatrix, 0, scaleX, scaleY, scaleZ);
        Matrix.translateM(transformMatrix, 0, translateX, translateY, translateZ);
        Matrix.rotateM(transformMatrix, 0, rotate, rotateX, rotateY, rotateZ);

        this.transformProcessor.enableUniform("transformMatrix", transformMatrix);
        this.transformProcessor.enableUniform("orthographicMatrix", orthographicMatrix);
    }

    @Override
    public Texture apply(Texture input, FrameBuffer.Allocator allocator) {
        return this.transformProcessor.apply(allocator, input);
    }

    @Override
    public void release() {
        this.transformProcessor.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(this.transformProcessor);
    }
}
