/*
 * A response envelope with the inherited status and an array of InappropriateReason entries under
 * data.inappropriate_reasons.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.InappropriateReason;

public class InappropriateReasonsResponse extends EpicsResponse {

    public final InappropriateReasonsResponseData data;

    public InappropriateReasonsResponse(InappropriateReasonsResponseData data) {
        this.data = data;
    }

    public class InappropriateReasonsResponseData {
        public final InappropriateReason[] inappropriate_reasons;

        public InappropriateReasonsResponseData(InappropriateReason[] inappropriate_reasons) {
            this.inappropriate_reasons = inappropriate_reasons;
        }
    }
}
