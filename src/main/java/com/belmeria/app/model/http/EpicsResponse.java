/*
 * The base type that holds the status string each response envelope shares.
 */
package com.belmeria.app.model.http;

public class EpicsResponse {

    public String status;
}
