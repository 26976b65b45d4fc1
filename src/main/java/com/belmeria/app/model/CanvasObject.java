/*
 * Accepts a JSON object at construction but keeps no state from it.
 */
package com.belmeria.app.model;

import org.json.JSONObject;

public class CanvasObject {
    public CanvasObject(JSONObject jsonObject) {
    }
}
