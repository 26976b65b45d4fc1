package com.belmeria.app.opengl;

import com.belmeria.app.filters.Filter;
import com.belmeria.app.filters.OesBridge;
import com.belmeria.app.filters.ScreenRenderer;
import com.belmeria.app.graphics.FrameBufferQueue;
import com.belmeria.app.graphics.Rect;
import com.belmeria.app.graphics.Size;
import com.belmeria.app.graphics.Transformation;

import java.util.List;

/**
 * Camera frame to screen: the OES texture is brought upright into a buffer, runs through the chain
 * and is drawn into the viewport. The pipeline owns the chain and releases it.
 */
public class PreviewPipeline {

    private final List<Filter> chain;
    private final FrameBufferQueue queue;
    private final OesBridge bridge;
    private final ScreenRenderer screenRenderer;

    public PreviewPipeline(List<Filter> chain, Size bufferSize, Transformation transformation) {
        this.chain = chain;
        this.queue = new FrameBufferQueue(bufferSize);
        this.bridge = new OesBridge(transformation);
        this.screenRenderer = new ScreenRenderer();
    }

    public void render(Texture raw, Rect viewport) {
        Texture texture = bridge.apply(raw, queue);
        for (Filter filter : chain)
            texture = filter.apply(texture, queue);
        screenRenderer.render(texture, viewport);
        queue.clear();
    }

    public void release() {
        for (Filter filter : chain)
            filter.release();
        bridge.release();
        screenRenderer.release();
        queue.release();
    }
}
