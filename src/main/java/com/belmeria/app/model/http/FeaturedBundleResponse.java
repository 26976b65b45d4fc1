/*
 * A response envelope with the inherited status and an array of EpicsBundle entries under
 * data.bundles, the same shape BundlesResponse uses.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.EpicsBundle;

public class FeaturedBundleResponse extends EpicsResponse {

    public final FeaturedBundleResponseData data;

    public FeaturedBundleResponse(FeaturedBundleResponseData data) {
        this.data = data;
    }

    public class FeaturedBundleResponseData {
        public final EpicsBundle[] bundles;

        public FeaturedBundleResponseData(EpicsBundle[] bundles) {
            this.bundles = bundles;
        }
    }
}
