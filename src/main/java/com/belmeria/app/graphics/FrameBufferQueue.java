/*
 * Pools framebuffers of one fixed size and hands them out through FrameBuffer.Allocator, as
 * ImageProcessor.apply needs. allocFrameBuffer reuses an idle buffer or creates one, and clear
 * moves every buffer back to the idle list after clearing it, so buffers are recycled from one
 * pass to the next. push adds at the head, so the head of the used list is always the newest
 * allocation.
 */
package com.belmeria.app.graphics;

import com.belmeria.app.opengl.FrameBuffer;

import java.util.LinkedList;

public class FrameBufferQueue implements FrameBuffer.Allocator {

    private final Size bufferSize;

    private LinkedList<FrameBuffer> unusedTextureBuffers = new LinkedList<>();
    private LinkedList<FrameBuffer> usedTextureBuffers = new LinkedList<>();

    public FrameBufferQueue(Size bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public FrameBuffer allocFrameBuffer() {
        FrameBuffer buffer;
        if (unusedTextureBuffers.size() > 0) {
            buffer = unusedTextureBuffers.pop();
            usedTextureBuffers.push(buffer);
        } else {
            buffer = new FrameBuffer(bufferSize);
            usedTextureBuffers.push(buffer);
        }
        return buffer;
    }

    public void clear() {
        for (FrameBuffer textureBuffer : usedTextureBuffers) {
            textureBuffer.clear();
        }
        for (FrameBuffer textureBuffer : unusedTextureBuffers) {
            textureBuffer.clear();
        }

        unusedTextureBuffers.addAll(usedTextureBuffers);
        usedTextureBuffers.clear();
    }


    /**
     * LinkedList.getFirst throws NoSuchElementException when nothing has been allocated since the
     * last clear.
     */
    public FrameBuffer lastUsed() {
        return usedTextureBuffers.getFirst();
    }

    /**
     * Frees every buffer in both lists but leaves the lists filled.
     */
    public void release() {
        for (FrameBuffer textureBuffer : unusedTextureBuffers) {
            textureBuffer.release();
        }

        for (FrameBuffer textureBuffer : usedTextureBuffers) {
            textureBuffer.release();
        }
    }


}
