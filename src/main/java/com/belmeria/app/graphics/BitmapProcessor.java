package com.belmeria.app.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapProcessor {

    /**
     * A new bitmap of the picture's size: the picture with the layer stretched over all of it. The
     * layer is drawn at once, so it may be recycled afterwards; a null layer adds nothing.
     */
    public static Bitmap overlay(Bitmap picture, Bitmap layer) {
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(picture, 0, 0, null);
        if (layer != null) {
            android.graphics.Rect bounds = new android.graphics.Rect(0, 0, picture.getWidth(), picture.getHeight());
            canvas.drawBitmap(layer, null, bounds, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return result;
    }
}
