/*
 * Carries the image id and the reason id a report is filed with; both are set once in the
 * constructor.
 */
package com.belmeria.app.model;

public class ReportRequest {
    public final int image_id;
    public final int inappropriate_reason_id;

    public ReportRequest(int image_id, int inappropriate_reason_id) {
        this.image_id = image_id;
        this.inappropriate_reason_id = inappropriate_reason_id;
    }
}
