/*
 * Holds the fixed values for one image: a file path, a bundle id, a subtitle, a capture time as
 * text, coordinates as floats, device info and a token. Every field is public and final, so each
 * value is set once in the constructor.
 */
package com.belmeria.app.model;

public class ImageRequest {

    public final String file_path;
    public final int bundle_id;
    public final String subtitle;
    public final String taken_at;
    /**
     * Coordinates are held as floats, which keep about seven significant digits, so a value such
     * as 48.137154 is stored as the nearest float.
     */
    public final float latitude;
    public final float longitude;
    public final String device_info;
    public final String token;

    public ImageRequest(String file_path, int bundle_id, String subtitle, String taken_at,
                        float latitude, float longitude, String device_info, String token) {
        this.file_path = file_path;
        this.bundle_id = bundle_id;
        this.subtitle = subtitle;
        this.taken_at = taken_at;
        this.latitude = latitude;
        this.longitude = longitude;
        this.device_info = device_info;
        this.token = token;
    }
}
