/*
 * Lists the image size choices and maps each to the lowercase name used as its text form.
 */
package com.belmeria.app.model;

public enum EpicsImageSize {

    SMALL, MEDIUM, LARGE, ORIGINAL;

    /**
     * Each constant maps to its lowercase name, so LARGE gives "large"; a null argument throws
     * NullPointerException at the switch.
     */
    public static String toString(EpicsImageSize value){
        String s;
        switch (value){
            case SMALL: s = "small"; break;
            case MEDIUM: s = "medium"; break;
            case LARGE: s = "large"; break;
            case ORIGINAL: s = "original"; break;
            default: s = "original";
        }
        return s;
    }

}
