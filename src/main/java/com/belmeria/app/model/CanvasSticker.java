/*
 * Holds the data for a sticker placed on the canvas: its images, its placement and the edits the
 * user may make to it.
 */
package com.belmeria.app.model;

public class CanvasSticker {
	/**
	 * This is an inner class, so constructing it directly needs an enclosing CanvasSticker
	 * instance.
	 */
	public class StickerImage {
		public String imagePath;
		public StickerImage(String imagePath) {
			this.imagePath = imagePath;
		}
	}

    /**
     * May be null when the source JSON had no images.
     */
    public StickerImage[] images;

    /**
     * The constructor derives this from the position name and the custom center, and the raw
     * custom center is also kept in the fields below.
     */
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

    public CanvasSticker(
        StickerImage[] images,
        String position,
        float constrainedHeight, float constrainedWidth,
        float customCenterX, float customCenterY,
        float positionOffsetX, float positionOffsetY,
        float scale, float rotation,
        boolean userCanResize,
        boolean userCanRotate,
        boolean userCanChangePosition,
        boolean userCanDelete) {
        this.images = images;

        this.position = new CanvasPosition(position, customCenterX, customCenterY);
        this.constrainedWidth = constrainedWidth;
        this.constrainedHeight = constrainedHeight;
        this.customCenterX = customCenterX;
        this.customCenterY = customCenterY;
        this.positionOffsetX = positionOffsetX;
        this.positionOffsetY = positionOffsetY;
        this.scale = scale;
        this.rotation = rotation;

        this.userCanResize = userCanResize;
        this.userCanRotate = userCanRotate;
        this.userCanChangePosition = userCanChangePosition;
        this.userCanDelete = userCanDelete;
    }
}
