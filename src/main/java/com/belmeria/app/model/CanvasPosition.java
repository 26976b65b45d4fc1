/*
 * Holds an anchor point and a center offset for a canvas item, given either directly or derived
 * from a named preset.
 */
package com.belmeria.app.model;

public class CanvasPosition {
    public final float relativeX;
    public final float relativeY;
    public final float centerOffsetX;
    public final float centerOffsetY;

    public CanvasPosition(float relativeX, float relativeY, float centerOffsetX, float centerOffsetY) {
        this.relativeX = relativeX;
        this.relativeY = relativeY;
        this.centerOffsetX = centerOffsetX;
        this.centerOffsetY = centerOffsetY;
    }

    /**
     * Each preset pairs an anchor with an opposite offset: 0 for the left or top edge, -1 for the
     * right or bottom edge and -.5 when centered. For example, "BottomRight" gives anchor (1,1)
     * and offset (-1,-1). "Custom" uses the given center as its anchor, unknown names fall back to
     * TopLeft, and a null name throws.
     */
    public CanvasPosition(String position, float customCenterX, float customCenterY) {
        float relativeX, relativeY, centerOffsetX, centerOffsetY;
        switch(position) {
            case "TopLeft": relativeX =  0f; relativeY =  0f; centerOffsetX =  0f; centerOffsetY =  0f; break;
            case "Center":  relativeX =.5f; relativeY =.5f; centerOffsetX =-.5f; centerOffsetY =-.5f; break;
            case "Custom":  relativeX = customCenterX; relativeY = customCenterY; centerOffsetX =-.5f; centerOffsetY =-.5f; break;
            case "TopRight":relativeX = 1f; relativeY =  0f; centerOffsetX = -1f; centerOffsetY =  0f; break;
            case "BottomRight": relativeX = 1f; relativeY = 1f; centerOffsetX = -1f; centerOffsetY = -1f; break;
            case "BottomLeft":  relativeX = 0f; relativeY = 1f; centerOffsetX =  0f; centerOffsetY = -1f; break;
            default:        relativeX =  0f; relativeY =  0f; centerOffsetX =  0f; centerOffsetY =  0f; break;
        }

        this.relativeX = relativeX;
        this.relativeY = relativeY;
        this.centerOffsetX = centerOffsetX;
        this.centerOffsetY = centerOffsetY;
    }
}
