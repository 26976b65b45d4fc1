/*
 * Static helpers for saving photos. getLocation reads the last known location. storeImageLocally
 * compresses a Bitmap to JPEG, writes it to a public Pictures subfolder, adds GPS EXIF tags when a
 * location is given, then asks the media scanner to index it. The coordinate helpers turn degrees
 * into EXIF rational strings, and writeExifData sets the hemisphere from the sign. writeUploadFile
 * saves a JSON string under app storage.
 */
package com.belmeria.app.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.belmeria.app.activity.ActivityHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * Always checks for permission before accessing location.
 */
public class ImageHelper {

    private static final String TAG = ImageHelper.class.getSimpleName();

    @SuppressLint("MissingPermission")
    public static Location getLocation() {
        LocationManager locationManager = (LocationManager) epicsApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        Location location = null;

        if (isGPSEnabled) {

            Criteria criteria = new Criteria();
            String provider = locationManager.getBestProvider(criteria, false);

            if (ActivityCompat.checkSelfPermission(epicsApplication.getInstance(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(epicsApplication.getInstance(), android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }

        return location;
    }

    private static String getLatGeoCoordinates(Location location) {
        // A null location yields zero degrees, minutes and seconds as EXIF rationals.
        if (location == null) return "0/1,0/1,0/1000";
        // The sign is dropped here and carried by the REF tag. Example: 52.5125 converts to
        // 52:30:45 and then to "52/1,30/1,45000/1000", with seconds kept to thousandths. A comma
        // decimal separator is swapped for a dot so parseDouble accepts it.
        String[] tmp = Location.convert(Math.abs(location.getLatitude()), Location.FORMAT_SECONDS).split(":");
        return tmp[0] + "/1," + tmp[1] + "/1," + Math.round(Double.parseDouble(tmp[2].replace(',', '.')) * 1000) + "/1000";
    }

    private static String getLonGeoCoordinates(Location location) {
        if (location == null) return "0/1,0/1,0/1000";
        String[] tmp = Location.convert(Math.abs(location.getLongitude()), Location.FORMAT_SECONDS).split(":");
        return tmp[0] + "/1," + tmp[1] + "/1," + Math.round(Double.parseDouble(tmp[2].replace(',', '.')) * 1000) + "/1000";
    }


    private static void writeExifData(String imagePath, Location location) {
        try {
            ExifInterface exif = new ExifInterface(imagePath);

            if (exif != null) {
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, getLatGeoCoordinates(location));
                // Negative latitude means south and negative longitude means west. These reads
                // dereference location, so it must be non-null.
                exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, location.getLatitude() < 0 ? "S" : "N");
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, getLonGeoCoordinates(location));
                exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, location.getLongitude() < 0 ? "W" : "E");

                // saveAttributes rewrites the file on disk, so it must run after the JPEG is fully
                // written and closed.
                exif.saveAttributes();
            }
        } catch (IOException e) {
            Log.e(TAG, "image could not be read: ", e);
        }
    }

    public static void storeImageLocally(Bitmap finalBitmap, Location myLocation) throws IOException {
        // Target is an epics folder under the shared Pictures directory; mkdir creates only that
        // last level.
        File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "epics");

        if (!myDir.isDirectory()) {
            myDir.mkdir();
        }

        String fname = new Date().getTime() + ".jpeg";

        File file = new File(myDir.getPath(), fname);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The JPEG is compressed fully in memory at quality 90 before the file is opened.
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

        file.createNewFile();

        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
        } finally {
            // Closed in finally so the stream is released even if write throws; the EXIF step
            // below needs the complete file.
            fileOutputStream.close();
        }

        if (myLocation != null) {
            writeExifData(file.getPath(), myLocation);
        }

        // Registers the new file with the media store; the callback only logs the path and content
        // URI.
        MediaScannerConnection.scanFile(epicsApplication.getInstance(), new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    public static File writeUploadFile(String bundleImageJsonString, String imageTimestamp, Context context) throws IOException {
        // The path is filesDir/epicsupload/<user id>/<timestamp>.json. That directory must already
        // exist or createNewFile throws IOException. An existing file is kept and then overwritten
        // by FileWriter.
        File jsonTmp = new File(context.getFilesDir() + "/epicsupload/" + ActivityHelpers.getEpicsUserId(context), imageTimestamp + ".json");
        jsonTmp.createNewFile();

        // Writes json string to file, flushes and closes object.
        FileWriter fileWriter = new FileWriter(jsonTmp);
        try {
            fileWriter.write(bundleImageJsonString);
            fileWriter.flush();
        } finally {
            fileWriter.close();
        }
        return jsonTmp;
    }
}
