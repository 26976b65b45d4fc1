/*
 * Wraps a ReportRequest one level down, under the key report.
 */
package com.belmeria.app.model.http;

public class ReportRequestFull {
    public final ReportRequest report;

    public ReportRequestFull(ReportRequest reportRequest) {
        this.report = reportRequest;
    }
}
