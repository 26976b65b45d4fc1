/*
 * Wraps one URL string so it can be built directly or carried in a Parcel; both constructors set
 * only url.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder of one image URL, the JSON object {"url": "..."}.
 */
public class ImageUrl implements Parcelable {

    public final String url;

    public ImageUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null url is written and read back as null.
        dest.writeString(this.url);
    }

    protected ImageUrl(Parcel in) {
        // Reads the single string written by writeToParcel.
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ImageUrl> CREATOR = new Parcelable.Creator<ImageUrl>() {
        public ImageUrl createFromParcel(Parcel source) {return new ImageUrl(source);}

        public ImageUrl[] newArray(int size) {return new ImageUrl[size];}
    };
}
