/*
 * A report body that names its target by reportable_id together with reportable_type, plus an
 * inappropriate_reason_id; ReportRequestFull nests it under report.
 */
package com.belmeria.app.model.http;

public class ReportRequest {
    public final int reportable_id;
    public final int inappropriate_reason_id;
    public final String reportable_type;

    public ReportRequest(int reportable_id, int inappropriate_reason_id, String reportable_type) {
        this.reportable_id = reportable_id;
        this.inappropriate_reason_id = inappropriate_reason_id;
        this.reportable_type = reportable_type;
    }
}
