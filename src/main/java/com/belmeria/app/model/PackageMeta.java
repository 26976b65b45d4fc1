/*
 * Immutable record of a bundle id with a version id and a last-modified value, both kept as
 * strings.
 */
package com.belmeria.app.model;

public class PackageMeta {

    public final int bundleID;
    public final String versionID;
    public final String lastModified;

    public PackageMeta(int bundleID, String versionID, String lastModified) {
        this.bundleID = bundleID;
        this.versionID = versionID;
        this.lastModified = lastModified;
    }
}
