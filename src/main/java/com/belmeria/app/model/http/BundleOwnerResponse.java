/*
 * A response envelope that carries an array of BundleOwner entries under data.bundle_owners, with
 * the status inherited from EpicsResponse.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.BundleOwner;

public class BundleOwnerResponse extends EpicsResponse {

    public final BundleOwnerResponseData data;

    public BundleOwnerResponse(BundleOwnerResponseData data) {
        this.data = data;
    }

    public class BundleOwnerResponseData {
        public final BundleOwner[] bundle_owners;

        public BundleOwnerResponseData(BundleOwner[] bundle_owners) {
            this.bundle_owners = bundle_owners;
        }
    }
}
