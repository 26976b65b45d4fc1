/*
 * A request body that nests the image id and the comment text one level down, under a comment
 * object.
 */
package com.belmeria.app.model.http;

public class CommentRequest {
    public final CommentRequestComment comment;

    /**
     * Builds the nested comment object, so callers pass only the id and the body.
     */
    public CommentRequest(int image_id, String body) {
        this.comment = new CommentRequestComment(image_id, body);
    }

    public class CommentRequestComment {
        public final int image_id;
        public final String body;

        public CommentRequestComment(int image_id, String body) {
            this.image_id = image_id;
            this.body = body;
        }
    }
}
