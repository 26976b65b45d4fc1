/*
 * Drives a GLSurfaceView render loop that shows either a live filtered camera preview or a
 * filtered captured still. Camera frames arrive through a SurfaceTexture that wraps an OEM texture
 * created with the GL surface, and onSurfaceChanged records the screen size that later sizes the
 * viewport. loadPipelineOnRenderThread must run before a picture is rendered, because it stores
 * the package, picture buffer size and transformation that the lazily built picture pipeline
 * reads. The public *OnRenderThread methods queue their work onto the GL thread, and onDrawFrame
 * chooses what to draw from the shared mode field.
 */
package com.belmeria.app.graphics;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.belmeria.app.filters.Filter;
import com.belmeria.app.filters.Validator;
import com.belmeria.app.model.FilterPackage;
import com.belmeria.app.opengl.FrameBuffer;
import com.belmeria.app.opengl.PicturePipeline;
import com.belmeria.app.opengl.PreviewPipeline;
import com.belmeria.app.opengl.Texture;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SurfaceRenderer implements GLSurfaceView.Renderer {
    private final CameraView view;
    private SurfaceTexture surfaceTexture;
    private Texture raw;
    private Bitmap captured;
    private PreviewPipeline previewPipeline;
    private PicturePipeline picturePipeline;
    private FilterPackage filterPackage;
    private Size bufferSize;
    private Transformation transformation;
    private Size screenSize;
    private Rect viewport;
    /**
     * Null until a pipeline load succeeds, so onDrawFrame clears the screen until then.
     */
    private Mode mode;

    enum Mode {
        PREVIEW, PICTURE
    }

    public SurfaceRenderer(CameraView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // This runs on the GL thread when the context is created, so the texture and its
        // SurfaceTexture are rebuilt along with each new context.
        raw = new Texture(Texture.Type.OEM);
        surfaceTexture = raw.createSurfaceTextureWrapper();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        screenSize = new Size(width, height);
        // screenSize must be set before the task from loadPipelineOnRenderThread runs, because
        // that task derives the viewport from it.
        view.configureSurfaceTextureOnMainThread(surfaceTexture);
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        if(mode == Mode.PREVIEW && previewPipeline != null && raw != null) {
            // updateTexImage latches the newest camera frame into the raw texture before the
            // pipeline samples it.
            surfaceTexture.updateTexImage();
            previewPipeline.render(raw, viewport);
        } else if(mode == Mode.PICTURE && picturePipeline != null && captured != null) {
            surfaceTexture.updateTexImage();
            picturePipeline.passToScreen(captured, viewport);
        } else {
            // Reached while no usable pipeline exists, for example right after a reload has
            // released both pipelines or after a failed validation.
            FrameBuffer.clearScreen();
        }
    }

    public void loadPipelineOnRenderThread(final FilterPackage pack, final Size previewBufferSize, final Size pictureBufferSize, final Transformation transform) {
        Runnable task = new Runnable() {
            @Override public void run() {
                // assign variables
                filterPackage = pack;
                // Only the picture size is kept: the preview size is used right away below, while
                // the picture pipeline is built later from this field.
                bufferSize = pictureBufferSize;
                transformation = transform;
                viewport = screenSize.constrainedInnerRect(filterPackage.ratio);

                // terminate everything
                if(previewPipeline != null) { previewPipeline.release(); previewPipeline = null; }
                if(picturePipeline != null) { picturePipeline.release(); picturePipeline = null; }
                // With both pipelines null, the frame requested here falls through to the clear
                // branch of onDrawFrame.
                view.requestRender();

                // show loading spinner
                view.showProgress(true);

                // load new render chain for use in preview mode
                List<Filter> chain = filterPackage.loadRenderChain(previewBufferSize, false);

                // validate that the chain is correct
                if(!Validator.validate(chain)) {
                    view.showError();
                    view.showProgress(false);
                    // Returning here leaves both pipelines null and mode unchanged, so frames keep
                    // clearing until a later load succeeds.
                    return;
                }

                // create preview pipeline with loaded filters
                previewPipeline = new PreviewPipeline(chain, previewBufferSize, transformation);

                // activate preview mode
                mode = Mode.PREVIEW;
                view.startPreview(pack);
            }
        };
        view.queueEvent(task);
    }

    /**
     * Needs an earlier loadPipelineOnRenderThread, since the task reads filterPackage, bufferSize
     * and transformation.
     */
    public void renderPictureOnRenderThread(final Bitmap bitmap, boolean showWatermark) {
        final boolean watermarked = showWatermark;
        Runnable task = new Runnable() {
            @Override public void run() {
                // load new render chain if it doesnt exist
                if(picturePipeline == null) {
                    // load new picture render chain
                    List<Filter> pictureEffect = filterPackage.loadRenderChain(bufferSize, watermarked);
                    // Built once per load and reused for later captures, so the watermark flag of
                    // the first capture after a load decides the chain for all of them.
                    picturePipeline = new PicturePipeline(pictureEffect, bufferSize, transformation);
                }

                // render to a bitmap
                captured = picturePipeline.renderToBitmap(bitmap);
                mode = Mode.PICTURE;
                view.capturePhoto(captured);
                view.requestRender();
            }
        };
        view.queueEvent(task);
    }

    public void renderPreviewOnRenderThread() {
        Runnable task = new Runnable() {
            @Override public void run() {
                mode = Mode.PREVIEW;
                view.startPreview(filterPackage);
            }
        };
        view.queueEvent(task);
    }

    public void release() {
        if(previewPipeline != null) previewPipeline.release();
        if(picturePipeline != null) picturePipeline.release();
        surfaceTexture.release();
        raw.release();
    }
}
