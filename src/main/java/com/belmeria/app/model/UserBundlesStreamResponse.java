/*
 * A response envelope with the status inherited from EpicsResponse and an array of
 * EpicsBundleStream entries under data.bundles.
 */
package com.belmeria.app.model;

import com.belmeria.app.model.http.EpicsResponse;

public class UserBundlesStreamResponse extends EpicsResponse {

    public final UserBundlesStreamResponseData data;

    public UserBundlesStreamResponse(UserBundlesStreamResponseData data) {
        this.data = data;
    }

    public class UserBundlesStreamResponseData {
        public final EpicsBundleStream[] bundles;

        public UserBundlesStreamResponseData(EpicsBundleStream[] bundles) {
            this.bundles = bundles;
        }
    }
}
