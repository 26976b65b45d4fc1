/*
 * Holds a user profile: account text, several counters, a privacy flag, notification state, a
 * profile image, push tokens, a list of notification type ids and a subscription status text. Gson
 * maps JSON keys to fields by their declared names, except isPrivate, which is bound to "private".
 * The object is parcelable. writeToParcel and the Parcel constructor walk the fields in
 * declaration order: strings, ints, booleans as single bytes, the image as a parcelable with its
 * class name, push tokens as a typed array and the type ids as an int array. Both sides must keep
 * this order.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EpicsUser implements Parcelable {
    public final String email;
    public final String account_name;
    public final String real_name;
    public final String gender;
    public final String birth_date;
    public final int image_count;
    public final int followers_count;
    public final int following_count;
    public final int boosted_images_count;
    public final String updated_at;
    public final int bundles_count;
    public final String following_state;
    /**
     * "private" is a reserved word in Java, so the field cannot carry the key's name; the
     * annotation makes Gson read and write it under "private".
     */
    @SerializedName("private")
    public final boolean isPrivate;
    public final int unread_notification_count;
    public final boolean has_notifications;
    public final ImageUrl image;
    public final int id;
    public final PushToken[] push_tokens;
    public final int[] unsubscribed_notification_type_ids;
    public final String watermark_subscription_status;

    /**
     * The parameter ID is stored in the field id; the other values are stored under their own
     * names, unchanged.
     */
    public EpicsUser(String email, String account_name, String real_name, String gender, String birth_date,
                     int image_count, int followers_count, int following_count, int boosted_images_count,
                     String updated_at, int bundles_count, String following_state, boolean isPrivate,
                     int unread_notification_count, boolean has_notifications, ImageUrl image, int ID,
                     PushToken[] push_tokens, int[] unsubscribed_notification_type_ids, String watermark_subscription_status) {

        this.email = email;
        this.account_name = account_name;
        this.real_name = real_name;
        this.gender = gender;
        this.birth_date = birth_date;
        this.image_count = image_count;
        this.followers_count = followers_count;
        this.following_count = following_count;
        this.boosted_images_count = boosted_images_count;
        this.updated_at = updated_at;
        this.bundles_count = bundles_count;
        this.following_state = following_state;
        this.isPrivate = isPrivate;
        this.unread_notification_count = unread_notification_count;
        this.has_notifications = has_notifications;
        this.image = image;
        this.id = ID;
        this.push_tokens = push_tokens;
        this.unsubscribed_notification_type_ids = unsubscribed_notification_type_ids;
        this.watermark_subscription_status = watermark_subscription_status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.account_name);
        dest.writeString(this.real_name);
        dest.writeString(this.gender);
        dest.writeString(this.birth_date);
        dest.writeInt(this.image_count);
        dest.writeInt(this.followers_count);
        dest.writeInt(this.following_count);
        dest.writeInt(this.boosted_images_count);
        dest.writeString(this.updated_at);
        dest.writeInt(this.bundles_count);
        dest.writeString(this.following_state);
        // Booleans are stored as one byte each, 1 for true and 0 for false.
        dest.writeByte(this.isPrivate ? (byte) 1 : (byte) 0);
        dest.writeInt(this.unread_notification_count);
        dest.writeByte(this.has_notifications ? (byte) 1 : (byte) 0);
        // The image may be null: writeParcelable records null, and readParcelable returns null for
        // it.
        dest.writeParcelable(this.image, flags);
        dest.writeInt(this.id);
        // The tokens are written as a length followed by each PushToken without its class name, so
        // reading needs PushToken.CREATOR; a null array is written as length -1.
        dest.writeTypedArray(this.push_tokens, flags);
        // The int array is written with a length prefix; a null array becomes length -1, and
        // createIntArray turns that back into null.
        dest.writeIntArray(this.unsubscribed_notification_type_ids);
        dest.writeString(this.watermark_subscription_status);
    }

    protected EpicsUser(Parcel in) {
        this.email = in.readString();
        this.account_name = in.readString();
        this.real_name = in.readString();
        this.gender = in.readString();
        this.birth_date = in.readString();
        this.image_count = in.readInt();
        this.followers_count = in.readInt();
        this.following_count = in.readInt();
        this.boosted_images_count = in.readInt();
        this.updated_at = in.readString();
        this.bundles_count = in.readInt();
        this.following_state = in.readString();
        // Any non-zero byte reads as true, matching the 1 and 0 written for the two flags.
        this.isPrivate = in.readByte() != 0;
        this.unread_notification_count = in.readInt();
        this.has_notifications = in.readByte() != 0;
        this.image = in.readParcelable(ImageUrl.class.getClassLoader());
        this.id = in.readInt();
        // PushToken.CREATOR rebuilds each element of the typed array written by writeTypedArray.
        this.push_tokens = in.createTypedArray(PushToken.CREATOR);
        this.unsubscribed_notification_type_ids = in.createIntArray();
        this.watermark_subscription_status = in.readString();
    }

    public static final Parcelable.Creator<EpicsUser> CREATOR = new Parcelable.Creator<EpicsUser>() {
        public EpicsUser createFromParcel(Parcel source) {return new EpicsUser(source);}

        public EpicsUser[] newArray(int size) {return new EpicsUser[size];}
    };
}
