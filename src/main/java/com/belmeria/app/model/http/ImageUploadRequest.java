/*
 * Assembles an image upload body. The caller supplies the image, bundle, subtitle, filter and
 * coordinates, while the constructor adds the current time, the OS release and a token itself. The
 * token comes from generateHash, which reads the account name through the application instance, so
 * that instance and its context must be ready before a request is built.
 */
package com.belmeria.app.model.http;

import android.os.Build;

import com.belmeria.app.JsonManager;
import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.global.epicsApplication;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

public class ImageUploadRequest {
    public final EpicsImageData file;
    public final int bundle_id;
    public final String subtitle;
    public final int filter_id;
    public final String taken_at;
    public final String device_info;
    public final String token;
    /**
     * These are boxed, so null can stand for a missing coordinate.
     */
    public final Float latitude;
    public final Float longitude;

    public ImageUploadRequest(String imageFilePath, int bundle_id, String subtitle, int filter_id, Float latitude, Float longitude) {
        this.file = new EpicsImageData(imageFilePath, "jpg");
        this.bundle_id = bundle_id;
        this.subtitle = subtitle;
        this.filter_id = filter_id;
        this.taken_at = JsonManager.serializeDate(new Date());
        this.device_info = "Android;" + Build.VERSION.RELEASE;
        this.token = generateHash();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    // Token is md5(current time) followed by md5(account name).
    private String generateHash() {
        String userName = md5(ActivityHelpers.getEpicsAccountName(epicsApplication.getInstance().context));
        String time = md5(String.valueOf(new Date().getTime()));

        // When both hashes succeed, two 32-character hex digests make a 64-character token.
        return time + userName;
    }

    public static String md5(String s) {
        final String MD5 = "MD5";
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(MD5);
            digest.update(s.getBytes(Charset.forName("US-ASCII")));
            byte[] magnitude = digest.digest();
            BigInteger bi = new BigInteger(1, magnitude);
            // The width is twice the digest length, which is 32 for MD5's 16 bytes. This keeps the
            // leading zero bytes that BigInteger would otherwise drop.
            result = String.format("%0" + (magnitude.length << 1) + "x", bi);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }
}
