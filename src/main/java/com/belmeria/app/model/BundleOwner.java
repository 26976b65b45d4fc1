/*
 * Carries a bundle owner across Parcel boundaries: writeToParcel and the Parcel constructor move
 * the same two fields, and CREATOR is the entry Android uses to rebuild it.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable owner of bundles: id and name.
 */
public class BundleOwner implements Parcelable {

    public final int id;
    public final String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the reads in the Parcel constructor: id, then name.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected BundleOwner(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<BundleOwner> CREATOR = new Parcelable.Creator<BundleOwner>() {
        public BundleOwner createFromParcel(Parcel source) {return new BundleOwner(source);}

        public BundleOwner[] newArray(int size) {return new BundleOwner[size];}
    };
}
