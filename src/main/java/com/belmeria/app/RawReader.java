/*
 * Reads raw resources through the application context: whole text files as strings, and watermark
 * images chosen by corner and image ratio. getInstance lazily creates one shared instance, and the
 * object holds no state of its own.
 */
package com.belmeria.app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belmeria.app.filters.Watermark;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.graphics.Size;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Read-only access to raw resources.
 */
public class RawReader {

    private static RawReader instance;

    private RawReader() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized RawReader getInstance() {
        if (instance == null) {
            instance = new RawReader();
        }
        return instance;
    }

    /**
     * Sizes the buffer from available(), fills it with one read call, and decodes the bytes with
     * the platform default charset.
     */
    public String readRaw(int res) {

        Resources resources = epicsApplication.getInstance().context.getResources();
        InputStream is = resources.openRawResource(res);
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(buffer);
            byteArrayOutputStream.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();

    }

    /**
     * Load the proper version of a watermark by desired position and image ratio
     */
    public Bitmap loadWatermark(Watermark.Position location, Size.Ratio imgRatio) {
        int resId = watermarkId(location, imgRatio);
        Resources resources = epicsApplication.getInstance().context.getResources();
        InputStream is = resources.openRawResource(resId);
        // decodeStream returns null when the resource isn't a decodable image; the finally closes
        // the stream whether decoding returns or throws.
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Portrait and square ratios each map to one resource per corner; any other ratio, or a
     * position other than these four corners, keeps the square bottom-left fallback. E.g. SQUARE
     * with TOP_RIGHT gives watermark_tr_portrait_square.
     */
    private int watermarkId(Watermark.Position location, Size.Ratio imgRatio) {
        // Falls back to the square bottom-left watermark
        int resId = R.raw.watermark_bl_portrait_square;
        switch (imgRatio) {
            case PORTRAIT:
                switch (location) {
                    case TOP_LEFT:
                        resId = R.raw.watermark_tl_portrait;
                        break;
                    case TOP_RIGHT:
                        resId = R.raw.watermark_tr_portrait;
                        break;
                    case BOTTOM_LEFT:
                        resId = R.raw.watermark_bl_portrait;
                        break;
                    case BOTTOM_RIGHT:
                        resId = R.raw.watermark_br_portrait;
                        break;
                }
                break;
            case SQUARE:
                switch (location) {
                    case TOP_LEFT:
                        resId = R.raw.watermark_tl_portrait_square;
                        break;
                    case TOP_RIGHT:
                        resId = R.raw.watermark_tr_portrait_square;
                        break;
                    case BOTTOM_LEFT:
                        resId = R.raw.watermark_bl_portrait_square;
                        break;
                    case BOTTOM_RIGHT:
                        resId = R.raw.watermark_br_portrait_square;
                        break;
                }
        }
        return resId;
    }

}
