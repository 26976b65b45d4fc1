/*
 * Checks the rules beneath the camera pipeline: how a package's renderChain JSON becomes a list of
 * Filter objects, which uniform values the effects write, how an .acv curve file becomes a lookup
 * texture, and how camera sizes and viewport rects follow the package ratio. GL calls go to two
 * shadows. GlLog records shader sources, each uniform and attribute lookup, and the values
 * written. Uploads keeps the pixels of the last bitmap sent to a texture. Their logs are static,
 * so clearLog empties them before each test. The chain helper writes the lookup image and curve
 * file into bundle 7's folder first, because loadRenderChain reads them.
 */
package com.belmeria.app;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.belmeria.app.filters.ContrastEffect;
import com.belmeria.app.filters.Filter;
import com.belmeria.app.filters.MaskBlend;
import com.belmeria.app.filters.NoOp;
import com.belmeria.app.filters.SplitInput;
import com.belmeria.app.filters.ToneCurveEffect;
import com.belmeria.app.filters.Transform;
import com.belmeria.app.filters.Watermark;
import com.belmeria.app.graphics.Rect;
import com.belmeria.app.graphics.Rotation;
import com.belmeria.app.graphics.Size;
import com.belmeria.app.graphics.Transformation;
import com.belmeria.app.model.FilterPackage;
import com.belmeria.app.opengl.PicturePipeline;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;

/** The rules under the camera jobs: render chains from index.json, effect parameters, tone curves, sizes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraRulesTest.GlLog.class, CameraRulesTest.Uploads.class})
public class CameraRulesTest {

    /** GLES20 as Robolectric fakes it, plus a log of shader sources, looked-up names and uniform values. */
    @Implements(GLES20.class)
    public static class GlLog extends ShadowGLES20 {
        /**
         * Keyed by shader id for each single shader, and by the negated program id for the joined
         * source of every shader attached to that program.
         */
        static final Map<Integer, String> sources = new HashMap<>();
        /**
         * Maps each handle that locate hands out back to the name it was asked for. Handles start
         * at 1 and grow by one per lookup, even when the same name is looked up again.
         */
        static final Map<Integer, String> names = new HashMap<>();
        /**
         * Holds the last value written to each name. A name set by several passes keeps only the
         * last write.
         */
        static final Map<String, float[]> values = new HashMap<>();
        /**
         * Each lookup whose name is not declared in its program's joined source, as "kind name".
         */
        static final List<String> undeclared = new ArrayList<>();

        @Implementation protected static void glShaderSource(int shader, String source) { sources.put(shader, source); }
        /**
         * merge with String::concat appends each attached shader to the program's entry, so the
         * vertex and fragment sources are searched as one text.
         */
        @Implementation protected static void glAttachShader(int program, int shader) { sources.merge(-program, sources.get(shader), String::concat); }
        @Implementation protected static int glGetUniformLocation(int program, String name) { return locate(program, "uniform", name); }
        @Implementation protected static int glGetAttribLocation(int program, String name) { return locate(program, "attribute", name); }

        /**
         * The pattern wants the kind keyword, one or more words (precision, type), then the name
         * followed by ";" or "[". For example "uniform lowp float contrast;" declares contrast,
         * and "uniform vec2 offsets[9];" declares offsets. The new handle is the map size after
         * the put, so the first lookup returns 1.
         */
        private static int locate(int program, String kind, String name) {
            // every pass looks up the first input, which a solid fill leaves out
            if (!name.equals("inputImageTexture") && !sources.get(-program).matches("(?s).*\\b" + kind + "\\s+(\\w+\\s+)+" + name + "\\s*[;\\[].*")) {
                undeclared.add(kind + " " + name);
            }
            names.put(names.size() + 1, name);
            return names.size();
        }

        /**
         * The name is found through the handle from locate, so values end up keyed by uniform name
         * rather than location.
         */
        @Implementation protected static void glUniform1f(int location, float x) { values.put(names.get(location), new float[]{x}); }
        @Implementation protected static void glUniform3f(int location, float x, float y, float z) { values.put(names.get(location), new float[]{x, y, z}); }
    }

    /** Keeps the pixels of the last bitmap uploaded to a texture. */
    @Implements(GLUtils.class)
    public static class Uploads {
        static int[] pixels;

        /**
         * The pixels are copied row by row with stride equal to the width. For a 256x1 curve
         * texture, pixels[i] is therefore the entry for input i.
         */
        @Implementation protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
    }

    // The logs are static and outlive each test instance, so without this one test's lookups would
    // show up in the next.
    @Before public void clearLog() {
        for (Map<?, ?> m : Arrays.asList(GlLog.sources, GlLog.names, GlLog.values)) m.clear();
        GlLog.undeclared.clear();
    }

    // 61 names in this order. Contrast is at index 8 and ToneCurve at 24, which the first test
    // checks by position.
    private static final String EFFECTS = "GaussianBlur GaussianSelectiveBlur GaussianPositionBlur BilateralBlur MotionBlur"
            + " ZoomBlur TiltShift Vignette Contrast ColorInvert Gamma Saturation Brightness Grayscale Monochrome Sepia Hue RGB"
            + " Opacity HighlightShadow WhiteBalance Emboss Posterize UnsharpMask ToneCurve Sharpen Dilation RGBDilation Erosion"
            + " RGBErosion Swirl Bulge Pinch Stretch Sphere Exposure WaterColor SmoothWaterColor CannyEdgeDetection"
            + " SobelEdgeDetection InvertedSobelEdgeDetection ThresholdEdgeDetection InvertedThresholdEdgeDetection"
            + " AdaptiveThresholdEdgeDetection ReplaceColor Toon SmoothToon SolidColor Haze LuminanceThreshold"
            + " AverageLuminanceThreshold Pixellate PolarPixellate PixellatePosition PolkaDot Halftone Crosshatch Lookup"
            + " FalseColor Levels BoxBlur";
    // 24 modes. Mask is at index 3, so with the effects first it lands at 61 + 3 = 64.
    private static final String BLENDS = "Normal Multiply Overlay Mask Add Subtract Darken Lighten ColorBurn ColorDodge"
            + " Screen Exclusion Difference HardLight SoftLight Luminosity LinearBurn Saturation Hue Color SourceOver Alpha"
            + " Divide Dissolve";

    /** An .acv file: version 1, then per curve its (output, input) points. */
    private static byte[] acv(int[]... curves) {
        // All values are big-endian shorts: the version, the curve count, then for each curve its
        // point count (half its values) and the values. For example acv({0,0,255,255}) gives
        // 1,1,2,0,0,255,255, which is 14 bytes. The 64-byte buffer caps the total at 32 shorts;
        // beyond that put throws BufferOverflowException. copyOf trims the result to what was
        // written.
        ByteBuffer b = ByteBuffer.allocate(64).putShort((short) 1).putShort((short) curves.length);
        for (int[] curve : curves) {
            b.putShort((short) (curve.length / 2));
            for (int v : curve) b.putShort((short) v);
        }
        return Arrays.copyOf(b.array(), b.position());
    }

    private static JSONObject effect(String type) throws Exception {
        // Every effect carries acvPath and lookupImagePath, so any type that reads a file finds
        // the ones chain writes.
        return new JSONObject().put("effect", new JSONObject().put("type", type).put("acvPath", "fade.acv").put("lookupImagePath", "lut.png"));
    }

    /** The chain of a package of bundle 7 (watermark allowed), with the files its effects read. */
    private static List<Filter> chain(JSONArray renderChain, Size size, boolean watermarked) throws Exception {
        // Writes a 64x64 lookup image and an identity curve, (0,0) to (255,255), into the bundle
        // folder before the package loads its chain.
        File bundle = new File(FileManager.buildBundleFilePath("7"));
        bundle.mkdirs();
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", new File(bundle, "lut.png"));
        Files.write(new File(bundle, "fade.acv").toPath(), acv(new int[]{0, 0, 255, 255}));
        JSONObject json = new JSONObject("{\"filterID\":\"5\",\"pictureSize\":\"4:3\"}").put("renderChain", renderChain);
        return new FilterPackage(json, 7, "high", true).loadRenderChain(size, watermarked);
    }

    // The chain holds every effect, then every blend, a transform, a split input and three
    // unusable entries. On top of the per-type checks, this shows that each uniform or attribute
    // any pass asks for is declared in that pass's shaders.
    @Test public void everyEffectAndBlendOfAnIndexRendersWithItsShaderNames() throws Exception {
        JSONArray renderChain = new JSONArray();
        for (String type : EFFECTS.split(" ")) renderChain.put(effect(type));
        for (String mode : BLENDS.split(" ")) {
            renderChain.put(new JSONObject().put("blend", new JSONObject().put("blendmode", mode)
                    .put("images", new JSONArray().put(new JSONObject().put("imagePath", "lut.png").put("pictureOrientation", "All")))));
        }
        renderChain.put(new JSONObject().put("transform", new JSONObject().put("rotation", 90)));
        renderChain.put(new JSONObject("{\"splitinput\":{\"firstRenderChain\":[{\"effect\":{\"type\":\"Grayscale\"}}],"
                + "\"secondRenderChain\":[],\"combineBlendmode\":\"Multiply\"}}"));
        // Three entries the loader can't use: a plain string, an object with an unknown key, and
        // an unknown effect type.
        renderChain.put("not an object").put(new JSONObject().put("sticker", 1)).put(effect("NoSuchEffect"));

        Size buffer = new Size(1280, 1708);
        List<Filter> filters = chain(renderChain, buffer, true);
        // 61 effects + 24 blends + transform + split input give 87. Only two of the three unusable
        // entries come back as NoOp, and a Watermark closes the list at index 89, making 90.
        assertEquals(61 + 24 + 2 + 2 + 1, filters.size());
        assertTrue(filters.get(8) instanceof ContrastEffect);
        assertTrue(filters.get(61 + 3) instanceof MaskBlend);
        assertTrue(filters.get(85) instanceof Transform);
        assertTrue(filters.get(86) instanceof SplitInput);
        assertTrue(filters.get(87) instanceof NoOp && filters.get(88) instanceof NoOp);
        assertTrue(filters.get(89) instanceof Watermark);
        assertTrue(filters.get(24) instanceof ToneCurveEffect);
        for (Filter filter : filters) {
            String name = filter.getClass().getSimpleName();
            // valid() must be false for just the Crosshatch, Halftone and PolkaDot classes and
            // true for the rest. The class name is used as the failure message.
            assertEquals(name, !name.matches("Crosshatch.*|Halftone.*|PolkaDot.*"), filter.valid()); // no high precision here
        }

        // The 600x800 input is rendered into the 1280x1708 buffer, and the result takes the
        // buffer's size.
        Bitmap picture = new PicturePipeline(filters, buffer, new Transformation()).renderToBitmap(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888));
        assertEquals(1280, picture.getWidth());
        assertEquals(1708, picture.getHeight());
        assertEquals(new ArrayList<String>(), GlLog.undeclared);
    }

    // Vignette gets its colour and end from the JSON. Hue gets 180. Contrast gets nothing, so
    // defaults must reach the shader.
    @Test public void effectParametersAndDefaultsReachTheirUniforms() throws Exception {
        JSONArray renderChain = new JSONArray()
                .put(new JSONObject("{\"effect\":{\"type\":\"Vignette\",\"color\":\"FF8000\",\"vignetteEnd\":0.75}}"))
                .put(new JSONObject("{\"effect\":{\"type\":\"Hue\",\"hue\":180}}"))
                .put(new JSONObject("{\"effect\":{\"type\":\"Contrast\"}}"));
        List<Filter> filters = chain(renderChain, new Size(640, 854), false);
        // Passing watermarked = false leaves out the trailing Watermark.
        assertEquals(3, filters.size()); // no watermark unless asked for
        new PicturePipeline(filters, new Size(640, 854), new Transformation()).renderToBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The hex colour FF8000 splits into 255, 128 and 0, each divided by 255: 1, about 0.502,
        // and 0.
        assertArrayEquals(new float[]{1f, 128 / 255f, 0f}, GlLog.values.get("vignetteColor"), 1e-6f);
        // vignetteStart is absent from the JSON, so 0.5 is its default.
        assertArrayEquals(new float[]{.5f}, GlLog.values.get("vignetteStart"), 0);
        assertArrayEquals(new float[]{.75f}, GlLog.values.get("vignetteEnd"), 0);
        // A hue of 180 degrees arrives in radians: 180 * pi / 180 = pi.
        assertArrayEquals(new float[]{(float) Math.PI}, GlLog.values.get("hueAdjust"), 1e-6f);
        assertArrayEquals(new float[]{1f}, GlLog.values.get("contrast"), 0);
    }

    // The points are (output, input). The composite maps 0 to 64 and 255 to 255, and red maps 0 to
    // 255 and 255 to 0. Entry 0: red 0 -> 255 -> composite 255 gives FF; green and blue have no
    // curve, so 0 -> composite 64 gives 40; the result is FFFF4040. Entry 255: red 255 -> 0 -> 64
    // gives 40, and green and blue 255 -> 255, so FF40FFFF.
    @Test public void toneCurveMapsEachChannelThroughItsCurveThenTheComposite() {
        // composite 0 -> 64, 255 -> 255; red inverted; green and blue left out
        new ToneCurveEffect(new ByteArrayInputStream(acv(new int[]{64, 0, 255, 255}, new int[]{255, 0, 0, 255})));
        assertEquals(256, Uploads.pixels.length);
        assertEquals(0xFFFF4040, Uploads.pixels[0]);
        assertEquals(0xFF40FFFF, Uploads.pixels[255]);
        try {
            // Cutting the 14-byte file to 7 bytes stops it partway through the first point, and
            // the constructor must throw.
            new ToneCurveEffect(new ByteArrayInputStream(Arrays.copyOf(acv(new int[]{0, 0, 255, 255}), 7)));
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test public void cameraSizesAndViewportFollowThePackageRatio() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        NativeCamera camera = NativeCamera.back();
        // The sizes asked for are 640x854 for the preview area and 1280x1708 for the buffer.
        Transformation t = camera.setOptimalSizes(new Size(640, 854), new Size(1280, 1708));
        // the sensor lies at 90 degrees: its 640x480 preview and 800x600 picture stand upright
        Camera.Parameters chosen = ReflectionHelpers.<Camera>getField(camera, "camera").getParameters();
        assertEquals(640, chosen.getPreviewSize().width);
        assertEquals(800, chosen.getPictureSize().width);
        assertEquals(Rotation.DEGREE_90, t.rotation);
        assertTrue(t.verticalFlip);
        // 480 * 854 / (640 * 640) = 409920 / 409600, about 1.00078.
        assertEquals(480f * 854 / (640 * 640), t.heightScale, 1e-6f);

        // Portrait is 4:3 against the 1080 width: height 1080 * 4 / 3 = 1440, centred at y = (1920
        // - 1440) / 2 = 240.
        Rect portrait = new Size(1080, 1920).constrainedInnerRect(Size.Ratio.PORTRAIT);
        assertArrayEquals(new int[]{0, 240, 1080, 1440}, new int[]{portrait.x, portrait.y, portrait.width, portrait.height});
        // A square of 1080 is centred at y = (1920 - 1080) / 2 = 420.
        Rect square = new Size(1080, 1920).constrainedInnerRect(Size.Ratio.fromString("Square"));
        assertArrayEquals(new int[]{0, 420, 1080, 1080}, new int[]{square.x, square.y, square.width, square.height});
    }
}
