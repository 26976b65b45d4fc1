/*
 * Pairs one sticker and one text canvas element; both fields are public and mutable, so either can
 * be swapped after construction.
 */
package com.belmeria.app.model;

public class EpicsCanvas {

    public CanvasSticker sticker;
    public CanvasText text;

    public EpicsCanvas(CanvasSticker sticker, CanvasText text) {
        this.sticker = sticker;
        this.text = text;
    }
}
