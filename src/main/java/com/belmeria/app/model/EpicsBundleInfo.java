/*
 * Holds five text values of a bundle and lets Android pass them between components as a Parcel.
 * writeToParcel writes the strings in a fixed order and the Parcel constructor reads them back in
 * that same order when CREATOR rebuilds the object, so reordering either side alone would shift
 * each value into the wrong field.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EpicsBundleInfo implements Parcelable {
    public final String description;
    public final String email;
    public final String imprint;
    public final String gtc;
    public final String phone;

    public EpicsBundleInfo(String description, String email, String imprint, String gtc, String phone) {
        this.description = description;
        this.email = email;
        this.imprint = imprint;
        this.gtc = gtc;
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.email);
        dest.writeString(this.imprint);
        dest.writeString(this.gtc);
        dest.writeString(this.phone);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; a null string written there
     * comes back as null here.
     */
    protected EpicsBundleInfo(Parcel in) {
        this.description = in.readString();
        this.email = in.readString();
        this.imprint = in.readString();
        this.gtc = in.readString();
        this.phone = in.readString();
    }

    /**
     * Android rebuilds instances through this public static CREATOR field, which must exist for
     * every Parcelable class.
     */
    public static final Parcelable.Creator<EpicsBundleInfo> CREATOR = new Parcelable.Creator<EpicsBundleInfo>() {
        public EpicsBundleInfo createFromParcel(Parcel source) {return new EpicsBundleInfo(source);}

        public EpicsBundleInfo[] newArray(int size) {return new EpicsBundleInfo[size];}
    };
}
