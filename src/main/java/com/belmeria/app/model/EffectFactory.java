/*
 * Turns one JSON filter description into a ready Filter for an image of a given size. create reads
 * the required "type" string, derives per-texel step sizes and the height-to-width ratio from the
 * size, and then picks one effect class by type name, taking most parameters from the JSON with a
 * fixed default when a key is absent. Colors arrive as hex strings and are turned into 0..1
 * channel floats by the hex helpers. ToneCurve and Lookup also load a file from the bundle named
 * by bundleID, and unknown type names yield a NoOp filter instead of an error.
 */
package com.belmeria.app.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import com.belmeria.app.FileManager;
import com.belmeria.app.filters.AdaptiveThresholdEdgeDetectionEffect;
import com.belmeria.app.filters.AverageLuminanceThresholdEffect;
import com.belmeria.app.filters.BilateralBlurEffect;
import com.belmeria.app.filters.BoxBlurEffect;
import com.belmeria.app.filters.BrightnessEffect;
import com.belmeria.app.filters.BulgeEffect;
import com.belmeria.app.filters.CannyEdgeDetectionEffect;
import com.belmeria.app.filters.ColorInvertEffect;
import com.belmeria.app.filters.ContrastEffect;
import com.belmeria.app.filters.CrosshatchEffect;
import com.belmeria.app.filters.DilationEffect;
import com.belmeria.app.filters.EmbossEffect;
import com.belmeria.app.filters.ErosionEffect;
import com.belmeria.app.filters.ExposureEffect;
import com.belmeria.app.filters.FalseColorEffect;
import com.belmeria.app.filters.Filter;
import com.belmeria.app.filters.GammaEffect;
import com.belmeria.app.filters.GaussianBlurEffect;
import com.belmeria.app.filters.GaussianPositionBlurEffect;
import com.belmeria.app.filters.GaussianSelectiveBlurEffect;
import com.belmeria.app.filters.GrayscaleEffect;
import com.belmeria.app.filters.HalftoneEffect;
import com.belmeria.app.filters.HazeEffect;
import com.belmeria.app.filters.HighlightsAndShadowsEffect;
import com.belmeria.app.filters.HueEffect;
import com.belmeria.app.filters.InvertedSobelEdgeDetectionEffect;
import com.belmeria.app.filters.InvertedThresholdEdgeDetectionEffect;
import com.belmeria.app.filters.LevelsEffect;
import com.belmeria.app.filters.LookupEffect;
import com.belmeria.app.filters.LuminanceThresholdEffect;
import com.belmeria.app.filters.MonochromeEffect;
import com.belmeria.app.filters.MotionBlurEffect;
import com.belmeria.app.filters.NoOp;
import com.belmeria.app.filters.OpacityEffect;
import com.belmeria.app.filters.PinchEffect;
import com.belmeria.app.filters.PixelatePositionEffect;
import com.belmeria.app.filters.PixellateEffect;
import com.belmeria.app.filters.PolarPixellateEffect;
import com.belmeria.app.filters.PolkaDotEffect;
import com.belmeria.app.filters.PosterizeEffect;
import com.belmeria.app.filters.RGBDilationEffect;
import com.belmeria.app.filters.RGBErosionEffect;
import com.belmeria.app.filters.ReplaceColorEffect;
import com.belmeria.app.filters.RgbEffect;
import com.belmeria.app.filters.SaturationEffect;
import com.belmeria.app.filters.SepiaEffect;
import com.belmeria.app.filters.SharpenEffect;
import com.belmeria.app.filters.SmoothToonEffect;
import com.belmeria.app.filters.SmoothWaterColorEffect;
import com.belmeria.app.filters.SobelEdgeDetectionEffect;
import com.belmeria.app.filters.SolidColor;
import com.belmeria.app.filters.SphereEffect;
import com.belmeria.app.filters.StretchEffect;
import com.belmeria.app.filters.SwirlEffect;
import com.belmeria.app.filters.ThresholdEdgeDetectionEffect;
import com.belmeria.app.filters.TiltShiftEffect;
import com.belmeria.app.filters.ToneCurveEffect;
import com.belmeria.app.filters.ToonEffect;
import com.belmeria.app.filters.UnsharpMaskEffect;
import com.belmeria.app.filters.VignetteEffect;
import com.belmeria.app.filters.WaterColorEffect;
import com.belmeria.app.filters.WhiteBalanceEffect;
import com.belmeria.app.filters.ZoomBlurEffect;
import com.belmeria.app.graphics.Size;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectFactory {

    private static String TAG = EffectFactory.class.getSimpleName();

    /**
     * Parses a hex color given without a leading '#' into an ARGB int. Six digits are read as
     * RRGGBB and come out fully opaque; eight digits are read as RRGGBBAA. Only these lengths fit:
     * seven digits make substring throw, digits past the eighth are ignored, and text
     * Color.parseColor can't read makes it throw IllegalArgumentException.
     */
    public static int hexToInt(String hex) {
        // RRGGBBAA is reordered to AARRGGBB as expected by Color.parseColor
        if (hex.length() > 6) {
            // Example: "FF000080" splits into alpha "80" and rgb "FF0000", giving "#80FF0000",
            // pure red with alpha 0x80.
            String alpha = hex.substring(6, 8);
            String rgb = hex.substring(0, 6);
            hex = alpha + rgb;
        }

        return Color.parseColor("#" + hex);
    }

    /**
     * Same parse as hexToInt, then red, green and blue are each divided by 255 to land in 0..1;
     * any alpha digits are dropped. Example: "FF8000" gives {1.0, about 0.502, 0.0}.
     */
    public static float[] hexToRgb(String hex) {
        int i = hexToInt(hex);
        return new float[] { Color.red(i) / 255.0F, Color.green(i) / 255.0F, Color.blue(i) / 255.0F };
    }

    /**
     * Like hexToRgb with alpha appended as a fourth 0..1 value; a six-digit string yields alpha
     * 1.0 because parseColor treats it as opaque.
     */
    public static float[] hexToRgba(String hex) {
        int i = hexToInt(hex);
        return new float[] { Color.red(i) / 255.0F, Color.green(i) / 255.0F, Color.blue(i) / 255.0F, Color.alpha(i) / 255.0F };
    }

    /**
     * org.json's optDouble returns the fallback when the key is missing or its value can't be read
     * as a number, so a malformed option falls back silently instead of failing.
     */
    public static float optFloat(JSONObject object, String name, float fallback) {
        return (float) object.optDouble(name, fallback);
    }

    /**
     * Shorthand readers for keys shared by several effects; each only fixes the key name passed to
     * optFloat.
     */
    public static float optIntensity(JSONObject object, float fallback) {
        return optFloat(object, "intensity", fallback);
    }

    public static float optRadius(JSONObject object, float fallback) {
        return optFloat(object, "radius", fallback);
    }

    /**
     * The same "blurRadiusInPixels" key is also read directly with optFloat by the
     * CannyEdgeDetection, AdaptiveThresholdEdgeDetection and SmoothToon cases.
     */
    public static float optBlurRadius(JSONObject object, float fallback) {
        return optFloat(object, "blurRadiusInPixels", fallback);
    }

    public static float optFractionalPixelWidth(JSONObject object, float fallback) {
        return optFloat(object, "fractionalWidthOfAPixel", fallback);
    }

    /**
     * jsonFilter must carry a string "type"; bundleID names the bundle that ToneCurve and Lookup
     * load their files from; size gives the pixel dimensions used for texel steps and the aspect
     * ratio. Unrecognized types become NoOp rather than an error.
     */
    public static Filter create(JSONObject jsonFilter, int bundleID, Size size) {
        String type;
        try {
            type = jsonFilter.getString("type");
        } catch(JSONException e) {
            // A missing "type" key is rethrown as a RuntimeException with neither message nor
            // cause, so the JSON error detail is not carried along.
            throw new RuntimeException();
        }


        // Size of one texel in normalized texture coordinates
        float mWidth = 1f / size.width;
        // Example: a 1080x1920 image gives mWidth of about 0.000926 and mHeight of about 0.000521.
        // A zero width or height gives Infinity here, since this is float division and does not
        // throw.
        float mHeight = 1f / size.height;
        // Float division of height by width: a 1080x1920 image gives about 1.778.
        float ratio =  (float) size.height / size.width;

        // Center points are read once for every type, whether or not the chosen effect uses them.
        // centerX/centerY feed Vignette, Swirl, Bulge, Pinch, Stretch, Sphere, PolarPixellate and
        // PixellatePosition; blurCenterX/blurCenterY feed only GaussianPositionBlur and ZoomBlur.
        // Each defaults to 0.5.
        float x = optFloat(jsonFilter, "centerX", .5f);
        float y = optFloat(jsonFilter, "centerY", .5f);
        float cbx = optFloat(jsonFilter, "blurCenterX", 0.5f);
        float cby = optFloat(jsonFilter, "blurCenterY", 0.5f);

        Filter filter;

        // Type names must match exactly, including case.
        switch (type) {
            case "GaussianBlur":
                // Built through a static factory rather than a constructor, with
                // blurRadiusInPixels defaulting to 2.
                filter = GaussianBlurEffect.multiComponent(optBlurRadius(jsonFilter, 2.0f), mWidth, mHeight);
                break;
            case "GaussianSelectiveBlur":
                filter = new GaussianSelectiveBlurEffect(optBlurRadius(jsonFilter, 5f),
                                                         optFloat(jsonFilter, "excludeCircleRadius", .18f),
                                                         optFloat(jsonFilter, "excludeCirclePointX", .5f),
                                                         optFloat(jsonFilter, "excludeCirclePointY", .5f),
                                                         optFloat(jsonFilter, "excludeBlurSize", .095f),
                                                         mWidth,
                                                         mHeight,
                                                         ratio);
                break;
            case "GaussianPositionBlur":
                // Reads "blurRadius", not the blurRadiusInPixels key that optBlurRadius uses.
                filter = new GaussianPositionBlurEffect(optFloat(jsonFilter, "blurRadius", 1f), cbx, cby, optFloat(jsonFilter, "blurSize", 1f), mWidth, mHeight, ratio);
                break;
            case "BilateralBlur":
                filter = new BilateralBlurEffect(optFloat(jsonFilter, "distanceNormalizationFactor", 8f), mWidth, mHeight);
                break;
            case "MotionBlur":
                // blurAngle is read with optInt, so a fractional angle such as 45.7 becomes 45;
                // this effect takes the Size itself instead of texel steps.
                filter = new MotionBlurEffect(optFloat(jsonFilter, "blurSize", 1f), jsonFilter.optInt("blurAngle", 0), size);
                break;
            case "ZoomBlur":
                filter = new ZoomBlurEffect(optFloat(jsonFilter, "blurSize", 1f), cbx, cby);
                break;
            case "TiltShift":
                filter = new TiltShiftEffect(optBlurRadius(jsonFilter, 7f), optFloat(jsonFilter, "topFocusLevel", .4f), optFloat(jsonFilter, "bottomFocusLevel", .6f), optFloat(jsonFilter, "focusFallOffRate", .2f), mWidth, mHeight);
                break;
            case "Vignette":
                // A six-digit color is expected; an eight-digit one is accepted but hexToRgb
                // discards its alpha.
                float[] color = hexToRgb(jsonFilter.optString("color", "000000"));
                filter = new VignetteEffect(color[0], color[1], color[2], x, y, optFloat(jsonFilter, "vignetteStart", 0.5f), optFloat(jsonFilter, "vignetteEnd", 0.5f));
                break;
            case "Contrast":
                filter = new ContrastEffect(optFloat(jsonFilter, "contrast", 1.0f));
                break;
            case "ColorInvert":
                filter = new ColorInvertEffect();
                break;
            case "Gamma":
                filter = new GammaEffect(optFloat(jsonFilter, "gamma", 1f));
                break;
            case "Saturation":
                filter = new SaturationEffect(optFloat(jsonFilter, "saturation", 1f));
                break;
            case "Brightness":
                filter = new BrightnessEffect(optFloat(jsonFilter, "brightness", 0f));
                break;
            case "Grayscale":
                filter = new GrayscaleEffect();
                break;
            case "Monochrome":
                float[] colorMono = hexToRgb(jsonFilter.optString("color", "FFFFFF"));
                filter = new MonochromeEffect(optIntensity(jsonFilter, 1f), colorMono[0], colorMono[1], colorMono[2]);
                break;
            case "Sepia":
                filter = new SepiaEffect(optIntensity(jsonFilter, 1f));
                break;
            case "Hue":
                // Degrees become radians: the default 90 gives (90 / 360) * 2 * pi, about 1.571.
                filter = new HueEffect((optFloat(jsonFilter, "hue", 90f) / 360f) * 2 * (float) Math.PI);
                break;
            case "RGB":
                filter = new RgbEffect(optFloat(jsonFilter, "red", 1f), optFloat(jsonFilter, "green", 1f), optFloat(jsonFilter, "blue", 1f));
                break;
            case "Opacity":
                filter = new OpacityEffect(optFloat(jsonFilter, "opacity", 1f));
                break;
            case "HighlightShadow":
                filter = new HighlightsAndShadowsEffect(optFloat(jsonFilter, "shadows", 0f), optFloat(jsonFilter, "highlights", 1f));
                break;
            case "WhiteBalance":
                filter = new WhiteBalanceEffect(optFloat(jsonFilter, "temperature", 5000f), optFloat(jsonFilter, "tint", 0f));
                break;
            case "Emboss":
                filter = new EmbossEffect(optFloat(jsonFilter, "intensity", 1f), mWidth, mHeight);
                break;
            case "Posterize":
                // colorLevels is read as an int, so a fractional value is truncated by optInt.
                filter = new PosterizeEffect(jsonFilter.optInt("colorLevels", 10));
                break;
            case "UnsharpMask":
                filter = new UnsharpMaskEffect(optBlurRadius(jsonFilter, 4f), optIntensity(jsonFilter, 1f), mWidth, mHeight);
                break;
            case "ToneCurve":
                // optString without a fallback returns an empty string for a missing key, so this
                // check rejects both an absent and an empty path.
                String acvPath = jsonFilter.optString("acvPath");
                if (acvPath.isEmpty()) {
                    throw new RuntimeException("No acv path for tone curve effect found.");
                }

                try {
                    // The opened stream is handed to ToneCurveEffect and is not closed in this
                    // method. A missing file becomes a RuntimeException that does not keep the
                    // FileNotFoundException as its cause.
                    InputStream stream = FileManager.readAsStreamFromBundle(bundleID, acvPath);
                    filter = new ToneCurveEffect(stream);
                } catch (FileNotFoundException e) {
                    throw new RuntimeException("Tone curve ACV file could not be found.");
                }

                break;
            case "Sharpen":
                filter = new SharpenEffect(optFloat(jsonFilter, "sharpness", 0), mWidth, mHeight);
                break;
            case "Dilation":
                filter = new DilationEffect(optFloat(jsonFilter, "dilationRadius", 1), mWidth, mHeight);
                break;
            case "RGBDilation":
                filter = new RGBDilationEffect(optFloat(jsonFilter, "dilationRadius", 1), mWidth, mHeight);
                break;
            case "Erosion":
                filter = new ErosionEffect(optFloat(jsonFilter, "erosionRadius", 1), mWidth, mHeight);
                break;
            case "RGBErosion":
                filter = new RGBErosionEffect(optFloat(jsonFilter, "erosionRadius", 1), mWidth, mHeight);
                break;
            case "Swirl":
                filter = new SwirlEffect(optRadius(jsonFilter, 0.5f), x, y, optFloat(jsonFilter, "angle", 1));
                break;
            case "Bulge":
                filter = new BulgeEffect(optRadius(jsonFilter, 0.25f), x, y, optFloat(jsonFilter, "scale", 0.5f));
                break;
            case "Pinch":
                filter = new PinchEffect(optRadius(jsonFilter, 0.5f), x, y, optFloat(jsonFilter, "scale", 1), ratio);
                break;
            case "Stretch":
                filter = new StretchEffect(x, y);
                break;
            case "Sphere":
                filter = new SphereEffect(optRadius(jsonFilter, 0.25f), x, y, optFloat(jsonFilter, "refractiveIndex", 0.71f), ratio);
                break;
            case "Exposure":
                filter = new ExposureEffect(optFloat(jsonFilter, "exposure", 0));
                break;
            case "WaterColor":
                filter = new WaterColorEffect(optRadius(jsonFilter, 1f), mWidth, mHeight);
                break;
            case "SmoothWaterColor":
                filter = new SmoothWaterColorEffect(optRadius(jsonFilter, 1f), mWidth, mHeight);
                break;
            case "CannyEdgeDetection":
                filter = new CannyEdgeDetectionEffect(optFloat(jsonFilter, "blurRadiusInPixels", 2f), optFloat(jsonFilter, "upperThreshold", 0.4f), optFloat(jsonFilter, "lowerThreshold", 0.1f), mWidth, mHeight);
                break;
            case "SobelEdgeDetection":
                filter = new SobelEdgeDetectionEffect(optFloat(jsonFilter, "edgeStrength", 1), mWidth, mHeight);
                break;
            case "InvertedSobelEdgeDetection":
                filter = new InvertedSobelEdgeDetectionEffect(optFloat(jsonFilter, "edgeStrength", 1), mWidth, mHeight);
                break;
            case "ThresholdEdgeDetection":
                filter = new ThresholdEdgeDetectionEffect(optFloat(jsonFilter, "edgeStrength", 1), optFloat(jsonFilter, "threshold", .8f), mWidth, mHeight);
                break;
            case "InvertedThresholdEdgeDetection":
                filter = new InvertedThresholdEdgeDetectionEffect(optFloat(jsonFilter, "edgeStrength", 1), optFloat(jsonFilter, "threshold", .8f), mWidth, mHeight);
                break;
            case "AdaptiveThresholdEdgeDetection":
                float blurRadius = optFloat(jsonFilter, "blurRadiusInPixels", 4);
                filter = new AdaptiveThresholdEdgeDetectionEffect(blurRadius, mWidth, mHeight);
                break;
            case "ReplaceColor":
                float[] colorReplace = hexToRgb(jsonFilter.optString("colorToReplace", "000080"));
                filter = new ReplaceColorEffect(optFloat(jsonFilter, "thresholdSensitivity", .4f), optFloat(jsonFilter, "smoothing", .1f), colorReplace[0], colorReplace[1], colorReplace[2]);
                break;
            case "Toon":
                // quantizationLevels is read as a float here, unlike Posterize's integer
                // colorLevels.
                filter = new ToonEffect(optFloat(jsonFilter, "threshold", .2f), optFloat(jsonFilter, "quantizationLevels", 10), mWidth, mHeight);
                break;
            case "SmoothToon":
                jsonFilter.toString();

                filter = new SmoothToonEffect(optFloat(jsonFilter, "threshold", .2f), optFloat(jsonFilter, "quantizationLevels", 10), optFloat(jsonFilter, "blurRadiusInPixels", 2), mWidth, mHeight);
                break;
            case "SolidColor":
                // Read as RRGGBBAA through hexToRgba, so the fourth component is alpha; a
                // six-digit color gives alpha 1.0.
                float[] solidColor = hexToRgba(jsonFilter.optString("color", "00000000"));
                Log.d("foo", solidColor.toString());
                filter = new SolidColor(solidColor[0], solidColor[1], solidColor[2], solidColor[3]);
                break;
            case "Haze":
                filter = new HazeEffect(optFloat(jsonFilter, "distance", 0.2f), optFloat(jsonFilter, "slope", 0f));
                break;
            case "LuminanceThreshold":
                filter = new LuminanceThresholdEffect(optFloat(jsonFilter, "threshold", .5f));
                break;
            case "AverageLuminanceThreshold":
                filter = new AverageLuminanceThresholdEffect(optFloat(jsonFilter, "thresholdMultiplier", 1f));
                break;
            case "Pixellate":
                // Pixellate, PixellatePosition, PolkaDot and Halftone share the
                // fractionalWidthOfAPixel key with default 0.05, and each also receives the aspect
                // ratio.
                filter = new PixellateEffect(optFractionalPixelWidth(jsonFilter, .05f), ratio);
                break;
            case "PolarPixellate":
                // Takes separate pixelWidth and pixelHeight, both defaulting to 0.5, and no aspect
                // ratio.
                filter = new PolarPixellateEffect(x, y, optFloat(jsonFilter, "pixelWidth", .5f), optFloat(jsonFilter, "pixelHeight", .5f));
                break;
            case "PixellatePosition":
                filter = new PixelatePositionEffect(optFractionalPixelWidth(jsonFilter, .05f), x, y, optRadius(jsonFilter, .5f), ratio);
                break;
            case "PolkaDot":
                filter = new PolkaDotEffect(optFractionalPixelWidth(jsonFilter, .05f), optFloat(jsonFilter, "dotScaling", .5f), ratio);
                break;
            case "Halftone":
                filter = new HalftoneEffect(optFractionalPixelWidth(jsonFilter, .05f), ratio);
                break;
            case "Crosshatch":
                filter = new CrosshatchEffect(optFloat(jsonFilter, "crossHatchSpacing", .03f), optFloat(jsonFilter, "lineWidth", .003f));
                break;
            case "Lookup":
                // As with ToneCurve, a missing or empty path is rejected before any file access.
                String lookupImagePath = jsonFilter.optString("lookupImagePath");
                if (lookupImagePath.isEmpty()) {
                    throw new RuntimeException("No lookup image path for lookup effect found.");
                }

                Bitmap bitmap = FileManager.readImageFromBundles(bundleID, lookupImagePath);
                filter = new LookupEffect(bitmap);
                // The bitmap is recycled as soon as the effect is constructed, so LookupEffect
                // must finish reading its pixels inside its constructor and must not keep using
                // the bitmap afterwards.
                bitmap.recycle();

                break;
            case "FalseColor":
                float[] firstColor = hexToRgb(jsonFilter.optString("firstColor", "000080"));
                float[] secondColor = hexToRgb(jsonFilter.optString("secondColor", "FF0000"));
                filter = new FalseColorEffect(firstColor[0], firstColor[1], firstColor[2], secondColor[0], secondColor[1], secondColor[2]);
                break;
            case "Levels":
                // Fifteen values, five per channel in red, green, blue order: input min, mid and
                // max, then output min and max. Each channel defaults to 0, 1, 1, 0, 1.
                filter = new LevelsEffect(optFloat(jsonFilter, "redMin", 0f), optFloat(jsonFilter, "redMid", 1f), optFloat(jsonFilter, "redMax", 1f), optFloat(jsonFilter, "redMinOut", 0f), optFloat(jsonFilter, "redMaxOut", 1f),
                                          optFloat(jsonFilter, "greenMin", 0f), optFloat(jsonFilter, "greenMid", 1f), optFloat(jsonFilter, "greenMax", 1f), optFloat(jsonFilter, "greenMinOut", 0f), optFloat(jsonFilter, "greenMaxOut", 1f),
                                          optFloat(jsonFilter, "blueMin", 0f), optFloat(jsonFilter, "blueMid", 1f), optFloat(jsonFilter, "blueMax", 1f), optFloat(jsonFilter, "blueMinOut", 0f), optFloat(jsonFilter, "blueMaxOut", 1f));
                break;
            case "BoxBlur":
                filter = new BoxBlurEffect(optBlurRadius(jsonFilter, 2f), mWidth, mHeight);
                break;
            default:
                // A misspelled or wrongly cased type therefore leaves that filter doing nothing,
                // with no error raised.
                filter = new NoOp();
                break;
        }
        return filter;
    }

}
