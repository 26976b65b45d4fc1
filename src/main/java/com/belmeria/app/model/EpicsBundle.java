/*
 * Carries one bundle's metadata (counts, a name and subtitle, permission flags, several strings, a
 * custom JSON string and four ImageUrl references) and lets Android pass it between components as
 * a Parcelable. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order, and CREATOR is what the platform calls to rebuild instances.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EpicsBundle implements Parcelable {
    public final int id;
    public final int users_count;
    public final int images_count;
    public final boolean installed_by_user;
    public final String name;
    public final String subtitle;
    public final boolean allow_flash_usage;
    public final boolean allow_photo_sharing;
    public final boolean allow_front_camera_usage;
    public final boolean allow_local_photo_sharing;
    public final String available_on;
    public final String tint_color;
    public final String updated_at;
    public final String resolution;
    public final String expires_on;
    public final String customJSON;
    public final ImageUrl image;
    public final ImageUrl icon;
    public final ImageUrl filter_package;
    public final ImageUrl feature_graphic;
    public final boolean watermark;

    /**
     * Arguments are positional and many neighbors share a type, so callers must pass them in
     * exactly the declared order; values are stored as given, with no checks.
     */
    public EpicsBundle(int id, int users_count, int images_count, boolean installed_by_user, String name, String subtitle, boolean allow_flash_usage, boolean allow_photo_sharing, boolean allow_front_camera_usage, boolean allow_local_photo_sharing, String available_on, String tint_color, String updated_at, String resolution, String expires_on, String customJSON, ImageUrl image, ImageUrl icon, ImageUrl filter_package, ImageUrl feature_graphic, boolean watermark) {
        this.id = id;
        this.users_count = users_count;
        this.images_count = images_count;
        this.installed_by_user = installed_by_user;
        this.name = name;
        this.subtitle = subtitle;
        this.allow_flash_usage = allow_flash_usage;
        this.allow_photo_sharing = allow_photo_sharing;
        this.allow_front_camera_usage = allow_front_camera_usage;
        this.allow_local_photo_sharing = allow_local_photo_sharing;
        this.available_on = available_on;
        this.tint_color = tint_color;
        this.updated_at = updated_at;
        this.resolution = resolution;
        this.expires_on = expires_on;
        this.customJSON = customJSON;
        this.image = image;
        this.icon = icon;
        this.filter_package = filter_package;
        this.feature_graphic = feature_graphic;
        this.watermark = watermark;
    }

    /**
     * Zero tells the platform the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire format: any field added, removed or moved must change the
        // Parcel constructor in the same way, or every later field is read from the wrong bytes.
        dest.writeInt(this.id);
        dest.writeInt(this.users_count);
        dest.writeInt(this.images_count);
        // Parcel has no plain boolean writer used here, so each flag is stored as one byte, 1 for
        // true and 0 for false.
        dest.writeByte(this.installed_by_user ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.subtitle);
        dest.writeByte(this.allow_flash_usage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allow_photo_sharing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allow_front_camera_usage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.allow_local_photo_sharing ? (byte) 1 : (byte) 0);
        dest.writeString(this.available_on);
        dest.writeString(this.tint_color);
        dest.writeString(this.updated_at);
        dest.writeString(this.resolution);
        dest.writeString(this.expires_on);
        dest.writeString(this.customJSON);
        // writeParcelable records the object's class along with its data and also accepts null, so
        // a missing image survives the round trip as null.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.icon, flags);
        dest.writeParcelable(this.filter_package, flags);
        dest.writeParcelable(this.feature_graphic, flags);
        dest.writeByte(this.watermark ? (byte) 1 : (byte) 0);
    }

    protected EpicsBundle(Parcel in) {
        this.id = in.readInt();
        this.users_count = in.readInt();
        this.images_count = in.readInt();
        // Any nonzero byte reads back as true, matching the 1/0 encoding in writeToParcel.
        this.installed_by_user = in.readByte() != 0;
        this.name = in.readString();
        this.subtitle = in.readString();
        this.allow_flash_usage = in.readByte() != 0;
        this.allow_photo_sharing = in.readByte() != 0;
        this.allow_front_camera_usage = in.readByte() != 0;
        this.allow_local_photo_sharing = in.readByte() != 0;
        this.available_on = in.readString();
        this.tint_color = in.readString();
        this.updated_at = in.readString();
        this.resolution = in.readString();
        this.expires_on = in.readString();
        this.customJSON = in.readString();
        // The ImageUrl class loader is used to find the class recorded by writeParcelable when the
        // object is rebuilt.
        this.image = in.readParcelable(ImageUrl.class.getClassLoader());
        this.icon = in.readParcelable(ImageUrl.class.getClassLoader());
        this.filter_package = in.readParcelable(ImageUrl.class.getClassLoader());
        this.feature_graphic = in.readParcelable(ImageUrl.class.getClassLoader());
        this.watermark = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel instances; renaming it
     * breaks unparceling.
     */
    public static final Creator<EpicsBundle> CREATOR = new Creator<EpicsBundle>() {
        @Override
        public EpicsBundle createFromParcel(Parcel source) {
            return new EpicsBundle(source);
        }

        @Override
        public EpicsBundle[] newArray(int size) {
            return new EpicsBundle[size];
        }
    };
}
