/*
 * A request body that names the image to delete by integer id.
 */
package com.belmeria.app.model.http;

public class ImageDeleteRequest {
    public final int id;

    public ImageDeleteRequest(int id) {
        this.id = id;
    }
}
