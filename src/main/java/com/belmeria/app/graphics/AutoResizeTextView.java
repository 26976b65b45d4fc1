package com.belmeria.app.graphics;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A TextView whose text shrinks until it fits its bounds, never growing past the size last set by
 * setTextSize.
 */
public class AutoResizeTextView extends AppCompatTextView {

    private float maxTextSize;
    private int textWidth;
    private int textHeight;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
    }

    /**
     * Fits the text into the space the parent's layout size leaves this view and returns the
     * pixel size the text then takes.
     */
    public Size optimalSize(String text) {
        ViewGroup.LayoutParams parentBounds = ((View) getParent()).getLayoutParams();
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) getLayoutParams();
        fit(text, parentBounds.width - margins.leftMargin - margins.rightMargin,
                parentBounds.height - margins.topMargin - margins.bottomMargin);
        return new Size(textWidth, textHeight);
    }

    public int getTextWidth() {
        return textWidth;
    }

    public int getTextHeight() {
        return textHeight;
    }

    /**
     * A resized sticker gives the text new room.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitInto(getText(), w, h);
    }

    /**
     * Edited text is fitted into the room the sticker gives now; before the first layout there is
     * none, and onSizeChanged fits it.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (getWidth() > 0 && getHeight() > 0) {
            fitInto(text, getWidth(), getHeight());
        }
    }

    private void fitInto(CharSequence text, int w, int h) {
        fit(text.toString(), w - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                h - getCompoundPaddingTop() - getCompoundPaddingBottom());
    }

    /**
     * Binary search for the largest text size up to maxTextSize whose text fits.
     */
    private void fit(String text, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        float low = 1f;
        float high = maxTextSize;
        if (fits(paint, text, high, width, height)) {
            low = high;
        }
        while (high - low > 0.5f) {
            float middle = (low + high) / 2f;
            if (fits(paint, text, middle, width, height)) {
                low = middle;
            } else {
                high = middle;
            }
        }
        fits(paint, text, low, width, height);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }

    /**
     * Measures the text at the given size into textWidth and textHeight.
     */
    private boolean fits(TextPaint paint, String text, float size, int width, int height) {
        paint.setTextSize(size);
        String[] lines = text.split("\n");
        float widest = 0f;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        textWidth = (int) Math.ceil(widest);
        textHeight = (int) Math.ceil(paint.getFontSpacing() * lines.length);
        return textWidth <= width && textHeight <= height;
    }
}
