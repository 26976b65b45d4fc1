/*
 * Turns an ACV stream into a GPU filter: the constructor parses each curve's points, spline
 * samples them into 256-entry tables, each colour table is folded through the composite, and the
 * result is uploaded once as a texture. apply then feeds that table to FRAGMENT with every frame,
 * and release frees it together with the processor.
 */
package com.belmeria.app.filters;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.belmeria.app.R;
import com.belmeria.app.RawReader;
import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Maps each channel through the curves of a Photoshop .acv file: the channel's own curve, then the
 * composite one. The 256 results per channel sit in a 256x1 lookup texture read by the shader.
 */
public class ToneCurveEffect implements Filter {

    /**
     * curvePosition hits the centre of texel value*255, e.g. 0 gives 0.5/256 and 1 gives
     * 255.5/256, so a lookup never blends two neighbouring entries; alpha passes through
     * unchanged.
     */
    private static final String FRAGMENT = "" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "vec2 curvePosition(float value) {\n" +
            "    return vec2((value * 255.0 + 0.5) / 256.0, 0.5);\n" +
            "}\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    float red = texture2D(inputImageTexture2, curvePosition(color.r)).r;\n" +
            "    float green = texture2D(inputImageTexture2, curvePosition(color.g)).g;\n" +
            "    float blue = texture2D(inputImageTexture2, curvePosition(color.b)).b;\n" +
            "    gl_FragColor = vec4(red, green, blue, color.a);\n" +
            "}\n";

    private final ImageProcessor toneCurve;
    private final Texture curveTexture;

    /**
     * Reads the whole file and closes the stream. A file cut short throws.
     */
    public ToneCurveEffect(InputStream acv) {
        // Slot 0 is the composite and slots 1 to 3 are red, green and blue, in file order; slots
        // the file does not fill stay null until the identity pass below.
        int[][] curves = new int[4][];
        DataInputStream data = new DataInputStream(acv);
        try {
            data.readShort(); // version
            // Every curve the header counts is parsed, but only the first four are kept.
            int curveCount = data.readShort();
            for (int c = 0; c < curveCount; c++) {
                int pointCount = data.readShort();
                float[] x = new float[pointCount];
                float[] y = new float[pointCount];
                for (int p = 0; p < pointCount; p++) {
                    // each point is stored as output, then input
                    y[p] = data.readShort();
                    x[p] = data.readShort();
                }
                if (c < 4)
                    curves[c] = spline(x, y);
            }
        } catch (IOException e) {
            throw new RuntimeException("Tone curve ACV file could not be read.", e);
        } finally {
            // The stream is closed on success and failure alike; an error while closing is
            // dropped.
            try {
                data.close();
            } catch (IOException ignored) {
            }
        }

        // Curves the file leaves out (composite, red, green, blue in that order) change nothing.
        int[] identity = new int[256];
        for (int i = 0; i < 256; i++)
            identity[i] = i;
        for (int c = 0; c < 4; c++)
            if (curves[c] == null)
                curves[c] = identity;

        int[] pixels = new int[256];
        // Example: if red maps 100 to 120 and the composite maps 120 to 130, texel 100 gets red
        // 130; spline clamps every entry to 0..255, so the nested index stays in bounds.
        for (int i = 0; i < 256; i++) {
            pixels[i] = Color.argb(255,
                    curves[0][curves[1][i]],
                    curves[0][curves[2][i]],
                    curves[0][curves[3][i]]);
        }
        Bitmap bitmap = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, 256, 0, 0, 256, 1);
        curveTexture = new Texture(bitmap);
        bitmap.recycle();

        toneCurve = new ImageProcessor(RawReader.getInstance().readRaw(R.raw.no_op_vertex), FRAGMENT, "inputImageTexture2");
    }

    /**
     * Natural cubic spline through the points, sampled at 0..255 and clamped to 0..255.
     */
    private static int[] spline(float[] xIn, float[] yIn) {
        int n = xIn.length;
        // Indices are sorted rather than values, so each x keeps its y and points may arrive in
        // any order.
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++)
            order[i] = i;
        Arrays.sort(order, (a, b) -> Float.compare(xIn[a], xIn[b]));
        float[] x = new float[n];
        float[] y = new float[n];
        for (int i = 0; i < n; i++) {
            x[i] = xIn[order[i]];
            y[i] = yIn[order[i]];
        }

        // second derivatives, zero at both ends
        float[] m = new float[n];
        float[] u = new float[n];
        // Forward sweep of the tridiagonal solve: m[i] briefly holds the elimination factor, and
        // the back substitution below turns it into the second derivative. With two points the
        // loop is empty and the curve is linear.
        for (int i = 1; i < n - 1; i++) {
            float sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            float p = sig * m[i - 1] + 2f;
            m[i] = (sig - 1f) / p;
            u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6f * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        for (int i = n - 2; i >= 0; i--)
            m[i] = m[i] * m[i + 1] + u[i];

        int[] result = new int[256];
        int k = 0;
        for (int i = 0; i < 256; i++) {
            float value;
            if (n == 0) {
                value = i;
            } else if (n == 1 || i <= x[0]) {
                value = y[0];
            } else if (i >= x[n - 1]) {
                value = y[n - 1];
            } else {
                // i only grows, so k only moves forward and sampling takes one pass, ending on the
                // segment with x[k] < i <= x[k+1].
                while (k < n - 2 && i > x[k + 1])
                    k++;
                float h = x[k + 1] - x[k];
                float a = (x[k + 1] - i) / h;
                float b = (i - x[k]) / h;
                // Example: points (0,0) and (255,255) leave m all zero, so at i = 100 h = 255, a =
                // 155/255, b = 100/255 and value is 100.
                value = a * y[k] + b * y[k + 1] + ((a * a * a - a) * m[k] + (b * b * b - b) * m[k + 1]) * h * h / 6f;
            }
            // Clamped because the spline can overshoot between points: 256.4 rounds to 256 and is
            // stored as 255.
            result[i] = Math.max(0, Math.min(255, Math.round(value)));
        }
        return result;
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        return toneCurve.apply(allocator, texture, curveTexture);
    }

    @Override
    public void release() {
        toneCurve.release();
        curveTexture.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(toneCurve);
    }
}
