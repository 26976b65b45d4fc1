/*
 * Lets a category travel in a Parcel; CREATOR rebuilds it through the protected constructor, which
 * reads back exactly what writeToParcel wrote.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bundle category: id and name.
 */
public class Category implements Parcelable {

    public final int id;
    public final String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, then name must match the read order below, as a Parcel holds no
        // field names.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected Category(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel source) {return new Category(source);}

        public Category[] newArray(int size) {return new Category[size];}
    };
}
