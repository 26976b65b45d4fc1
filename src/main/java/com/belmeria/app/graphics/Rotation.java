/*
 * Names the four right-angle rotations. fromDegree maps only exact 0, 90, 180 and 270 and falls
 * back to DEGREE_0 otherwise, so 360 or -90 become DEGREE_0. flipped turns the rotation the other
 * way: 90 and 270 swap, while 0 and 180 stay.
 */
package com.belmeria.app.graphics;

public enum Rotation {
    DEGREE_0, DEGREE_90, DEGREE_180, DEGREE_270;

    public static Rotation fromDegree(int degree) {
        switch (degree) {
            case 0:
                return DEGREE_0;
            case 90:
                return DEGREE_90;
            case 180:
                return DEGREE_180;
            case 270:
                return DEGREE_270;
            default:
                return DEGREE_0;
        }
    }

    public Rotation flipped() {
        switch (this) {
            case DEGREE_0:
                return DEGREE_0;
            case DEGREE_90:
                return DEGREE_270;
            case DEGREE_180:
                return DEGREE_180;
            case DEGREE_270:
                return DEGREE_90;
        }
        // Reached only if the switch matches nothing, which no constant here does; Java still
        // requires a return.
        return DEGREE_0;
    }
}
