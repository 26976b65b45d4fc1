/*
 * Pairs an id with the text of a reason and makes the pair parcelable. writeToParcel writes the
 * int first and then the string, and the Parcel constructor reads them back in that order through
 * CREATOR.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InappropriateReason implements Parcelable {

    public final int id;
    public final String reason;

    public InappropriateReason(int id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.reason);
    }

    /**
     * The int must be read before the string, mirroring the order in writeToParcel.
     */
    protected InappropriateReason(Parcel in) {
        this.id = in.readInt();
        this.reason = in.readString();
    }

    public static final Parcelable.Creator<InappropriateReason> CREATOR = new Parcelable.Creator<InappropriateReason>() {
        public InappropriateReason createFromParcel(Parcel source) {return new InappropriateReason(source);}

        public InappropriateReason[] newArray(int size) {return new InappropriateReason[size];}
    };
}
