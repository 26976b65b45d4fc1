/*
 * Pairs each constant with its extra key; several share "STREAM", so name() tells broadcast
 * actions apart.
 */
package com.belmeria.app.activity;

public enum IntentExtras
{
    STREAM("STREAM"),
    REPORT_IMAGE("STREAM"),
    DELETE_IMAGE("STREAM_ID"),
    SHARE_IMAGE("STREAM"),
    USER("USER"),
    BUNDLE("BUNDLE"),
    ADD_BUNDLES("");

    final public String extra;

    IntentExtras(String extra)
    {
        this.extra = extra;
    }
}
