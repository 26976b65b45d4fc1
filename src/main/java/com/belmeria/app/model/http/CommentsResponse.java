/*
 * A response envelope with the inherited status and an array of Comment entries under
 * data.comments.
 */
package com.belmeria.app.model.http;

import com.belmeria.app.model.Comment;

public class CommentsResponse extends EpicsResponse {

    public final CommentsResponseData data;

    public CommentsResponse(CommentsResponseData data) {
        this.data = data;
    }

    public class CommentsResponseData {
        public final Comment[] comments;

        public CommentsResponseData(Comment[] comments) {
            this.comments = comments;
        }
    }
}
