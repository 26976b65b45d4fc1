package com.belmeria.app.global;

/**
 * ScreenOrientation represents the current possible
 * orientations for a whole screen.
 */
public enum ScreenOrientation {
    /**
     * Names are case-sensitive, so valueOf lookups must match this mixed case exactly.
     */
    All,
    Landscape,
    Portrait
}
