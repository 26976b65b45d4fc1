/*
 * Manages sticker image and text views laid over the preview in a FrameLayout for the current
 * filter package. applyPackage throws away the previous views and builds new ones from the
 * package; setVisiblility shows or hides their edit controls; toBitmap renders the container and
 * overlays it on a photo. setVisiblility and toBitmap read currentPackage, so applyPackage must
 * run first.
 */
package com.belmeria.app.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.belmeria.app.CameraActivity;
import com.belmeria.app.FileManager;
import com.belmeria.app.R;
import com.belmeria.app.model.CanvasText;
import com.belmeria.app.model.FilterPackage;

import java.util.ArrayList;

public class StickerCanvas {
    private FrameLayout container;
    private Context context;
    private ArrayList<StickerTextView> textViews;
    private ArrayList<StickerImageView> imageViews;
    private FilterPackage currentPackage;

    public StickerCanvas(Context context, FrameLayout layout) {
        this.container = layout;
        this.context = context;
        textViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        // Has no effect at construction, since both lists are still empty.
        setGone();
    }

    private void setGone() {
        for (StickerTextView textView : textViews)
            textView.setVisibility(View.GONE);
        for (StickerImageView imageView : imageViews)
            imageView.setVisibility(View.GONE);
    }

    private void clearViews() {
        for (StickerTextView textView : textViews)
            container.removeView(textView);
        for (StickerImageView imageView : imageViews)
            container.removeView(imageView);

        textViews.clear();
        imageViews.clear();
    }

    void applyPackage(FilterPackage filterPackage, float screenToPictureRatio) {
        currentPackage = filterPackage;
        setGone();
        clearViews();
        // Sticker files are looked up with the bundle ID stored in CameraActivity, not one taken
        // from filterPackage.
        int bundleID = CameraActivity.sActiveBundleID;
        if (filterPackage.hasCanvas) {
            filterPackage.loadCanvas();
            if (filterPackage.hasStickerImage) {
                for (int i = 0; i < filterPackage.stickers.size(); i++) {
                    StickerImageView imageView = new StickerImageView(context);
                    container.addView(imageView);
                    // Only the first image of each sticker is shown.
                    Bitmap bmp = FileManager.readImageFromBundles(bundleID, filterPackage.stickers.get(i).images[0].imagePath);
                    float scale = filterPackage.stickers.get(i).scale;
                    // A scale of 0 means none was given and is treated as 1.
                    if (scale == 0)
                        scale = 1.0f;
                    imageView.setImageBitmap(bmp, screenToPictureRatio, scale);
                    imageView.setProperties(filterPackage.stickers.get(i));
                    imageView.setVisibility(View.VISIBLE);

                    imageViews.add(imageView);
                }
            }
            if (filterPackage.hasStickerText) {
                for (int i = 0; i < filterPackage.texts.size(); i++) {
                    StickerTextView textView = new StickerTextView(context);
                    container.addView(textView);
                    CanvasText currentText = filterPackage.texts.get(i);

                    textView.setProperties(bundleID, currentText);
                    // All text stickers share the same view id.
                    textView.setId(R.id.sticker_text);
                    textView.setVisibility(View.VISIBLE);

                    textViews.add(textView);
                }
            }
        }
    }

    void setVisiblility(boolean visibility) {
        if (currentPackage.hasStickerImage)
            for (StickerImageView imageView : imageViews)
                imageView.setControlsVisibility(visibility);
        if (currentPackage.hasStickerText)
            for (StickerTextView textView : textViews)
                textView.setControlsVisibility(visibility);
    }

    /**
     * Hides the edit controls so they are not captured, and leaves them hidden afterwards. The
     * drawing cache is built, overlaid on the photo, then destroyed; without a canvas the photo
     * comes back unchanged.
     */
    Bitmap toBitmap(Bitmap bitmap) {
        if (currentPackage.hasCanvas) {
            setVisiblility(false);
            container.setDrawingCacheEnabled(true);
            container.buildDrawingCache();
            Bitmap stickerBmp = container.getDrawingCache();
            bitmap = BitmapProcessor.overlay(bitmap, stickerBmp);
            container.destroyDrawingCache();
        }
        return bitmap;
    }
}
