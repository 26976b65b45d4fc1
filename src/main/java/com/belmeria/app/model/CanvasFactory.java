/*
 * Turns JSON descriptions of canvas text and stickers into CanvasText and CanvasSticker objects.
 * Each setting is read with org.json opt methods, so absent keys take defaults. Sticker images are
 * decoded one by one with Gson.
 */
package com.belmeria.app.model;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class CanvasFactory {
    private static Gson gson = new Gson();

    /**
     * optDouble returns the fallback when the key is absent or not a number, and the double is
     * then narrowed to float.
     */
    private static float optFloat(JSONObject jsonObject, String name, float fallback) {
        return (float)jsonObject.optDouble(name, fallback);
    }

    /**
     * Reads the nested "text" object. String fields without an explicit default become the empty
     * string when absent, and every permission flag defaults to false.
     */
    public static CanvasText createText(JSONObject objectWithMaybeText) {
        JSONObject textObject = objectWithMaybeText.optJSONObject("text");
        // Arguments follow the CanvasText constructor order, which puts scale and rotation first,
        // then takes constrainedHeight before constrainedWidth, so the JSON constrainedWidth lands
        // in the parameter named constrainedHeight.
        CanvasText text = new CanvasText(
            textObject.optString("fontPath"),
            textObject.optString("text"),
            textObject.optString("autoTextType"),
            textObject.optString("textTransformation"),
            textObject.optString("textColor", "FFFFFFFF"),
            textObject.optString("outlineColor", "00000000"),
            optFloat(textObject,"outlineWidth", 0f),
            textObject.optString("textBackgroundColor", "00000000"),
            textObject.optString("textAlignment", "Left"),
            textObject.optString("position", "TopLeft"),
            optFloat(textObject,"customCenterX", 0.5f),
            optFloat(textObject,"customCenterY", 0.5f),
            optFloat(textObject,"scale", 1f),
            optFloat(textObject,"rotation", 0f),
            optFloat(textObject,"constrainedWidth", 0f),
            optFloat(textObject,"constrainedHeight", 0f),
            optFloat(textObject,"positionOffsetX", 0f),
            optFloat(textObject,"positionOffsetY", 0f),
            textObject.optBoolean("userCanResize", false),
            textObject.optBoolean("userCanRotate", false),
            textObject.optBoolean("userCanChangePosition", false),
            textObject.optBoolean("userCanDelete", false),
            textObject.optBoolean("userCanEditText", false)
        );
        return text;
    }

    public static CanvasSticker createSticker(JSONObject objectWithMaybeSticker) {
        JSONObject stickerObject = objectWithMaybeSticker.optJSONObject("sticker");

        // Stays null when the sticker has no images key, and CanvasSticker then receives that
        // null.
        CanvasSticker.StickerImage[] images = null;
        if(stickerObject.has("images")) {
            JSONArray imagesArray = stickerObject.optJSONArray("images");
            images = new CanvasSticker.StickerImage[imagesArray.length()];

            for(int i = 0; i < imagesArray.length(); ++i) {
                JSONObject imageObject = imagesArray.optJSONObject(i);
                // Each element is serialized back to a string and decoded by Gson into a
                // StickerImage.
                CanvasSticker.StickerImage image = gson.fromJson(imageObject.toString(), CanvasSticker.StickerImage.class);
                images[i] = image;
            }
        }

        // the constructor takes the constrained height before the width
        CanvasSticker sticker = new CanvasSticker(images, stickerObject.optString("position", "TopLeft"),
            optFloat(stickerObject,"constrainedHeight", 1f),
            optFloat(stickerObject,"constrainedWidth", 1f),
            optFloat(stickerObject,"customCenterX", 0.5f),
            optFloat(stickerObject,"customCenterY", 0.5f),
            optFloat(stickerObject,"positionOffsetX", 0f),
            optFloat(stickerObject,"positionOffsetY", 0f),
            optFloat(stickerObject,"scale", 1f),
            optFloat(stickerObject,"rotation", 0f),
            stickerObject.optBoolean("userCanResize", false),
            stickerObject.optBoolean("userCanRotate", false),
            stickerObject.optBoolean("userCanChangePosition", false),
            stickerObject.optBoolean("userCanDelete", false)
        );
        return sticker;
    }
}
