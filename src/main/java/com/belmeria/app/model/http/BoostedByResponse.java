/*
 * A response envelope with the inherited status and, under data.images, an array of Stream
 * entries.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.Stream;

public class BoostedByResponse extends EpicsResponse {

    public final BoostedByResponseData data;

    public BoostedByResponse(BoostedByResponseData data) {
        this.data = data;
    }

    public class BoostedByResponseData {
        public final Stream[] images;

        public BoostedByResponseData(Stream[] images) {
            this.images = images;
        }
    }
}
