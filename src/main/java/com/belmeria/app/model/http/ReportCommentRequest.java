/*
 * A request body that pairs a comment id with an inappropriate_reason_id.
 */
package com.belmeria.app.model.http;

public class ReportCommentRequest {
    public final int comment_id;
    public final int inappropriate_reason_id;

    public ReportCommentRequest(int comment_id, int inappropriate_reason_id) {
        this.comment_id = comment_id;
        this.inappropriate_reason_id = inappropriate_reason_id;
    }
}
