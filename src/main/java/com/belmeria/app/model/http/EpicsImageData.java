/*
 * Pairs image data held as a string with its file extension; ImageUploadRequest and
 * SimpleUserRequest fill it with jpg.
 */
package com.belmeria.app.model.http;

public class EpicsImageData {
    public final String data;
    public final String extension;

    public EpicsImageData(String data, String extension) {
        this.data = data;
        this.extension = extension;
    }
}
