/*
 * Shows one sticker as an image stretched to fit its view, on top of the behaviour StickerView
 * supplies. The pixel size comes from the bitmap scaled by the screen-to-picture ratio, and the
 * move, resize, rotate and delete permissions and the position come from a CanvasSticker.
 */
package com.belmeria.app.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.belmeria.app.model.CanvasSticker;

public class StickerImageView extends StickerView {
    private String owner_id;
    private ImageView mainView;

    public StickerImageView(Context context) {
        super(context);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getMainView() {
        // Created lazily; the image setters below use mainView directly, so they rely on this
        // having run first.
        if (mainView == null) {
            mainView = new ImageView(getContext());
            mainView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        return mainView;
    }

    public void setImageBitmap(Bitmap bmp, float screenToPictureRatio, float scale) {
        // A 400x200 bitmap with ratio 0.5 becomes 200x100; the sticker's own scale is passed on
        // separately.
        int w = Math.round(bmp.getWidth() * screenToPictureRatio);
        int h = Math.round(bmp.getHeight() * screenToPictureRatio);
        setSize(w, h, scale);
        mainView.setImageBitmap(bmp);
    }

    public void setProperties(CanvasSticker sticker){

        float maxWidth = sticker.constrainedWidth, maxHeight = sticker.constrainedHeight;
        // !(x > 0) also catches zero, negative and NaN values, all of which become 1.0.
        if (!(maxWidth > 0)) maxWidth = 1.0f;
        if (!(maxHeight > 0)) maxHeight = 1.0f;
        setMaxSize(maxWidth, maxHeight);

        setRotatable(sticker.userCanRotate);
        setTranslatable(sticker.userCanChangePosition);
        setScalable(sticker.userCanResize);
        setErasable(sticker.userCanDelete);
        setEditable(false);

        setPosition(sticker.position, sticker.positionOffsetX, sticker.positionOffsetY);
    }

    public void setImageResource(int res_id) {
        mainView.setImageResource(res_id);
    }

    public void setImageDrawable(Drawable drw) {
        mainView.setImageDrawable(drw);
    }

    /**
     * Throws if the drawable is missing or is not a BitmapDrawable.
     */
    public Bitmap getImageBitmap() {
        return ((BitmapDrawable) mainView.getDrawable()).getBitmap();
    }

    @Override
    public void onTextChanged(String text) {

    }
}
