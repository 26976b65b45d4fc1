/*
 * A request body that names a bundle by id, passed as a string rather than an int.
 */
package com.belmeria.app.model.http;

public class BundleOperationRequest {
    public final String bundle_id;

    public BundleOperationRequest(String bundle_id) {
        this.bundle_id = bundle_id;
    }
}
