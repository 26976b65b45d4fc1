/*
 * Extends EpicsBundle with an array of Stream images and keeps the whole object parcelable. Its
 * parcel layout is the superclass layout followed by the typed image array: writeToParcel calls
 * super first, and the Parcel constructor calls super(in) before reading the array. The two must
 * stay in step, or the array read would start in the middle of the superclass data.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EpicsBundleStream extends EpicsBundle{

    public final Stream[] images;

    /**
     * Every shared value, including the trailing watermark flag, goes to the EpicsBundle
     * constructor; only images is stored here.
     */
    public EpicsBundleStream(int id, int users_count, int images_count, boolean installed_by_user, String name,
                             String subtitle, boolean allow_flash_usage, boolean allow_photo_sharing,
                             boolean allow_front_camera_usage, boolean allow_local_photo_sharing, String available_on,
                             String tint_color, String updated_at, String resolution, String expires_on, String customJSON,
                             ImageUrl image, ImageUrl icon, ImageUrl filter_package, ImageUrl feature_graphic,
                             Stream[] images,boolean watermark) {
        super(id, users_count, images_count, installed_by_user, name, subtitle, allow_flash_usage,
                allow_photo_sharing, allow_front_camera_usage, allow_local_photo_sharing, available_on,
                tint_color, updated_at, resolution, expires_on, customJSON, image, icon, filter_package, feature_graphic, watermark);
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedArray writes the length and then each element without its class name, so the
        // reader must supply the element creator; a null array is written as length -1.
        dest.writeTypedArray(this.images, flags);
    }

    protected EpicsBundleStream(Parcel in) {
        super(in);
        // Stream.CREATOR rebuilds each element; a length of -1 gives back a null array.
        this.images = in.createTypedArray(Stream.CREATOR);
    }

    public static final Parcelable.Creator<EpicsBundleStream> CREATOR = new Parcelable.Creator<EpicsBundleStream>() {
        public EpicsBundleStream createFromParcel(Parcel source) {return new EpicsBundleStream(source);}

        public EpicsBundleStream[] newArray(int size) {return new EpicsBundleStream[size];}
    };
}
