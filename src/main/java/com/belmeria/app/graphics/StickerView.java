/*
 * Builds a draggable sticker frame. It holds a subclass-supplied main view inset by half a button
 * size, a border outline, a corner handle for scaling and rotating, and edit and delete buttons on
 * their own backgrounds. One touch listener serves both the frame and the handle and tells them
 * apart by tag. Drags on the frame move it, while drags on the handle resize it along its aspect
 * ratio and rotate it around its center. The size, limit and position setters read the parent
 * ViewGroup's dimensions, and five permission flags decide through updateVisibility which controls
 * are hidden.
 */
package com.belmeria.app.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belmeria.app.R;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.model.CanvasPosition;
import com.belmeria.app.ui.camera.StickerTextDialog;

public abstract class StickerView extends FrameLayout implements StickerTextDialog.Listener {

    /**
     * Draws a 3 px dark grey outline around the area the main view occupies.
     */
    private class BorderView extends View {
        public BorderView(Context context)
        {
            super(context);
        }
        public BorderView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
        public BorderView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Both this view and the main view have equal margins on every side. Subtracting those
            // margins from the parent-relative bounds therefore yields (0,0) to (width,height) in
            // this view's own coordinates; for example, margin 25 and width 200 give left 25-25=0
            // and right 225-25=200.
            FrameLayout.LayoutParams param = (LayoutParams) this.getLayoutParams();
            Rect rect = new Rect();
            rect.left = this.getLeft() - param.leftMargin;
            rect.top = this.getTop() - param.topMargin;
            rect.right = this.getRight() - param.rightMargin;
            rect.bottom = this.getBottom() - param.bottomMargin;

            Paint pLine = new Paint();
            pLine.setStrokeWidth(3);
            pLine.setColor(Color.DKGRAY);
            pLine.setStyle(Paint.Style.STROKE);

            canvas.drawRect(rect, pLine);
        }

    }

    public static final String TAG = StickerView.class.getSimpleName();

    /**
     * Size in dp of the edit, delete and scale buttons; convertDpToPixel turns it into pixels for
     * the current screen density.
     */
    private static final int BUTTON_SIZE = 25; // DP

    private BorderView borderView;
    private ImageView scaleView;
    private ImageView editView;
    private ImageView editViewBackground;
    private ImageView deleteView;
    private ImageView deleteViewBackground;
    /**
     * Half the button size in pixels. The main view and border are inset by it, so each corner
     * button is centered on their corner.
     */
    public int margin;

    private double scale_orgWidth=-1,scale_orgHeight=-1;
    /**
     * The view's position, captured when a handle drag starts; the only use is to fix the rotation
     * center.
     */
    private float this_orgX=-1,this_orgY=-1;
    private float scale_orgX=-1,scale_orgY=-1;
    /**
     * Pivot for a handle drag, fixed at touch down.
     */
    private double centerX,centerY;
    private float rotate_orgX=-1,rotate_orgY=-1;
    private float rotate_newX=-1,rotate_newY=-1;
    /**
     * Last raw finger position of a frame drag; each move applies only the delta since this point.
     */
    private float move_orgX=-1,move_orgY=-1;

    /**
     * Set by setMaxSize, and both start at 0. Until setMaxSize has run, the check `width <
     * maxWidth` fails, so a drag can never grow the sticker.
     */
    private float maxHeight;
    private float maxWidth;
    private boolean translatable = true;
    private boolean rotatable = true;
    private boolean scalable = true;
    private boolean erasable = true;
    private boolean editable = true;

    /**
     * Called from init inside this class's constructor, so a subclass must build its view before
     * its own constructor body or field initializers run. The edit button also casts the returned
     * view to AutoResizeTextView.
     */
    protected abstract View getMainView();

    // height / width of the sticker, used to keep proportions while scaling
    private float aspectRatio = 1.0f;

    public StickerView(Context context)
    {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        // At 320 dpi, 25 dp becomes 50 px, so margin is 25 px.
        margin = convertDpToPixel(BUTTON_SIZE, getContext())/2; // half button width

        borderView = new BorderView(context);
        scaleView = new AppCompatImageView(context);
        editView = new AppCompatImageView(context);
        editViewBackground = new AppCompatImageView(context);
        deleteView = new AppCompatImageView(context);
        deleteViewBackground = new AppCompatImageView(context);

        editView.setImageResource(R.drawable.ec_button_edit_canvas_item);
        editViewBackground.setImageResource(R.drawable.ec_button_canvas_item_background);

        deleteView.setImageResource(R.drawable.ec_button_delete_canvas_item);
        deleteViewBackground.setImageResource(R.drawable.ec_button_canvas_item_background);

        // onTouch branches on the tags "DraggableViewGroup" and "scaleView", so these must match
        // the strings it checks.
        setTag("DraggableViewGroup");
        borderView.setTag("borderView");
        scaleView.setTag("scaleView");

        editView.setTag("editView");
        editViewBackground.setTag("editViewBackground");
        deleteView.setTag("deleteView");
        deleteViewBackground.setTag("deleteViewBackground");

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;

        FrameLayout.LayoutParams mainParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainParam.setMargins(margin, margin, margin, margin);
        FrameLayout.LayoutParams borderParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        borderParam.setMargins(margin, margin, margin, margin);
        // Buttons are anchored to the corners of the whole frame, outside the inset main view:
        // scale at bottom-right, edit at bottom-left, delete at top-left.
        FrameLayout.LayoutParams scaleParam = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE, getContext()), convertDpToPixel(BUTTON_SIZE, getContext()));
        scaleParam.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        scaleView.setPadding(5, 5, 5, 5);

        FrameLayout.LayoutParams editParam = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE, getContext()), convertDpToPixel(BUTTON_SIZE, getContext()));
        editParam.gravity = Gravity.BOTTOM | Gravity.LEFT;
        FrameLayout.LayoutParams editBackgroundParam = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE, getContext()), convertDpToPixel(BUTTON_SIZE, getContext()));
        editBackgroundParam.gravity = Gravity.BOTTOM | Gravity.LEFT;
        FrameLayout.LayoutParams deleteParam = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE, getContext()), convertDpToPixel(BUTTON_SIZE, getContext()));
        deleteParam.gravity = Gravity.TOP | Gravity.LEFT;
        FrameLayout.LayoutParams deleteBackgroundParam = new FrameLayout.LayoutParams(convertDpToPixel(BUTTON_SIZE, getContext()), convertDpToPixel(BUTTON_SIZE, getContext()));
        deleteBackgroundParam.gravity = Gravity.TOP | Gravity.LEFT;

        scaleView.setImageResource(R.drawable.circle);
        scaleView.setColorFilter(Color.parseColor("#00d3d1"));

        // initialize each main component of this view group
        setLayoutParams(layoutParams);
        // Children are added in drawing order. Each background is drawn below its icon, and all
        // buttons are drawn above the main view and border.
        addView(getMainView(), mainParam);
        addView(borderView, borderParam);
        addView(scaleView, scaleParam);
        addView(editViewBackground, editBackgroundParam);
        addView(editView, editParam);
        addView(deleteViewBackground, deleteBackgroundParam);
        addView(deleteView, deleteParam);

        // set on touch listener that will allow this view group translate/rotate/scale the main component
        setOnTouchListener(mTouchListener);

        // set on click listener that opens a dialog to edit the text of the main component
        editView.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                // The dialog starts with the current text and gets this sticker as its listener,
                // so the edited text returns through onTextChanged.
                AppCompatActivity activity = (AppCompatActivity) ActivitySwitcher.getActivity(getContext());
                StickerTextDialog stickerTextDialog = StickerTextDialog.newInstance(((AutoResizeTextView)getMainView()).getText().toString(), StickerView.this);
                stickerTextDialog.show(activity.getSupportFragmentManager(), "StickerTextDialog");
            }
        });

        // set on touch listener that will allow this view group scale/rotate the main component when dragged
        scaleView.setOnTouchListener(mTouchListener);

        // set on click listener that will allow this view group erase the main component
        deleteView.setOnClickListener(new OnClickListener(){
            public void onClick(View v){
                // Only an erasable sticker that is still attached removes itself from its parent.
                if(erasable && getParent()!=null) {
                    ViewGroup myCanvas=(ViewGroup)getParent();
                    myCanvas.removeView(StickerView.this);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }


    // listens to all required touch events to enable translation, rotation and scaling of this view
    private OnTouchListener mTouchListener = new OnTouchListener()
    {
        // Handles only ACTION_DOWN and ACTION_MOVE, yet returns true for every event so the rest
        // of the gesture keeps arriving here. The field initializer runs before init, so the
        // listener already exists when the constructors attach it.
        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // if touched item is main component, translate
            if (view.getTag().equals("DraggableViewGroup"))
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are screen-based, so the delta is not affected by this
                        // view moving under the finger.
                        move_orgX = event.getRawX();
                        move_orgY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if(translatable) {
                            float offsetX = event.getRawX() - move_orgX;
                            float offsetY = event.getRawY() - move_orgY;
                            setX(getX() + offsetX);
                            setY(getY() + offsetY);
                            // Resetting the origin makes each move apply only the change since the
                            // previous event.
                            move_orgX = event.getRawX();
                            move_orgY = event.getRawY();
                            postInvalidate();
                            requestLayout();
                        }
                        break;
                }
            }

            // if touched item is scale item, scale it appropriately
            else if (view.getTag().equals("scaleView"))
            {
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // save the initial distance and properties
                        this_orgX = getX();
                        this_orgY = getY();
                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();
                        scale_orgWidth = getLayoutParams().width;
                        scale_orgHeight = getLayoutParams().height;

                        rotate_orgX = event.getRawX();
                        rotate_orgY = event.getRawY();

                        // get the center point of this view
                        centerX = this_orgX + ((View) getParent()).getX() + getWidth() / 2f;
                        centerY = this_orgY + ((View) getParent()).getY() + getHeight() / 2f;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // rotation
                        // update rotateNew X Y
                        rotate_newX = event.getRawX();
                        rotate_newY = event.getRawY();

                        // get the deviation from line
                        double angle_diff = Math.abs(
                                Math.atan2( event.getRawY() - scale_orgY, event.getRawX()  - scale_orgX) -
                                        Math.atan2(scale_orgY - centerY, scale_orgX - centerX)
                        ) * 180.0 / Math.PI;

                        // get the length from center to start swipe point
                        double length1 = getLength(centerX, centerY, scale_orgX, scale_orgY);

                        // get the length from center to current swing point
                        double length2 = getLength(centerX, centerY, event.getRawX(), event.getRawY());

                        // angle_diff is the angle between this move's direction and the line from
                        // the center to the previous point. A move scales only within 25 degrees
                        // of that line, outward or inward, and length2 versus length1 decides
                        // which. Example: with center (100,100), previous point (200,200) and
                        // finger (210,210), both directions are 45 degrees, so angle_diff is 0;
                        // length2 > length1, so the sticker grows.
                        if (scalable)
                        {
                            // check if the user is dragging out or in
                            if(length2 > length1 && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25)) // growing
                            {
                                // measure diagonal movement since both dimensions need to be updated
                                double diff1 = Math.abs(event.getRawX() - scale_orgX);
                                double diff2 = Math.abs(event.getRawY() - scale_orgY);
                                // Takes the larger axis movement, rounded. The 10-by-10 move above
                                // gives diff 10, so width gains 10 and, with aspectRatio 0.5,
                                // height gains 5.
                                double diff = Math.round(Math.max(diff1, diff2));

                                // update width and height
                                long width = getLayoutParams().width + Math.round(diff);
                                long height = getLayoutParams().height + Math.round(diff * aspectRatio);

                                // check size limits
                                if (width < maxWidth && height < maxHeight)
                                {
                                    // scale based on movement
                                    getLayoutParams().width += diff;
                                    getLayoutParams().height += Math.round(diff * aspectRatio);
                                }
                            }
                            else if(length2 < length1 && (angle_diff < 25 || Math.abs(angle_diff - 180) < 25)) // shrinking
                            {
                                // measure diagonal movement since both dimensions need to be updated
                                double diff1= Math.abs(event.getRawX() - scale_orgX);
                                double diff2 = Math.abs(event.getRawY() - scale_orgY);
                                double diff = Math.round(Math.max(diff1, diff2));

                                // update width and height
                                long width = getLayoutParams().width - Math.round(diff);
                                long height = getLayoutParams().height - Math.round(diff * aspectRatio);

                                // keep both dimensions positive
                                if (width > 0 && height > 0)
                                {
                                    // scale based on movement
                                    getLayoutParams().width -= diff;
                                    getLayoutParams().height -= Math.round(diff * aspectRatio);
                                }
                            }
                        }

                        // rotate view based on swipe deviation
                        if(rotatable) {
                            // calculate user swipe angle
                            double angle = Math.atan2( event.getRawY() - centerY, event.getRawX() - centerX) * 180.0 / Math.PI;
                            // calculate real swipe angle
                            double angleOffset = Math.atan2( getHeight()/2f, getWidth()/2f) * 180.0 / Math.PI;
                            // set the new angle
                            float new_angle  = (float) angle - (float) angleOffset;
                            // The finger's angle around the center minus the angle of the diagonal
                            // from the center to the bottom-right corner. A finger on the handle
                            // of an unrotated view therefore gives 0. For a square the diagonal is
                            // 45 degrees, so a finger straight below the center (90 degrees) gives
                            // rotation 45. Rotation is applied independently of the scaling branch
                            // above.
                            setRotation(new_angle);
                            rotate_orgX = rotate_newX;
                            rotate_orgY = rotate_newY;
                        }
                        // Resetting the reference point makes angle_diff and diff measure only the
                        // step since the previous event, not the whole drag.
                        scale_orgX = event.getRawX();
                        scale_orgY = event.getRawY();
                        postInvalidate();
                        requestLayout();
                        break;
                }
            }

            return true;
        }
    };

    // get length between two points
    private double getLength(double x1, double y1, double x2, double y2)
    {
        // Euclidean distance; swapping the two points gives the same result.
        return Math.sqrt(Math.pow((y2 - y1), 2) + Math.pow((x2 - x1), 2));
    }

    // get relative distance from this instance parent origin
    private float[] getRelativePos(float x, float y)
    {
        return new float[] { x - ((View) getParent()).getX(), y - ((View) getParent()).getY() };
    }

    // show or hide the border and / or scale icon
    public void setControlItemsHidden(boolean isHidden)
    {
        // Uses INVISIBLE, so hidden controls keep their layout space. Showing them ignores the
        // permission flags, whereas setControlsVisibility(true) reapplies those flags.
        if(isHidden) {
            borderView.setVisibility(View.INVISIBLE);
            scaleView.setVisibility(View.INVISIBLE);
            deleteViewBackground.setVisibility(View.INVISIBLE);
            deleteView.setVisibility(View.INVISIBLE);
            editViewBackground.setVisibility(View.INVISIBLE);
            editView.setVisibility(View.INVISIBLE);
        } else {
            borderView.setVisibility(View.VISIBLE);
            scaleView.setVisibility(View.VISIBLE);
            deleteViewBackground.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            editViewBackground.setVisibility(View.VISIBLE);
            editView.setVisibility(View.VISIBLE);
        }
    }



    // convert dp value to pixels
    private static int convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the dp scale factor. The cast truncates the result; for example, 25
        // dp at 420 dpi is 65.625, returned as 65.
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    // show or hide the border and / or scale icon
    public void setControlsVisibility(boolean isVisible)
    {
        if (!isVisible)
        {
            borderView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            deleteViewBackground.setVisibility(View.GONE);
            scaleView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            editViewBackground.setVisibility(View.GONE);
        }
        else
        {
            borderView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            deleteViewBackground.setVisibility(View.VISIBLE);
            scaleView.setVisibility(View.VISIBLE);
            editView.setVisibility(View.VISIBLE);
            editViewBackground.setVisibility(View.VISIBLE);

            // After everything is shown, the controls that the flags forbid are hidden again.
            updateVisibility();
        }
    }

    public void updateVisibility()
    {
        // Only ever hides controls. Turning a flag back on does not show its control again; that
        // needs setControlsVisibility(true).
        if (!editable)
        {
            editView.setVisibility(View.GONE);
            editViewBackground.setVisibility(View.GONE);
        }
        // The handle drives both scaling and rotation, so it stays while either is allowed.
        if (!scalable && !rotatable)
            scaleView.setVisibility(View.GONE);
        if (!erasable)
        {
            deleteView.setVisibility(View.GONE);
            deleteViewBackground.setVisibility(View.GONE);
        }

        // With every permission off, the border is hidden too. setControlsVisibility(false) does
        // not call back into this method, so there is no loop.
        if (!erasable && !scalable && !translatable && !editable && !rotatable)
            setControlsVisibility(false);
    }


    /***
     * Layout
     */

    public void setSize(int width, int height, float scale) {
        // The aspect ratio comes from the unpadded size, while the layout gets an extra 50 px on
        // each dimension. For example, 300 by 150 at scale 1.2 gives aspectRatio 0.5 and a 410 by
        // 230 frame. A width of 0 makes the float ratio infinite or NaN rather than throwing.
        aspectRatio = (float) height / (float) width;

        getLayoutParams().width = Math.round(width * scale) + 50;
        getLayoutParams().height = Math.round(height * scale) + 50;
        postInvalidate();
        requestLayout();
    }

    public void setRelativeSize(float relativeW, float relativeH, float scale) {
        // Both dimensions come from the parent's width, so equal fractions give a square base. A
        // parent that has not been laid out yet has width 0.
        int width = Math.round(((ViewGroup) getParent()).getWidth() * relativeW);
        int height = Math.round(((ViewGroup) getParent()).getWidth() * relativeH);
        setSize(width, height, scale);
    }


    public void setMaxSize(float relativeMaxWidth, float relativeMaxHeight) {
        int screenWidth = ((ViewGroup)getParent()).getWidth();
        int screenHeight = ((ViewGroup)getParent()).getHeight();
        // Limits are fractions of the parent's size; 1.0 allows growth up to, but not reaching,
        // the full parent width or height.
        maxWidth = screenWidth * relativeMaxWidth;
        maxHeight = screenHeight * relativeMaxHeight;
    }

    public void setPosition(CanvasPosition position, float relativeOffsetX, float relativeOffsetY) {

        int screenWidth = ((ViewGroup)getParent()).getWidth();
        int screenHeight = ((ViewGroup)getParent()).getHeight();

        // add margin depending on alignment
        int dx = (position.relativeX - 0.5f > 0) ? margin : -margin;
        int dy = (position.relativeY - 0.5f > 0) ?  margin : -margin;
        if (position.relativeX == 0.5f && position.relativeY == 0.5f) {
            // center it
            dx = 0;
            dy = 0;
        }

        int width = getLayoutParams().width;
        int height = getLayoutParams().height;

        // absolute offset to be able to center the element
        int offsetX = Math.round(width * position.centerOffsetX) + dx;
        int offsetY = Math.round(height * position.centerOffsetY) + dy;

        // relative position plus custom absolute offsets
        int x = offsetX + Math.round(screenWidth * position.relativeX + screenWidth * relativeOffsetX);
        int y = offsetY + Math.round(screenHeight * position.relativeY + screenHeight * relativeOffsetY);

        setX(x);
        setY(y);
    }

    /***
     * Properties
     */

    public void setTranslatable(boolean translatable) {
        // Each permission setter reapplies updateVisibility, which can only hide controls, never
        // show them.
        this.translatable = translatable;
        updateVisibility();
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
        updateVisibility();
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
        updateVisibility();
    }

    public void setErasable(boolean erasable) {
        this.erasable = erasable;
        updateVisibility();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        updateVisibility();
    }

}
