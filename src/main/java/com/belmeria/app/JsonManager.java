/*
 * Converts JSON text fields into dates and URLs, and dates back to text; a value that cannot be
 * parsed is logged and turned into an unchecked RuntimeException.
 */
package com.belmeria.app;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class JsonManager {

    public static final String TAG = "PARSER_HELPER";

    /**
     * Expects year-month-day separated by dashes and yields midnight in the device's default time
     * zone.
     */
    public static Date parseDay(String rawDate) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return df.parse(rawDate);
        } catch (ParseException e) {
            Log.e(TAG, "JSON Date parsing failed!");
            throw new RuntimeException();
        }

    }

    /**
     * The 'Z' is matched as a literal letter, so no offset is read and the time is taken in UTC.
     */
    public static Date parseDate(String rawDate) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return df.parse(rawDate);
        } catch (ParseException e) {
            Log.e(TAG, "JSON Date parsing failed:" + e);
            throw new RuntimeException();
        }

    }

    /**
     * Formats in the device's default time zone and writes the offset as digits, such as +0100,
     * rather than a literal Z.
     */
    public static String serializeDate(Date rawDate) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return df.format(rawDate);

    }

    /**
     * Any string java.net.URL rejects, such as one without a scheme or with an unknown protocol,
     * is logged and rethrown unchecked.
     */
    public static URL parseURL(String rawURL) {

        try {
            return new URL(rawURL);
        } catch (MalformedURLException e) {
            Log.e(TAG, "JSON URL parsing failed!");
            throw new RuntimeException();
        }

    }

}
