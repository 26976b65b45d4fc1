/*
 * Describes the object a notification points to: its timestamps, id, a user and an image, made
 * parcelable. The nested user and image are written with writeParcelable, which records each
 * object's class name, and are read back using their own classes' loaders. The write and read
 * sequences must keep the same field order.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EpicsNotifiable implements Parcelable{

    public final String created_at;
    public final int id;
    public final String updated_at;
    public final EpicsUser user;
    public final Stream image;

    public EpicsNotifiable(String created_at, int id, String updated_at, EpicsUser user, Stream image) {
        this.created_at = created_at;
        this.id = id;
        this.updated_at = updated_at;
        this.user = user;
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.created_at);
        dest.writeInt(this.id);
        dest.writeString(this.updated_at);
        // writeParcelable stores the class name before the object so readParcelable can find its
        // creator; a null value is allowed and reads back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.image, flags);
    }

    protected EpicsNotifiable(Parcel in) {
        this.created_at = in.readString();
        this.id = in.readInt();
        this.updated_at = in.readString();
        // The class loader of EpicsUser is used to resolve the class name written by
        // writeToParcel.
        this.user = in.readParcelable(EpicsUser.class.getClassLoader());
        this.image = in.readParcelable(Stream.class.getClassLoader());
    }

    public static final Parcelable.Creator<EpicsNotifiable> CREATOR = new Parcelable.Creator<EpicsNotifiable>() {
        public EpicsNotifiable createFromParcel(Parcel source) {return new EpicsNotifiable(source);}

        public EpicsNotifiable[] newArray(int size) {return new EpicsNotifiable[size];}
    };
}
