/*
 * A response envelope whose data holds a single EpicsBundleInfo under the key bundle, next to the
 * inherited status field.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsBundleInfo;

public class BundleInfoResponse extends EpicsResponse {

    public final BundleInfoResponseData data;

    public BundleInfoResponse(BundleInfoResponseData data) {
        this.data = data;
    }

    public class BundleInfoResponseData {
        public final EpicsBundleInfo bundle;

        public BundleInfoResponseData(EpicsBundleInfo bundle) {
            this.bundle = bundle;
        }
    }
}
