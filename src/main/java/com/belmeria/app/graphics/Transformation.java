package com.belmeria.app.graphics;

public class Transformation {
    public Rotation rotation = Rotation.DEGREE_0;
    public Boolean horizontalFlip = false;
    public Boolean verticalFlip = false;
    public float widthScale = 1f;
    public float heightScale = 1f;

    /**
     * Sets only the scale on the shorter axis and leaves the other at its current value. A square
     * source takes the landscape branch.
     */
    public void setScales(Size source, Size target) {
        if(source.width < source.height) {
            // portrait
            // cross multiply to get scale between our source and views size as a fraction
            this.heightScale = (float)(source.width*target.height)/(source.height*target.width);
        } else {
            // landscape
            // cross multiply to get scale between our source and views size as a fraction
            this.widthScale = (float)(source.height*target.width)/(source.width*target.height);
        }
    }
}
