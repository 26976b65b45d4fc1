/*
 * A response envelope with the inherited status and an array of Stream entries under data.images;
 * the inner type is named BundleStreamResponseData.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.Stream;

public class StreamResponse extends EpicsResponse {

    public final BundleStreamResponseData data;

    public StreamResponse(BundleStreamResponseData data) {
        this.data = data;
    }

    public class BundleStreamResponseData {
        public final Stream[] images;

        public BundleStreamResponseData(Stream[] images) {
            this.images = images;
        }
    }
}
