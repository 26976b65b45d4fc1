/*
 * Holds one image entry, read from JSON by Gson, and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel is read back by position. StreamFile uses the same pattern after its
 * superclass's fields. getSize turns the large_size text into a Size and falls back to a square
 * default.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.belmeria.app.graphics.Size;
import com.google.gson.annotations.SerializedName;

public class Stream implements Parcelable {
    public final int id;
    public final String subtitle;
    public final int filter_id;
    public final String taken_at;
    public final int view_counter;
    public final String token;
    public final String small_size;
    public final String medium_size;
    public final String large_size;
    public final String original_size;
    public final int comments_count;
    public final int boosts_count;
    public final String updated_at;
    public final boolean boosted_by_user;
    public final boolean reported_by_user;
    /**
     * Maps the JSON key "private", which is a Java keyword and cannot be used as a field name.
     */
    @SerializedName("private")
    public final boolean isPrivate;
    public final StreamFile file;
    public final EpicsUser user;
    public final EpicsBundle bundle;

    public Stream(int id, String subtitle, int filter_id, String taken_at, int view_counter, String token, String small_size, String medium_size, String large_size, String original_size, int comments_count, int boosts_count, String updated_at, boolean boosted_by_user, boolean reported_by_user, boolean isPrivate, StreamFile file, EpicsUser user, EpicsBundle bundle) {
        this.id = id;
        this.subtitle = subtitle;
        this.filter_id = filter_id;
        this.taken_at = taken_at;
        this.view_counter = view_counter;
        this.token = token;
        this.small_size = small_size;
        this.medium_size = medium_size;
        this.large_size = large_size;
        this.original_size = original_size;
        this.comments_count = comments_count;
        this.boosts_count = boosts_count;
        this.updated_at = updated_at;
        this.boosted_by_user = boosted_by_user;
        this.reported_by_user = reported_by_user;
        this.isPrivate = isPrivate;
        this.file = file;
        this.user = user;
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor reads the same sequence,
        // so adding, removing or reordering a field needs the same change in both places.
        dest.writeInt(this.id);
        dest.writeString(this.subtitle);
        dest.writeInt(this.filter_id);
        dest.writeString(this.taken_at);
        dest.writeInt(this.view_counter);
        dest.writeString(this.token);
        dest.writeString(this.small_size);
        dest.writeString(this.medium_size);
        dest.writeString(this.large_size);
        dest.writeString(this.original_size);
        dest.writeInt(this.comments_count);
        dest.writeInt(this.boosts_count);
        dest.writeString(this.updated_at);
        // Each flag is written as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.boosted_by_user ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reported_by_user ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
        // writeParcelable also records the class name, so a null nested object is allowed here and
        // reads back as null.
        dest.writeParcelable(this.file, flags);
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.bundle, flags);
    }

    /**
     * Rebuilds a Stream from a Parcel in the order writeToParcel wrote it; CREATOR calls it.
     */
    protected Stream(Parcel in) {
        this.id = in.readInt();
        this.subtitle = in.readString();
        this.filter_id = in.readInt();
        this.taken_at = in.readString();
        this.view_counter = in.readInt();
        this.token = in.readString();
        this.small_size = in.readString();
        this.medium_size = in.readString();
        this.large_size = in.readString();
        this.original_size = in.readString();
        this.comments_count = in.readInt();
        this.boosts_count = in.readInt();
        this.updated_at = in.readString();
        this.boosted_by_user = in.readByte() != 0;
        this.reported_by_user = in.readByte() != 0;
        this.isPrivate = in.readByte() != 0;
        // Each nested value is read with its own class loader so the framework can instantiate the
        // concrete Parcelable type.
        this.file = in.readParcelable(StreamFile.class.getClassLoader());
        this.user = in.readParcelable(EpicsUser.class.getClassLoader());
        this.bundle = in.readParcelable(EpicsBundle.class.getClassLoader());
    }

    /**
     * Android uses this to recreate Stream instances, and arrays of them, from a Parcel.
     */
    public static final Creator<Stream> CREATOR = new Creator<Stream>() {
        @Override
        public Stream createFromParcel(Parcel source) {
            return new Stream(source);
        }

        @Override
        public Stream[] newArray(int size) {
            return new Stream[size];
        }
    };

    // Parses large_size ("WIDTHxHEIGHT"), defaulting to 480x480.
    public Size getSize() {
        int width = 480;
        int height = 480;
        // Without large_size the 480x480 default stays. Otherwise the text must be two integers
        // separated by a lowercase x: "1080x720" splits into ["1080", "720"] and gives width 1080
        // and height 720.
        if (large_size != null) {
            String[] sizes = large_size.split("x");
            width = Integer.valueOf(sizes[0]);
            height = Integer.valueOf(sizes[1]);
        }
        return new Size(width, height);
    }

    /**
     * An image URL with three more sized variants; its own parcel data follows whatever ImageUrl
     * writes.
     */
    public static class StreamFile extends ImageUrl {
        public final ImageUrl large;
        public final ImageUrl medium;
        public final ImageUrl small;

        public StreamFile(String url, ImageUrl large, ImageUrl medium, ImageUrl small) {
            super(url);

            this.large = large;
            this.medium = medium;
            this.small = small;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass part is written first and super(in) reads it first, so the three
            // variants always follow it in large, medium, small order.
            super.writeToParcel(dest, flags);

            dest.writeParcelable(this.large, flags);
            dest.writeParcelable(this.medium, flags);
            dest.writeParcelable(this.small, flags);
        }

        protected StreamFile(Parcel in) {
            super(in);
            this.large = in.readParcelable(ImageUrl.class.getClassLoader());
            this.medium = in.readParcelable(ImageUrl.class.getClassLoader());
            this.small = in.readParcelable(ImageUrl.class.getClassLoader());
        }

        public static final Creator<StreamFile> CREATOR = new Creator<StreamFile>() {
            @Override
            public StreamFile createFromParcel(Parcel source) {
                return new StreamFile(source);
            }

            @Override
            public StreamFile[] newArray(int size) {
                return new StreamFile[size];
            }
        };
    }
}
