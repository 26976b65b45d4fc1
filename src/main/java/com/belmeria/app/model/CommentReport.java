/*
 * Immutable pair holding a comment id and the id of the reason the comment is reported as
 * inappropriate.
 */
package com.belmeria.app.model;

public class CommentReport {
    final public int comment_id;
    final public int inappropriate_reason_id;

    public CommentReport(int comment_id, int inappropriate_reason_id) {
        this.comment_id = comment_id;
        this.inappropriate_reason_id = inappropriate_reason_id;
    }
}
