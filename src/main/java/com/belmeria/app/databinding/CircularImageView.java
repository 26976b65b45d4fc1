/*
 * Clips each draw of the image to a circle centred in the view, rebuilt from the current size on
 * every onDraw.
 */
package com.belmeria.app.databinding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that draws its image clipped to the largest circle that fits the view.
 */
public class CircularImageView extends AppCompatImageView {

    private final Path mClip = new Path();

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClip.reset();
        mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // Save and restore keep the clip from applying to anything drawn after the image; a
        // 200x100 view clips to radius 50 at (100, 50).
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
