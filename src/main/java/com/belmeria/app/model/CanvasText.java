/*
 * Holds the data for a text item on the canvas. The constructor normalizes its raw string inputs:
 * it applies the case transformation to the text, maps the auto-text name to an enum, and turns
 * the alignment name into an Android Gravity value and the position name into a CanvasPosition.
 */
package com.belmeria.app.model;

import android.databinding.tool.util.StringUtils;
import android.view.Gravity;

public class CanvasText {
    public String fontPath;
    public String text;
    public AutoTextType autoTextType;
    public String textTransformation;
    public String textColor;
    public String outlineColor;
    public float outlineWidth;
    public String textBackgroundColor;
    /**
     * Holds a Gravity constant, not the alignment name.
     */
    public int textAlignment;

    public CanvasPosition position;
    public float customCenterX;
    public float customCenterY;
    public float constrainedWidth;
    public float constrainedHeight;
    public float positionOffsetX;
    public float positionOffsetY;
    public float scale;
    public float rotation;

    public boolean userCanResize;
    public boolean userCanRotate;
    public boolean userCanChangePosition;
    public boolean userCanDelete;
    public boolean userCanEditText;

    public CanvasText(
        String fontPath,
        String text,
        String autoTextType,
        String textTransformation,
        String textColor,
        String outlineColor,
        float outlineWidth,
        String textBackgroundColor,
        String textAlignment,

        String position,
        float customCenterX, float customCenterY,
        float scale, float rotation,
        float constrainedHeight, float constrainedWidth,
        float positionOffsetX, float positionOffsetY,
        boolean userCanResize,
        boolean userCanRotate,
        boolean userCanChangePosition,
        boolean userCanDelete,
        boolean userCanEditText) {
        this.fontPath = fontPath;
        // The stored text already has the transformation applied, and textTransformation is kept
        // alongside it.
        this.text = withTextTransformation(text, textTransformation);
        this.autoTextType = AutoTextType.fromString(autoTextType);
        this.textTransformation = textTransformation;
        this.textColor = textColor;
        this.outlineColor = outlineColor;
        this.outlineWidth = outlineWidth;
        this.textBackgroundColor = textBackgroundColor;
        this.textAlignment = this.androidAlignment(textAlignment);

        this.position = new CanvasPosition(position, customCenterX, customCenterY);
        this.customCenterX = customCenterX;
        this.customCenterY = customCenterY;
        this.scale = scale;
        this.rotation = rotation;
        // The field constrainedWidth takes the parameter named constrainedHeight, and
        // constrainedHeight takes constrainedWidth. CanvasFactory passes the JSON values in
        // matching crossed slots, so changing one side alone swaps the stored sizes.
        this.constrainedWidth = constrainedHeight;
        this.constrainedHeight = constrainedWidth;
        this.positionOffsetX = positionOffsetX;
        this.positionOffsetY = positionOffsetY;

        this.userCanResize = userCanResize;
        this.userCanRotate = userCanRotate;
        this.userCanChangePosition = userCanChangePosition;
        this.userCanDelete = userCanDelete;
        this.userCanEditText = userCanEditText;
    }

    /**
     * "Left" and any unlisted name map to Gravity.LEFT, and "Center" gives Gravity.CENTER, which
     * centers on both axes. A null name throws.
     */
    public int androidAlignment(String alignment) {
        int bitmask;
        switch(alignment) {
            case "Left":  default: bitmask = Gravity.LEFT;   break;
            case "Center": bitmask = Gravity.CENTER; break;
            case "Right":  bitmask = Gravity.RIGHT;  break;
        }
        return bitmask;
    }

    /**
     * A null or unrecognized transformation leaves the text unchanged; for example, "Uppercase"
     * turns "hi" into "HI".
     */
    private String withTextTransformation(String raw, String textTransformation) {
        String text = raw;
        if(textTransformation != null) {
            switch(textTransformation) {
                case "Capitalized": text = StringUtils.capitalize(text); break;
                case "Uppercase": text = text.toUpperCase(); break;
                case "Lowercase": text = text.toLowerCase(); break;
            }
        }
        return text;
    }

    public static enum AutoTextType {
        Location, Date, Time;

        /**
         * Matches names exactly: any other value returns null, and a null value throws.
         */
        public static AutoTextType fromString(String value) {
            switch(value) {
                case "Location": return Location;
                case "Date": return Date;
                case "Time": return Time;
            }
            return null;
        }
    }
}
