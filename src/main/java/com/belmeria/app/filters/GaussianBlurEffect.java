/*
 * Builds a separable Gaussian blur by generating GLSL source at run time: a factory rounds the
 * pixel radius to sigma, derives how many taps reach a 1/256 weight cutoff, and asks the shader
 * builders for one program pair stepping along x and one along y. Weights are normalised so the
 * centre plus both mirrored sides sum to 1, and neighbouring taps are merged into one sample each.
 * Up to seven merged offsets are precomputed in the vertex shader, and any beyond that are
 * computed in the fragment shader.
 */
package com.belmeria.app.filters;

import com.belmeria.app.graphics.ImageProcessor;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.Texture;

import java.util.ArrayList;

public class GaussianBlurEffect implements Filter {
    private final ImageProcessor horizontalStage;
    private final ImageProcessor verticalStage;

    public static GaussianBlurEffect singleComponent(float blurRadiusInPixels, float texelWidth, float texelHeight) {
        // Rounded to a whole number, so 2.4 and 1.6 both give sigma 2; anything below 0.5 becomes
        // 0.
        float sigma = (float) Math.round(blurRadiusInPixels);
        float minimumWeight = 1.0f / ((float) Math.pow(2.0d, 8.0d));
        int radius = 0;
        // With sigma 0 the radius stays 0, and vertexShader then throws, so blur radii under 0.5
        // are rejected.
        if (sigma >= 1.0f) {
            // distance at which the Gaussian weight drops to minimumWeight, rounded up to an even number
            radius = (int) Math.floor(Math.sqrt((-2.0d * Math.pow((double) sigma, 2.0d)) * Math.log(minimumWeight * Math.sqrt(6.283185307179586d * Math.pow((double) sigma, 2.0d)))));
            // For sigma 2, sqrt(-8 * ln(5.013 / 256)) is about 5.61, floored to 5 and bumped to 6;
            // sigma 1 gives 3.04, so 4. From sigma 103 the log term turns positive, the root is
            // NaN, the int cast yields 0 and the builders throw.
            radius += radius % 2;
        }
        // The first program pair steps along x (texelWidth, 0) and the second along y; only the
        // red channel is blurred, and it is written back as grey.
        return new GaussianBlurEffect(vertexShader(radius, sigma, texelWidth, 0.0f), fragmentShaderRedComponent(radius, sigma, texelWidth, 0.0f), vertexShader(radius, sigma, 0.0f, texelHeight), fragmentShaderRedComponent(radius, sigma, 0.0f, texelHeight));
    }

    public static GaussianBlurEffect multiComponent(float blurRadiusInPixels, float texelWidth, float texelHeight) {
        float sigma = (float) Math.round(blurRadiusInPixels);
        float minimumWeight = 1.0f / ((float) Math.pow(2.0d, 8.0d));
        int radius = 0;
        if (sigma >= 1.0f) {
            // distance at which the Gaussian weight drops to minimumWeight, rounded up to an even number
            radius = (int) Math.floor(Math.sqrt((-2.0d * Math.pow((double) sigma, 2.0d)) * Math.log(minimumWeight * Math.sqrt(6.283185307179586d * Math.pow((double) sigma, 2.0d)))));
            radius += radius % 2;
        }
        // Same as singleComponent, but the fragment programs blur all four channels.
        return new GaussianBlurEffect(vertexShader(radius, sigma, texelWidth, 0.0f), fragmentShader(radius, sigma, texelWidth, 0.0f), vertexShader(radius, sigma, 0.0f, texelHeight), fragmentShader(radius, sigma, 0.0f, texelHeight));
    }

    /**
     * The first pair, the x-stepping programs from both factories, becomes verticalStage.
     */
    private GaussianBlurEffect(String verticalVertex, String verticalFragment, String horizontalVertex, String horizontalFragment) {
        this.verticalStage = new ImageProcessor(verticalVertex, verticalFragment, new String[0]);
        this.horizontalStage = new ImageProcessor(horizontalVertex, horizontalFragment, new String[0]);
    }

    // Merges each pair of neighbouring taps into one linearly interpolated sample offset.
    private static Float[] gaussianOffsets(int radius, float sigma) {
        // radius is always even here, so offsetsCount is radius/2 and index 2i+2 never passes the
        // last weight; the cap of seven matches the fragment builders' limit on precomputed
        // coordinates.
        Float[] weights = gaussianWeights(radius, sigma);
        int offsetsCount = Math.min((radius / 2) + (radius % 2), 7);
        ArrayList<Float> offsets = new ArrayList<>();
        for (int index = 0; index < offsetsCount; index++) {
            float firstWeight = weights[(index << 1) + 1].floatValue();
            float secondWeight = weights[(index << 1) + 2].floatValue();
            float optimizedWeight = firstWeight + secondWeight;
            // Weight-averaged position of taps 2i+1 and 2i+2; for sigma 1 the first pair has
            // weights 0.242 and 0.054, giving (0.242*1 + 0.054*2) / 0.296, about 1.18.
            offsets.add(Float.valueOf((float) (((((((double) firstWeight) * ((((double) (index << 1)) + 1.0d) * 1.0d)) + (((double) secondWeight) * ((((double) (index << 1)) + 2.0d) * 1.0d))) * 1.0d) / ((double) optimizedWeight)))));
        }
        return offsets.toArray(new Float[offsets.size()]);
    }

    /**
     * Returns radius+1 normalised weights for distances 0..radius, taken from the normal density
     * with the given sigma.
     */
    private static Float[] gaussianWeights(int radius, float sigma) {
        ArrayList<Float> weights = new ArrayList<>();
        float sum = 0.0f;
        for (int index = 0; index <= radius; index++) {
            float weight = (float) ((1.0d / Math.sqrt(6.283185307179586d * Math.pow((double) sigma, 2.0d))) * Math.exp(-(Math.pow((double) index, 2.0d) / (Math.pow((double) sigma, 2.0d) * 2.0d))));
            weights.add(Float.valueOf(weight));
            if (index == 0) {
                sum += weight;
            } else {
                // Every non-zero distance counts twice because the kernel is mirrored on both
                // sides of the centre.
                sum = (float) (((double) sum) + (((double) weight) * 2.0d));
            }
        }
        Float[] values = new Float[weights.size()];
        for (int index = 0; index < weights.size(); index++) {
            // Afterwards weight[0] plus twice the rest equals 1; for sigma 1 and radius 4 the raw
            // total is already about 0.99999, so the values barely change.
            values[index] = Float.valueOf(weights.get(index).floatValue() / sum);
        }
        return values;
    }

    private static String vertexShader(int radius, float sigma, float texelWidth, float texelHeight) {
        // A zero radius has no taps to merge and stops construction with a RuntimeException.
        if (radius == 0) {
            throw new RuntimeException("Invalid blur radius.");
        }
        Float[] offsets = gaussianOffsets(radius, sigma);
        // Centre plus one plus and one minus coordinate per merged offset, at most 15; the
        // fragment builders must declare the same array size.
        int coordinatesCount = (offsets.length * 2) + 1;
        // singleStepOffset is one texel along a single axis, since either texelWidth or
        // texelHeight is passed as 0.
        String shader = ("\nattribute vec2 vPosition;\nattribute vec2 vTextureCoordinate;\nvarying vec2 blurCoordinates[" + coordinatesCount + "];\n") + ("void main() {\ngl_Position = vec4(vPosition.x, vPosition.y, 0.0, 1.0);\nvec2 singleStepOffset = vec2(" + texelWidth + ", " + texelHeight + ");\n") + "blurCoordinates[0] = vTextureCoordinate.xy;\n";
        for (int index = 0; index < offsets.length; index++) {
            int index0 = (index * 2) + 1;
            int index1 = (index * 2) + 2;
            float offset = offsets[index].floatValue();
            // Odd slots hold the positive offset and even slots the mirrored negative one; the
            // fragment builders read them in this order.
            shader = (shader + "blurCoordinates[" + index0 + "] = vTextureCoordinate.xy + singleStepOffset * " + offset + ";\n") + "blurCoordinates[" + index1 + "] = vTextureCoordinate.xy - singleStepOffset * " + offset + ";\n";
        }
        return shader + "}\n";
    }

    private static String fragmentShader(int radius, float sigma, float texelWidth, float texelHeight) {
        if (radius == 0) {
            throw new RuntimeException("Invalid blur radius.");
        }
        Float[] weights = gaussianWeights(radius, sigma);
        // Same count as gaussianOffsets before its cap of seven; the surplus is sampled from the
        // centre coordinate further down.
        int totalOffsetsCount = radius / 2 + (radius % 2);
        int offsetsCount = Math.min(totalOffsetsCount, 7);
        int coordinatesCount = (offsetsCount * 2) + 1;
        String shader = ("precision highp float;\nuniform sampler2D inputImageTexture;\nvarying  vec2 blurCoordinates[" + coordinatesCount + "];\nvoid main() {\n") + " vec4 sum = vec4(0.0);\n";
        // The centre tap keeps its own weight; only off-centre taps are merged in pairs.
        shader = shader + "sum += texture2D(inputImageTexture, blurCoordinates[0]) * " + weights[0] + ";\n";
        for (int index = 0; index < offsetsCount; index++) {
            float firstWeight = weights[(index * 2) + 1].floatValue();
            float secondWeight = weights[(index * 2) + 2].floatValue();
            int index0 = (index * 2) + 1;
            int index1 = (index * 2) + 2;
            float optimizedWeight = firstWeight + secondWeight;
            // Both mirrored samples get the pair's combined weight, so the total stays weight[0] +
            // 2 * (sum of the rest) = 1.
            shader = (shader + "sum += texture2D(inputImageTexture, blurCoordinates[" + index0 + "]) * " + optimizedWeight + ";\n") + "sum += texture2D(inputImageTexture, blurCoordinates[" + index1 + "]) * " + optimizedWeight + ";\n";
        }
        // Declared only when taps go past the seventh pair; sigma 7 gives radius 16, so eight
        // pairs and one extra.
        if (totalOffsetsCount > offsetsCount) {
            shader = shader + " vec2 singleStepOffset = vec2(" + texelWidth + ", " + texelHeight + ");\n";
        }
        for (int index = offsetsCount; index < totalOffsetsCount; index++) {
            float firstWeight = weights[(index * 2) + 1].floatValue();
            float secondWeight = weights[(index * 2) + 2].floatValue();
            float optimizedWeight = firstWeight + secondWeight;
            float optimizedOffset = (float) (((((((double) firstWeight) * ((((double) (index * 2)) + 1.0d) * 1.0d)) + (((double) secondWeight) * ((((double) (index * 2)) + 2.0d) * 1.0d))) * 1.0d) / ((double) optimizedWeight)));
            // These samples compute their coordinate in the fragment shader from
            // blurCoordinates[0], using the same merged-offset formula as gaussianOffsets.
            shader = (shader + "sum += texture2D(inputImageTexture, blurCoordinates[0] + singleStepOffset * " + optimizedOffset + ") * " + optimizedWeight + ";\n") + "sum += texture2D(inputImageTexture, blurCoordinates[0] - singleStepOffset * " + optimizedOffset + ") * " + optimizedWeight + ";\n";
        }
        return shader + "gl_FragColor = sum;\n}\n";
    }

    /**
     * Same tap layout as fragmentShader, but each sample reads only the red channel into a float
     * sum.
     */
    private static String fragmentShaderRedComponent(int radius, float sigma, float texelWidth, float texelHeight) {
        if (radius == 0) {
            throw new RuntimeException("Invalid blur radius.");
        }
        Float[] weights = gaussianWeights(radius, sigma);
        int totalOffsetsCount = radius / 2 + (radius % 2);
        int offsetsCount = Math.min(totalOffsetsCount, 7);
        int coordinatesCount = (offsetsCount * 2) + 1;
        String shader = ("precision highp float;\nuniform sampler2D inputImageTexture;\nvarying  vec2 blurCoordinates[" + coordinatesCount + "];\nvoid main() {\n") + " float sum = 0.0;\n";
        shader = shader + "sum += texture2D(inputImageTexture, blurCoordinates[0]).r * " + weights[0] + ";\n";
        for (int index = 0; index < offsetsCount; index++) {
            float firstWeight = weights[(index * 2) + 1].floatValue();
            float secondWeight = weights[(index * 2) + 2].floatValue();
            int index0 = (index * 2) + 1;
            int index1 = (index * 2) + 2;
            float optimizedWeight = firstWeight + secondWeight;
            shader = (shader + "sum += texture2D(inputImageTexture, blurCoordinates[" + index0 + "]).r * " + optimizedWeight + ";\n") + "sum += texture2D(inputImageTexture, blurCoordinates[" + index1 + "]).r * " + optimizedWeight + ";\n";
        }
        if (totalOffsetsCount > offsetsCount) {
            shader = shader + " vec2 singleStepOffset = vec2(" + texelWidth + ", " + texelHeight + ");\n";
        }
        for (int index = offsetsCount; index < totalOffsetsCount; index++) {
            float firstWeight = weights[(index * 2) + 1].floatValue();
            float secondWeight = weights[(index * 2) + 2].floatValue();
            float optimizedWeight = firstWeight + secondWeight;
            float optimizedOffset = (float) (((((((double) firstWeight) * ((((double) (index * 2)) + 1.0d) * 1.0d)) + (((double) secondWeight) * ((((double) (index * 2)) + 2.0d) * 1.0d))) * 1.0d) / ((double) optimizedWeight)));
            shader = (shader + "sum += texture2D(inputImageTexture, blurCoordinates[0] + singleStepOffset * " + optimizedOffset + ").r * " + optimizedWeight + ";\n") + "sum += texture2D(inputImageTexture, blurCoordinates[0] - singleStepOffset * " + optimizedOffset + ").r * " + optimizedWeight + ";\n";
        }
        // The blurred red value is copied into all three colour channels, with alpha fixed at 1.
        return shader + "gl_FragColor = vec4(sum, sum, sum, 1.0);\n}\n";
    }

    @Override
    public Texture apply(Texture texture, FrameBuffer.Allocator allocator) {
        // The stages are passed to pipe in construction order, verticalStage first.
        return ImageProcessor.pipe(texture, allocator, this.verticalStage, this.horizontalStage);
    }

    @Override
    public void release() {
        this.verticalStage.release();
        this.horizontalStage.release();
    }

    @Override
    public Boolean valid() {
        return Validator.validate(verticalStage, horizontalStage);
    }
}
