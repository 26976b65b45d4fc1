/*
 * Moves a comment through a Parcel, nesting its author as a Parcelable; writes and reads follow
 * the same order of four fields.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable comment on an image: id, body, ISO-8601 created_at and its author.
 */
public class Comment implements Parcelable {

    public final int id;
    public final String body;
    public final String created_at;
    public final EpicsUser user;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.body);
        dest.writeString(this.created_at);
        // writeParcelable stores the author's class name before its contents, and writes a null
        // marker when user is null.
        dest.writeParcelable(this.user, flags);
    }

    protected Comment(Parcel in) {
        this.id = in.readInt();
        this.body = in.readString();
        this.created_at = in.readString();
        // EpicsUser's class loader is needed to resolve that stored class name.
        this.user = in.readParcelable(EpicsUser.class.getClassLoader());
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        public Comment createFromParcel(Parcel source) {return new Comment(source);}

        public Comment[] newArray(int size) {return new Comment[size];}
    };
}
