package com.belmeria.app.opengl;

import android.graphics.Bitmap;

import com.belmeria.app.filters.BitmapBridge;
import com.belmeria.app.filters.BitmapRenderer;
import com.belmeria.app.filters.Filter;
import com.belmeria.app.filters.ScreenRenderer;
import com.belmeria.app.graphics.FrameBufferQueue;
import com.belmeria.app.graphics.Rect;
import com.belmeria.app.graphics.Size;
import com.belmeria.app.graphics.Transformation;

import java.util.List;

/**
 * Picture to picture: the bitmap is brought upright into a buffer of the picture size, runs
 * through the chain and is read back. The result can then be shown on screen. The pipeline owns
 * the chain and releases it.
 */
public class PicturePipeline {

    private final List<Filter> chain;
    private final FrameBufferQueue queue;
    private final BitmapBridge bridge;
    private final BitmapRenderer bitmapRenderer;
    private final ScreenRenderer screenRenderer;

    private Bitmap shown;
    private Texture shownTexture;

    public PicturePipeline(List<Filter> chain, Size bufferSize, Transformation transformation) {
        this.chain = chain;
        this.queue = new FrameBufferQueue(bufferSize);
        this.bridge = new BitmapBridge(transformation);
        this.bitmapRenderer = new BitmapRenderer();
        this.screenRenderer = new ScreenRenderer();
    }

    public Bitmap renderToBitmap(Bitmap input) {
        Texture texture = bridge.apply(input, queue);
        for (Filter filter : chain)
            texture = filter.apply(texture, queue);
        Bitmap result = bitmapRenderer.render(texture, queue);
        queue.clear();
        return result;
    }

    /**
     * Uploads the picture once and draws it on every later call until another picture comes.
     */
    public void passToScreen(Bitmap captured, Rect viewport) {
        if (captured != shown) {
            if (shownTexture != null)
                shownTexture.release();
            shownTexture = new Texture(captured);
            shown = captured;
        }
        screenRenderer.render(shownTexture, viewport);
    }

    public void release() {
        for (Filter filter : chain)
            filter.release();
        bridge.release();
        bitmapRenderer.release();
        screenRenderer.release();
        queue.release();
        if (shownTexture != null)
            shownTexture.release();
    }
}
