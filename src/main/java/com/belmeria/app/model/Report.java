/*
 * Immutable report record that links a user id, an image id and a reason id, with its update time
 * kept as text.
 */
package com.belmeria.app.model;

public class Report {
    public final int id;
    public final int user_id;
    public final int image_id;
    public final int inappropriate_reason_id;
    public final String updated_at;

    public Report(int id, int user_id, int image_id, int inappropriate_reason_id, String updated_at) {
        this.id = id;
        this.user_id = user_id;
        this.image_id = image_id;
        this.inappropriate_reason_id = inappropriate_reason_id;
        this.updated_at = updated_at;
    }
}
