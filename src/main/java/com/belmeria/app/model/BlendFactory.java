/*
 * Builds a Blend filter from a JSON blend description. It parses the JSON with Gson, picks the
 * overlay image that matches the current screen orientation, uploads that image as a texture and
 * pairs it with the blend mode.
 */
package com.belmeria.app.model;

import android.graphics.Bitmap;

import com.belmeria.app.FileManager;
import com.belmeria.app.filters.Blend;
import com.belmeria.app.global.ClientState;
import com.belmeria.app.global.ScreenOrientation;
import com.belmeria.app.graphics.Size;
import com.belmeria.app.graphics.Transformation;
import com.belmeria.app.opengl.Texture;
import com.google.gson.Gson;

public class BlendFactory {
    private static final Gson gson = new Gson();

    /**
     * Compares each image's pictureOrientation with the enum constant's name. With no match it
     * returns the first image, so an empty array throws.
     */
    private static String getImagePathByOrientation(EpicsBlend.EpicsBlendImage[] images, ScreenOrientation orientation) {
        for (EpicsBlend.EpicsBlendImage image : images) {
            if (image.pictureOrientation.equals(orientation.name())) {
                return image.imagePath;
            }
        }
        // fallback to first image
        return images[0].imagePath;
    }

    public static Blend create(String blendFileString, int bundleID, Size.Ratio ratio) {
        EpicsBlend epicsBlend = gson.fromJson(blendFileString, EpicsBlend.class);
        ScreenOrientation screenOrientation = ClientState.getInstance().getScreenOrientation();
        String imagePath = getImagePathByOrientation(epicsBlend.images, screenOrientation);
        Bitmap overlay = FileManager.readImageFromBundles(bundleID, imagePath);
        Texture texture = new Texture(overlay);
        overlay.recycle();
        Transformation transformation = new Transformation();
        // A square ratio shrinks the overlay height scale from its default of 1 to 0.75.
        if(ratio == Size.Ratio.SQUARE) transformation.heightScale = 0.75f;
        return Blend.create(epicsBlend.blendmode, texture, transformation);
    }
}
