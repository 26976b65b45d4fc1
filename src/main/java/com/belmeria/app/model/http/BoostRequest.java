/*
 * A request body that names the image to boost by its integer id.
 */
package com.belmeria.app.model.http;

public class BoostRequest {
    public final int image_id;

    public BoostRequest(int image_id) {
        this.image_id = image_id;
    }
}
