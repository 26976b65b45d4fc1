/*
 * A response envelope that carries one Stream entry under data.image plus the inherited status.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.Stream;

public class ImageResponse extends EpicsResponse {

    public final ImageResponseData data;

    public ImageResponse(ImageResponseData data) {
        this.data = data;
    }

    public class ImageResponseData {
        public final Stream image;

        public ImageResponseData(Stream image) {
            this.image = image;
        }
    }
}
