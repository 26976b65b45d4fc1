/*
 * Wraps the JSON of one filter package together with its bundle id, output resolution and
 * watermark permission. The constructor reads the simple settings at once, with "pictureSize"
 * defaulting to "4:3" and jpegQuality to 0, and only notes whether a "canvas" key exists.
 * loadRenderChain turns each "renderChain" entry into a Filter through RenderChainFactory and can
 * append a watermark. loadCanvas refills the sticker and text lists through CanvasFactory.
 * imageSize and previewSize choose fixed pixel sizes from the ratio and resolution.
 */
package com.belmeria.app.model;

import com.belmeria.app.filters.Filter;
import com.belmeria.app.filters.Watermark;
import com.belmeria.app.graphics.Size;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterPackage {
    public final String filterID;
    public final int bundleID;
    public final String name;
    public final Size.Ratio ratio;
    public final String pictureOrientation;
    public final float jpegQuality;
    /**
     * Both lists stay empty until loadCanvas runs; it clears them before refilling them.
     */
    public final List<CanvasSticker> stickers = new ArrayList<>();
    public final List<CanvasText> texts = new ArrayList<>();

    public boolean hasCanvas = false; // Is set to true if the FilterPackage has any canvas part.
    /**
     * loadCanvas sets these two flags to true when it finds a matching entry and does not set them
     * back to false.
     */
    public boolean hasStickerImage = false; // Is set to true if the FilterPackage has any sticker image canvas part.
    public boolean hasStickerText = false; // Is set to true if the FilterPackage has any sticker text canvas part.

    private final JSONObject json;
    private final String resolution;
    private final boolean watermark;

    public FilterPackage(JSONObject json, int bundleID, String resolution,boolean watermark) throws JSONException {
        this.json = json;
        this.resolution = resolution;
        this.bundleID = bundleID;

        // When the key is absent, filterID and name are null.
        this.filterID = json.optString("filterID", null);
        this.name = json.optString("name", null);

        // A missing pictureSize falls back to "4:3" before Size.Ratio.fromString converts it.
        this.ratio = Size.Ratio.fromString(json.optString("pictureSize", "4:3"));
        this.pictureOrientation = json.optString("pictureOrientation", "Portrait");
        // A missing or non-numeric jpegQuality gives 0.
        this.jpegQuality = (float) json.optDouble("jpegQuality", 0);

        // This only records whether the key is present; the canvas entries are not parsed until
        // loadCanvas.
        this.hasCanvas = json.has("canvas");
        this.watermark = watermark;
    }

    /**
     * List of filters built from the package's render chain.
     *
     * @param imageSize requested size of the input image
     * @param watermarked append a watermark filter if the package allows it
     * @return list of filters
     * @throws RuntimeException if the render chain cannot be read or parsed
     */
    public List<Filter> loadRenderChain(Size imageSize, boolean watermarked) {
        // A new list of new Filter objects is built on every call; nothing is cached between
        // calls.
        List<Filter> renderChain = new ArrayList<>();
        // With no "renderChain" key the list stays empty, apart from a possible watermark.
        if (json.has("renderChain")) {
            JSONArray renderChainJson;
            try {
                // getJSONArray throws when the value is not an array; this is rethrown unchecked,
                // so callers need no JSON exception handling.
                renderChainJson = json.getJSONArray("renderChain");
            } catch (JSONException e) {
                throw new RuntimeException("JSON render chain could not be found.");
            }

            for (int i = 0; i < renderChainJson.length(); i++) {
                try {
                    // optJSONObject returns null for entries that are not objects, and those are
                    // skipped; for example [{...}, 5, {...}] yields two filters.
                    JSONObject j = renderChainJson.optJSONObject(i);
                    if (j != null) {
                        // A JSONException from the factory, including one from a nested
                        // split-input chain, aborts the whole chain.
                        final Filter filter = RenderChainFactory.create(j, bundleID, imageSize, ratio);
                        renderChain.add(filter);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException("Render chain could not be parsed.");
                }
            }
        }

        // The watermark is added only when the caller asks for it and the package allows it, and
        // it always goes at the end of the list.
        if(watermarked && this.watermark) {
            Watermark wmFilter = new Watermark(Watermark.Position.BOTTOM_LEFT, ratio);
            renderChain.add(wmFilter);
        }
        return renderChain;
    }

    /**
     * With resolution "high", PORTRAIT gives 1280x1708 and any other ratio gives 1280x1280; any
     * other resolution value gives 640x854 or 640x640. A null resolution throws
     * NullPointerException at the string switch.
     */
    public Size imageSize() {
        switch (resolution) {
            case "high":
                switch (ratio) {
                    case PORTRAIT:
                        return new Size(1280, 1708);
                    default:
                        return new Size(1280, 1280);
                }
            default:
                switch (ratio) {
                    case PORTRAIT:
                        return new Size(640, 854);
                    default:
                        return new Size(640, 640);
                }
        }
    }

    /**
     * The preview always uses the 640-wide sizes, whatever the resolution.
     */
    public Size previewSize() {
        switch (ratio) {
            case PORTRAIT:
                return new Size(640, 854);
            default:
                return new Size(640, 640);
        }
    }

    /**
     * Clearing first keeps repeated calls from adding the same entries twice.
     */
    public void loadCanvas() {
        stickers.clear();
        texts.clear();

        if (json.has("canvas")) {
            JSONArray canvasJson;
            try {
                canvasJson = json.getJSONArray("canvas");
            } catch (JSONException e) {
                throw new RuntimeException("JSON canvas could not be found.");
            }

            for (int i = 0; i < canvasJson.length(); i++) {
                JSONObject j = canvasJson.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (j == null) {
                    continue;
                }
                // An entry with both "sticker" and "text" keys adds an item to each list.
                if (j.has("sticker")) {
                    hasStickerImage = true;
                    stickers.add(CanvasFactory.createSticker(j));
                }
                if (j.has("text")) {
                    hasStickerText = true;
                    texts.add(CanvasFactory.createText(j));
                }
            }
        }
    }
}
