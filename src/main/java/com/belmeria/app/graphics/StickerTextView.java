/*
 * Turns a CanvasText description into a text sticker on screen. It supplies an AutoResizeTextView
 * as the main view of the StickerView frame. setProperties copies the model's font, text, colours,
 * outline, alignment, drag limits, rotation, permissions, size and position onto that view and
 * frame. Text edited in the sticker dialog comes back through onTextChanged.
 */
package com.belmeria.app.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belmeria.app.FileManager;
import com.belmeria.app.model.CanvasText;
import com.belmeria.app.model.EffectFactory;

public class StickerTextView extends StickerView
{
    /**
     * Created lazily by getMainView, which the superclass constructor calls. The field has no
     * initializer, so the instance made there is not reset once this class's constructor runs.
     */
    private AutoResizeTextView textView;
    private int textWidth;
    private int textHeight;

    public StickerTextView(Context context)
    {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getMainView()
    {
        if (textView != null)
            return textView;

        textView = new AutoResizeTextView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * The sticker must already be attached to a laid-out ViewGroup. The size, limit and position
     * steps below read the parent's width and height.
     */
    public void setProperties(int bundleID, CanvasText canvasText) {
        Typeface tf = Typeface.DEFAULT;
        if (!canvasText.fontPath.isEmpty())
            tf = FileManager.readFont(bundleID, canvasText.fontPath);
        setTypeFace(tf);

        setText(canvasText.text);

        // Gives a provisional base size, which setSize below replaces once the text's optimal size
        // is known.
        setRelativeSize(0.3f, 0.3f, canvasText.scale);
        textView.setTextColor(EffectFactory.hexToInt(canvasText.textColor));
        textView.setShadowLayer(canvasText.outlineWidth, 0, 0, EffectFactory.hexToInt(canvasText.outlineColor));
        textView.setBackgroundColor(EffectFactory.hexToInt(canvasText.textBackgroundColor));
        textView.setGravity(canvasText.textAlignment);
        textView.setTextSize(200);

        // A missing or non-positive constraint falls back to 1.0, meaning the full parent width or
        // height.
        float mW = canvasText.constrainedWidth > 0 ? canvasText.constrainedWidth : 1.0f;
        float mH = canvasText.constrainedHeight > 0 ? canvasText.constrainedHeight : 1.0f;
        setMaxSize(mW, mH);
        // The model stores radians, but View rotation takes degrees; for example, PI/2 becomes 90.
        setRotation((float)(canvasText.rotation * 180 / Math.PI));
        setScalable(canvasText.userCanResize);
        setRotatable(canvasText.userCanRotate);
        setTranslatable(canvasText.userCanChangePosition);
        setErasable(canvasText.userCanDelete);
        setEditable(canvasText.userCanEditText);

        Size textSize = textView.optimalSize(canvasText.text);
        textWidth = textView.getTextWidth();
        textHeight = textView.getTextHeight();
        // Must run before setPosition, which reads the layout width and height to offset the
        // sticker.
        setSize(textSize.width, textSize.height, canvasText.scale);

        setPosition(canvasText.position, canvasText.positionOffsetX, canvasText.positionOffsetY);
    }

    public void setTypeFace(Typeface typeFace)
    {
        if (textView != null)
            textView.setTypeface(typeFace);
    }

    public void setText(String text)
    {
        if (textView != null && text != null)
            textView.setText(text);
    }

    public String getText()
    {
        return textView != null ? textView.getText().toString() : null;
    }

    /**
     * Example: 30 px at a scaled density of 3 gives 10 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px/scaledDensity;
    }

    /***
     * StickerTextDialog.Listener
     */

    @Override
    public void onTextChanged(String text)
    {
        // Reached from the edit dialog opened by the edit button; setText ignores a null text.
        setText(text);
    }

    /***
     * View
     */

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

}
