/*
 * Parcelable pair of push token and language; both are strings, written and read in the same
 * order.
 */
package com.belmeria.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable push token of a user with its language, as registered by AddPushTokenRequest.
 */
public class PushToken implements Parcelable {

    public final String push_token;
    public final String language;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Token first, then language; changing the order on only one side would load the token
        // into language.
        dest.writeString(this.push_token);
        dest.writeString(this.language);
    }

    protected PushToken(Parcel in) {
        this.push_token = in.readString();
        this.language = in.readString();
    }

    public static final Parcelable.Creator<PushToken> CREATOR = new Parcelable.Creator<PushToken>() {
        public PushToken createFromParcel(Parcel source) {return new PushToken(source);}

        public PushToken[] newArray(int size) {return new PushToken[size];}
    };
}
