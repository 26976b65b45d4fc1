/*
 * A response envelope with the inherited status and an array of EpicsBundle entries under
 * data.bundles.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsBundle;

public class BundlesResponse extends EpicsResponse {

    public final BundlesResponseData data;

    public BundlesResponse(BundlesResponseData data) {
        this.data = data;
    }

    public class BundlesResponseData {
        public final EpicsBundle[] bundles;

        public BundlesResponseData(EpicsBundle[] bundles) {
            this.bundles = bundles;
        }
    }
}
