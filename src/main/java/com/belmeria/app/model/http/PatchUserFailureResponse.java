/*
 * A failure envelope whose data.comment holds an array of message strings.
 */
package com.belmeria.app.model.http;

public class PatchUserFailureResponse extends EpicsResponse {

    public final PatchUserFailureResponseData data;

    public PatchUserFailureResponse(PatchUserFailureResponseData data) {
        this.data = data;
    }

    public class PatchUserFailureResponseData {
        public final String[] comment;

        public PatchUserFailureResponseData(String[] comment) {
            this.comment = comment;
        }
    }

}
