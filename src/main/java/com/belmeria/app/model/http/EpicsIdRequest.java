/*
 * A request body that carries a single integer in the field id.
 */
package com.belmeria.app.model.http;

public class EpicsIdRequest {
    public final int id;

    public EpicsIdRequest(int epicsId) {
        this.id = epicsId;
    }
}
