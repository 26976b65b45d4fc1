/*
 * Represents one notification: a message, a type text, a purpose, a read flag, timestamps and a
 * nested EpicsNotifiable, made parcelable. Writing a notification also writes its notifiable,
 * which in turn writes its user and image. Reading the parcel rebuilds that whole tree in one
 * pass. writeToParcel and the Parcel constructor must handle the same fields, with the same types,
 * in the same order.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EpicsNotification implements Parcelable{

    public final String created_at;
    public final int id;
    public final String message;
    public final String notifiable_type;
    public final String purpose;
    public final boolean read;
    public final String updated_at;
    public final EpicsNotifiable notifiable;

    public EpicsNotification(String created_at, int id, String message, String notifiable_type, String purpose, boolean read, String updated_at, EpicsNotifiable notifiable) {
        this.created_at = created_at;
        this.id = id;
        this.message = message;
        this.notifiable_type = notifiable_type;
        this.purpose = purpose;
        this.read = read;
        this.updated_at = updated_at;
        this.notifiable = notifiable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.created_at);
        dest.writeInt(this.id);
        dest.writeString(this.message);
        dest.writeString(this.notifiable_type);
        dest.writeString(this.purpose);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.read ? (byte) 1 : (byte) 0);
        dest.writeString(this.updated_at);
        dest.writeParcelable(this.notifiable, flags);
    }

    protected EpicsNotification(Parcel in) {
        this.created_at = in.readString();
        this.id = in.readInt();
        this.message = in.readString();
        this.notifiable_type = in.readString();
        this.purpose = in.readString();
        this.read = in.readByte() != 0;
        this.updated_at = in.readString();
        // A null notifiable written by writeParcelable comes back as null; otherwise the stored
        // class name is resolved with the EpicsNotifiable loader.
        this.notifiable = in.readParcelable(EpicsNotifiable.class.getClassLoader());
    }

    public static final Parcelable.Creator<EpicsNotification> CREATOR = new Parcelable.Creator<EpicsNotification>() {
        public EpicsNotification createFromParcel(Parcel source) {return new EpicsNotification(source);}

        public EpicsNotification[] newArray(int size) {return new EpicsNotification[size];}
    };
}
