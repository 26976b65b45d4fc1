/*
 * Holds a blend: an array of images, each with path, resolution and orientation strings, plus a
 * blend-mode string, all in final fields.
 */
package com.belmeria.app.model;

public class EpicsBlend {
    /**
     * A non-static inner class, so each instance needs an enclosing EpicsBlend to be created.
     */
    public class EpicsBlendImage {
        public final String imagePath;
        public final String resolution;
        public final String pictureOrientation;

        public EpicsBlendImage(String imagePath, String resolution, String pictureOrientation) {
            this.imagePath = imagePath;
            this.resolution = resolution;
            this.pictureOrientation = pictureOrientation;
        }
    }

    public final EpicsBlendImage[] images;
    public final String blendmode;

    public EpicsBlend(EpicsBlendImage[] images, String blendmode) {
        this.images = images;
        this.blendmode = blendmode;
    }
}
