/*
 * Keeps a per-user file tree under the app's private files directory, where every path helper
 * resolves to <filesDir>/<userId>/<subfolder>/… and the subfolder is one of the constants below.
 * Bundles arrive as zip response bodies, which unzip extracts into bundles/<id> while reporting
 * progress through a ResultReceiver. Their images, text, streams and fonts are then read back by
 * bundle id and file name. Cache entries, bundle caches, upload caches and package metadata are
 * stored as text files, and captured images as JPEGs named by timestamp. Writers create their
 * folders with dirChecker before writing, while the text, stream and image readers throw when the
 * file is missing.
 */
package com.belmeria.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Base64;

import com.belmeria.app.activity.ActivityHelpers;
import com.belmeria.app.global.epicsApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

public class FileManager {

    /**
     * Subfolder names placed under the per-user root by getLocalPath: LOCAL_BUNDLES holds
     * extracted bundles, LOCAL_IMAGES saved photos, and the others text caches and package
     * metadata.
     */
    public static final String LOCAL_BUNDLES = "bundles";
    public static final String LOCAL_IMAGES = "images";
    public static final String CACHE = "cache";
    public static final String BUNDLE_CACHE = "bundle_cache";
    public static final String UPLOAD_CACHE = "upload_cache";
    public static final String META = "meta";
    public static final String TAG = FileManager.class.getSimpleName();

    /**
     * Appends each part after the platform separator with no normalisation, e.g.
     * buildFilePath("/files", "7", "bundles") gives "/files/7/bundles"; with no parts the root
     * comes back unchanged, which is how the build*Path helpers yield the folder itself.
     */
    public static String buildFilePath(String rootPath, String... path) {
        String filePath = rootPath;
        for (int i = 0; i < path.length; i++) {
            filePath += File.separator + path[i];
        }
        return filePath;
    }
    
    /**
     * The user id is read on every call, so each signed-in user gets a separate tree and paths
     * follow whichever user is current at call time.
     */
    public static String getLocalPath(String subfolder) {
        String appPath = epicsApplication.getInstance().context.getFilesDir().getPath();
        String userID = String.valueOf( ActivityHelpers.getEpicsUserId(epicsApplication.getInstance().context) );
        return buildFilePath(appPath, userID, subfolder);
    }

    public static String buildBundleFilePath(String... path) {
        return buildFilePath(getLocalPath(LOCAL_BUNDLES), path);
    }

    public static String buildImageFilePath(String... path) {
        return buildFilePath(getLocalPath(LOCAL_IMAGES), path);
    }

    public static String buildImageCacheFilePath(String... path) {
        return buildFilePath(getLocalPath(UPLOAD_CACHE), path);
    }

    public static String buildBundleCacheFilePath(String... path) {
        return buildFilePath(getLocalPath(BUNDLE_CACHE), path);
    }

    public static String buildCachePath(String... path) {
        return buildFilePath(getLocalPath(CACHE), path);
    }

    public static String buildMetaPath(String... path) {
        return buildFilePath(getLocalPath(META), path);
    }


    /**
     * Streams a zip response into bundles/<targetLocation>, creating folders as needed and
     * replacing existing files. Progress is estimated in compressed bytes: each chunk's unpacked
     * length is scaled by the entry's compressed/unpacked ratio and divided by the body's content
     * length. IOExceptions from reading or writing propagate; otherwise true is returned. Closing
     * the ZipInputStream at the end also closes the body's stream.
     */
    public static boolean unzip(ResponseBody body, String targetLocation, ResultReceiver receiver) throws IOException {

        InputStream is = body.byteStream();
        ZipInputStream zin = new ZipInputStream(is);
        BufferedInputStream in = new BufferedInputStream(zin);

        // The value is -1 when the server sends no length, and no progress is sent then.
        long totalSize = body.contentLength();
        int totalLoaded = 0;
        System.out.println("Content-length: "+totalSize);

        ZipEntry ze;
        String fullTargetFilename;
        /* create root directory */
        fullTargetFilename = buildBundleFilePath(targetLocation);
        // Both the user's bundles folder and the target folder exist before any entry is written.
        dirChecker(getLocalPath("bundles"));
        dirChecker(fullTargetFilename);
        // The canonical form resolves ".." segments and symbolic links, so the prefix check below
        // compares real locations.
        String rootCanonicalPath = new File(fullTargetFilename).getCanonicalPath();

        try {
            // Iterate through the zip contents
            while ((ze = zin.getNextEntry()) != null) {

                // Entry names may contain folders, e.g. "img/a.png" lands at
                // bundles/<target>/img/a.png.
                fullTargetFilename = buildBundleFilePath(targetLocation, ze.getName()); // added root dir file

                // Skip entries that would land outside the target directory
                if (!new File(fullTargetFilename).getCanonicalPath().startsWith(rootCanonicalPath + File.separator)) {
                    // Requiring a separator after the root also skips an entry that resolves to
                    // the root itself, such as "./", and a sibling folder: with root /b/12,
                    // "../123/x" resolves to /b/123/x and is skipped.
                    continue;
                }

                // Ratio of stored to unpacked size, e.g. 300 compressed bytes for a 1200-byte file
                // gives 0.25.
                float compressionFactor = (float)ze.getCompressedSize()/(float)ze.getSize();

                if (ze.isDirectory()) {
                    // if the entry is a directory, make the directory
                    dirChecker(fullTargetFilename);
                } else {
                    // if the entry is a file, extract it
                    fileChecker(fullTargetFilename);
                    // Parent folders are created here for files whose directory entry comes later
                    // in the archive or is absent.
                    dirChecker(new File(fullTargetFilename).getParent());

                    FileOutputStream fout = new FileOutputStream(fullTargetFilename);
                    try {
                        BufferedOutputStream out = new BufferedOutputStream(fout);

                        byte [] buffer2 = new byte [1024];
                        int count2;
                        // Read buffer (count2) contains data written to buffer and number of bytes
                        // is placed into count2
                        while (( count2 = in.read(buffer2, 0, buffer2.length) ) >= 0) {

                            // With a factor of 0.25, a full 1024-byte chunk adds 256; the compound
                            // assignment narrows the float sum back to int, so fractions are
                            // dropped on every chunk.
                            totalLoaded += count2*compressionFactor;

                            Bundle b = new Bundle();
                            // Fraction of the body consumed so far, e.g. 256 of a 10240-byte body
                            // gives 0.025.
                            b.putFloat("progress", (float)totalLoaded/(float)totalSize);
                            // When the length is known, a Bundle is sent for every chunk of up to 1 KB, so
                            // the receiver must handle frequent calls.
                            if (totalSize > 0) receiver.send(0, b);

                            // Write bytes out to another file
                            out.write(buffer2, 0, count2);
                        }

                        // Only fout is closed in the finally, so the buffered bytes still held in
                        // out must be flushed here or they are lost.
                        out.flush();
                        zin.closeEntry();
                    } finally {
                        fout.close();
                    }

                }

            }
        } finally {
            // Close out the stream
            zin.close();
        }

        return true;

    }

    /**
     * Removes an existing file so it is rewritten from scratch; the result of delete isn't
     * checked, and a directory is removed only when it is empty.
     */
    public static void fileChecker(String filePath) {
        File f = new File(filePath);
        if(f.exists()) {
            f.delete();
        }
    }

    /**
     * Creates the folder and any missing parents; a failure isn't reported here, and the next
     * FileOutputStream or FileWriter in that folder then throws FileNotFoundException.
     */
    public static void dirChecker(String dir) {
        File f = new File(dir);

        if(!f.isDirectory()) {
            f.mkdirs();
        }
    }

    /**
     * Appends "\n" after each line read, so "\r\n" endings become "\n", a trailing newline is
     * added even when the input had none, and an empty stream gives "". Bytes are decoded with the
     * platform default charset, and closing the reader closes the stream.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * A missing path throws FileNotFoundException; convertStreamToString has already closed the
     * stream, and closing it again has no further effect.
     */
    public static String getStringFromFile(String localPath) throws Exception {
        File f = new File(localPath);
        FileInputStream fin = new FileInputStream(f);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }

    public static Bitmap readImageFromBundles(int bundle_id, String file_name) {

        String filePath = buildBundleFilePath(String.valueOf(bundle_id), file_name);
        return readImage(filePath);

    }

    /**
     * Decodes at the file's stored pixel size with no density scaling, in 32-bit ARGB. A missing
     * or undecodable file makes decodeFile return null, which becomes a RuntimeException, so
     * callers never receive null.
     */
    public static Bitmap readImage(String filePath) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);

        if(bmp == null ) {
            throw new RuntimeException();
        }

        return bmp;

    }

    /**
     * Compresses to JPEG at quality 90 and then recycles the bitmap, so the caller must not draw
     * or reuse it afterwards; Base64.DEFAULT output contains line breaks.
     */
    public static String encodeBase64(Bitmap bmp) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        bmp.recycle();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
    /**
     * The bitmap decoded here is recycled inside the other overload once it has been encoded.
     */
    public static String encodeBase64(String imagePath) {
        Bitmap bmp = BitmapFactory.decodeFile(imagePath);
        return encodeBase64(bmp);
    }

    public static InputStream readAsStreamFromBundle(int bundle_id, String file_name) throws FileNotFoundException {

        String filePath = buildBundleFilePath(String.valueOf(bundle_id), file_name);
        return readAsStream(filePath);

    }

    /**
     * The caller owns the returned stream and must close it.
     */
    public static InputStream readAsStream(String filePath) throws FileNotFoundException {

        File file = new File(filePath);
        FileInputStream fin = new FileInputStream(file);
        return fin;

    }

    /**
     * Children are deleted before their folder because File.delete removes only empty directories;
     * a path that doesn't exist passes through without error.
     */
    private static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        }
        fileOrDirectory.delete();
    }

    /**
     * Removes only the current user's images and bundles trees; cache, bundle_cache, upload_cache
     * and meta stay in place.
     */
    public static void purgeAppData() {
        File dir = new File(getLocalPath(LOCAL_IMAGES));
        deleteRecursive(dir);

        dir = new File(getLocalPath(LOCAL_BUNDLES));
        deleteRecursive(dir);
    }

    /**
     * Removes bundles/<id> and everything extracted into it.
     */
    public static void deleteBundleDir(int id) {
        File dir = new File(buildBundleFilePath(String.valueOf(id)));
        deleteRecursive(dir);
    }

    /**
     * Replaces any existing content and writes with the platform default charset. The parent
     * folder must already exist, which each writer below ensures with dirChecker.
     */
    public static void writeLocalFile(String data, String filePath) throws IOException {
        FileWriter file = new FileWriter(filePath);
        try {
            file.write(data);
            file.flush();
        } finally {
            file.close();
        }
    }

    /**
     * The whole image is compressed in memory at quality 90 and then written in a single call; an
     * existing file is truncated by FileOutputStream.
     */
    public static void writeLocalBitmap(Bitmap bitmapImage, String filePath, Bitmap.CompressFormat format) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        
        bitmapImage.compress(format, 90, bytes);

        File f = new File(filePath);
        f.createNewFile();

        //write the bytes in file
        FileOutputStream fo = new FileOutputStream(f);
        try {
            fo.write(bytes.toByteArray());
        } finally {
            fo.close();
        }
    }

    public static String writeImage(int templateID, Bitmap bitmapImage) throws IOException {

        // The file is named by the current time in milliseconds, as
        // images/<templateID>/<millis>.jpeg. Two images saved for the same template in the same
        // millisecond share a path, and the later one replaces the earlier.
        String filePath = buildImageFilePath(String.valueOf(templateID), String.valueOf(new Date().getTime()) + ".jpeg" );
        dirChecker(buildImageFilePath());
        dirChecker(buildImageFilePath(String.valueOf(templateID)));
        fileChecker(filePath);

        writeLocalBitmap(bitmapImage, filePath, Bitmap.CompressFormat.JPEG);

        return filePath;

    }

    /**
     * Stored as upload_cache/<token>.json, replacing any earlier entry for the same token.
     */
    public static void writeImageCache(String token, String imageData) throws IOException {

        String filePath = buildImageCacheFilePath(token + ".json");
        dirChecker(buildImageCacheFilePath());
        writeLocalFile(imageData, filePath);

    }

    /**
     * Only the cache root is created here, so a fileName containing folders works only if those
     * folders already exist.
     */
    public static void writeCache(String data, String fileName) throws IOException {

        String filePath = buildCachePath(fileName);
        dirChecker(buildCachePath());
        writeLocalFile(data, filePath);

    }

    public static String readCache(String fileName) throws Exception {

        String filePath = buildCachePath(fileName);
        return getStringFromFile(filePath);

    }

    /**
     * Checks existence only, so an empty file or a directory at that path still counts as cached.
     */
    public static boolean isCached(String fileName) {

        String filePath = buildCachePath(fileName);
        File f = new File(filePath);
        return f.exists() ? true : false;

    }

    /**
     * Each bundle's JSON lives at bundle_cache/<bundleID>/bundle.json, separate from the extracted
     * files under bundles.
     */
    public static void writeBundleCache(int bundleID, String bundleData) throws IOException {

        String filePath = buildBundleCacheFilePath(String.valueOf(bundleID), "bundle.json");
        dirChecker(buildBundleCacheFilePath());
        dirChecker(buildBundleCacheFilePath(String.valueOf(bundleID)));
        writeLocalFile(bundleData, filePath);

    }

    public static String readBundleCache(int bundleID) throws Exception {

        String filePath = buildBundleCacheFilePath(String.valueOf(bundleID), "bundle.json");
        return getStringFromFile(filePath);

    }

    /**
     * cacheID is used as a complete path and is not resolved under the cache folder; whatever is
     * at that path is deleted recursively.
     */
    public static void purgeCache(String cacheID) throws IOException {

        File file = new File(cacheID);
        deleteRecursive(file);

    }

    /**
     * font_path is relative to the extracted bundle, e.g. bundle 5 with "fonts/a.ttf" resolves to
     * bundles/5/fonts/a.ttf.
     */
    public static Typeface readFont(int bundleID, String font_path) {

        return Typeface.createFromFile(buildBundleFilePath(String.valueOf(bundleID), font_path));

    }

    /**
     * Metadata sits at meta/<bundleID>/package.json, outside the bundles tree, so purgeAppData and
     * deleteBundleDir leave it in place.
     */
    public static void writePackageMeta(int bundleID, String metaData) throws IOException {

        dirChecker(buildMetaPath());
        dirChecker(buildMetaPath(String.valueOf(bundleID)));
        writeLocalFile(metaData, buildMetaPath(String.valueOf(bundleID), "package.json"));

    }

    public static String readPackageMeta(int bundleID) throws Exception {

        return getStringFromFile(buildMetaPath(String.valueOf(bundleID), "package.json"));

    }

    public static boolean packageMetaExists(int bundleID) {

        return (new File(buildMetaPath(String.valueOf(bundleID), "package.json"))).exists();

    }

}
