/*
 * A failure envelope whose data.report holds an array of message strings.
 */
package com.belmeria.app.model.http;

public class ReportFailureResponse extends EpicsResponse {

    public final ReportFailureResponseData data;

    public ReportFailureResponse(ReportFailureResponseData data) {
        this.data = data;
    }

    public class ReportFailureResponseData {
        public final String[] report;

        public ReportFailureResponseData(String[] report) {
            this.report = report;
        }
    }
}
