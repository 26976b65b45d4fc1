/*
 * Makes a notification type Parcelable: id then name are written, and read back in that order by
 * the protected constructor that CREATOR calls.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Notification type a user can unsubscribe from: id and name.
 */
public class NotificationType implements Parcelable {

    public final int id;
    public final String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected NotificationType(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<NotificationType> CREATOR = new Parcelable.Creator<NotificationType>() {
        public NotificationType createFromParcel(Parcel source) {return new NotificationType(source);}

        // Returns an array of the requested length whose slots are all null.
        public NotificationType[] newArray(int size) {return new NotificationType[size];}
    };
}
