// Stand-in for com.theartofdev.edmodo:android-image-cropper (not served by any registry): only
// the crop shape the app asks for. Written from this app's callers.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    /** The shape of the crop window; the cropped image itself is always a rectangle. */
    public enum CropShape {
        OVAL
    }
}
