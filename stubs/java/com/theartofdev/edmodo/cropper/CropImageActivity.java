// Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by any registry): crops
// the source image without showing a window. It cuts the centre of the image to the asked aspect
// ratio, enlarges it to the minimum size, writes it as JPEG into the cache dir and answers
// RESULT_OK with the file's Uri (RESULT_CANCELED when the image can't be read). Written from this
// app's callers.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try {
            Uri cropped = crop((Uri) in.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE),
                    in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0),
                    in.getIntExtra(CropImage.EXTRA_MIN_WIDTH, 0), in.getIntExtra(CropImage.EXTRA_MIN_HEIGHT, 0));
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped));
        } catch (IOException | RuntimeException e) {
            Log.e("CropImageActivity", "cannot crop the image", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Uri crop(Uri source, int aspectX, int aspectY, int minWidth, int minHeight) throws IOException {
        Bitmap image;
        try (InputStream stream = getContentResolver().openInputStream(source)) {
            image = BitmapFactory.decodeStream(stream);
        }
        if (image == null) {
            throw new IOException("not an image: " + source);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        Bitmap result = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2, width, height);
        if (width < minWidth || height < minHeight) {
            float scale = Math.max((float) minWidth / width, (float) minHeight / height);
            result = Bitmap.createScaledBitmap(result, Math.round(width * scale), Math.round(height * scale), true);
        }
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            result.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
