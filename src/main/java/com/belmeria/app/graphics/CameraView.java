/*
 * Shows a live camera preview through a SurfaceRenderer and handles focus, camera flip, flash,
 * taking a photo, adding a subtitle and sending the result for upload. The renderer hands over its
 * preview SurfaceTexture through configureSurfaceTextureOnMainThread, which opens the back camera
 * and loads the current filter package. loadFilterPackage sizes the camera, lays out the sticker
 * canvas and asks the renderer to build its pipeline. A shot goes from the camera to
 * onPictureTaken, then to the renderer, and comes back through capturePhoto; onSendPictureClick
 * merges the stickers into it, saves it and queues the upload. UI state is exposed as
 * ObservableBoolean fields, and entry points that may be called off the main thread post their
 * work to the main looper.
 */
package com.belmeria.app.graphics;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.belmeria.app.FileManager;
import com.belmeria.app.NativeCamera;
import com.belmeria.app.activity.ActivitySwitcher;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.ImageHelper;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.FilterPackage;
import com.belmeria.app.model.RenderChainFactory;
import com.belmeria.app.model.http.ImageUploadRequest;
import com.belmeria.app.ui.camera.SubtitleDialog;
import com.belmeria.app.ui.home.UserViewModel;

import java.io.IOException;

public class CameraView extends GLSurfaceView implements
        SurfaceTexture.OnFrameAvailableListener, NativeCamera.PictureCallback, SubtitleDialog.Listener, DataReceiver.Receiver {

    private NativeCamera camera;
    private SurfaceRenderer renderer;
    private SurfaceTexture previewTexture;

    private FilterPackage filterPackage;

    /**
     * Starts as a default instance and is replaced by the value camera.setOptimalSizes returns
     * whenever a package is loaded while a preview texture exists.
     */
    private Transformation transformation = new Transformation();
    /**
     * The processed photo delivered to capturePhoto; onSendPictureClick uses it as the base layer
     * under the stickers.
     */
    private Bitmap captured;
    /**
     * Assigned from outside this class; it must be set before a package is applied, a photo
     * arrives or the user retakes, because those paths call it without a null check.
     */
    public StickerCanvas canvas;

    /**
     * Stays null until the subtitle dialog reports a value, and is passed into the upload request
     * as it is.
     */
    private String subtitle;

    public final ObservableBoolean unsupportedDevice = new ObservableBoolean(false);
    public final ObservableBoolean showProgress = new ObservableBoolean(false);
    public final ObservableBoolean photoTaken = new ObservableBoolean(false);
    public final ObservableBoolean flashActive = new ObservableBoolean(false);
    public final ObservableBoolean frontCamera = new ObservableBoolean(false);

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * GLSurfaceView needs the client version and config chooser set before setRenderer; with
     * RENDERMODE_WHEN_DIRTY a frame is drawn only when requestRender is called, which
     * onFrameAvailable does for each camera frame.
     */
    public void configureRenderer(SurfaceRenderer renderer){
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        this.renderer = renderer;
    }

    /**
     * Posts to the main looper so that opening the camera and updating views run on the main
     * thread. The closing loadFilterPackage call applies a package chosen earlier, because
     * loadFilterPackage does nothing while previewTexture is null.
     */
    public void configureSurfaceTextureOnMainThread(final SurfaceTexture texture) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                previewTexture = texture;
                camera = NativeCamera.back();
                camera.setPreviewTexture(texture);
                texture.setOnFrameAvailableListener(CameraView.this);
                loadFilterPackage(filterPackage);
            }
        };
        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
        mainHandler.post(runnable);

    }

    /**
     * Runs on the main thread: it clears the progress flag, keeps the bitmap, hides the sticker
     * edit controls and switches the UI to the taken-photo state.
     */
    public void capturePhoto(final Bitmap bitmap) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showProgress.set(false);
                captured = bitmap;
                canvas.setVisiblility(false);
                photoTaken.set(true);
            }
        };
        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only lifting the finger focuses, and the point is scaled to 0..1 of the view; a tap at
        // (540, 960) on a 1080x1920 view gives (0.5, 0.5). Returning true for every event,
        // ACTION_DOWN included, keeps the later ACTION_UP coming to this view.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            float x = e.getX();
            float y = e.getY();
            x /= getWidth();
            y /= getHeight();
            camera.setFocus(x, y);
        }
        return true;
    }

    public void startPreview(final FilterPackage pack) {
        Runnable runnable = new Runnable() {
            public void run() {
                // Compares by reference, so a call for a package that has since been replaced does
                // not restart the preview.
                if (pack == filterPackage) {
                    showProgress.set(false);
                    camera.startPreview();
                }
            }
        };
        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    public void showError() {
        Runnable runnable = new Runnable() {
            public void run() {
                unsupportedDevice.set(true);
            }
        };
        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    public void showProgress(final boolean show) {
        Runnable runnable = new Runnable() {
            public void run() {
                showProgress.set(show);
            }
        };
        android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    /**
     * camera is assigned together with previewTexture, so it exists whenever both checks pass. The
     * preview is stopped here and stays stopped until startPreview is called with this same
     * package.
     */
    public void loadFilterPackage(FilterPackage pack) {
        unsupportedDevice.set(false);
        filterPackage = pack;
        if (filterPackage != null && previewTexture != null) {
            camera.stopPreview();
            Size previewSize = filterPackage.previewSize();
            Size pictureSize = filterPackage.imageSize();

            transformation = camera.setOptimalSizes(previewSize, pictureSize);
            WindowManager wm = (WindowManager) epicsApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            // Scales stickers from picture pixels to screen pixels; a 1080 px wide screen and a
            // 2160 px wide picture give 0.5.
            float ratio = (float) width / (float) pictureSize.width;
            canvas.applyPackage(filterPackage, ratio);

            renderer.loadPipelineOnRenderThread(filterPackage, previewSize, pictureSize, transformation);
        }
    }

    /**
     * Returns from the photo view to the live preview, showing the sticker controls again.
     */
    public void onRetakeClick() {
        photoTaken.set(false);
        canvas.setVisiblility(true);
        renderer.renderPreviewOnRenderThread();
    }

    public void onMoreClick() {
        SubtitleDialog df = SubtitleDialog.newInstance(this);
        AppCompatActivity activity = (AppCompatActivity) ActivitySwitcher.getActivity(getContext());
        FragmentManager fm = activity.getSupportFragmentManager();
        df.show(fm, "SUBTITLE_DIALOG");
    }

    /**
     * The old camera is stopped and released before the other one is opened; the same texture is
     * reattached and the package reloaded so sizes are recomputed for the new camera.
     */
    public void onFlipCameraClick(){
        Boolean frontCamera = !this.frontCamera.get();
        this.frontCamera.set(frontCamera);
        camera.stopPreview();
        camera.release();

        if (frontCamera) {
            camera = NativeCamera.front();
        } else {
            camera = NativeCamera.back();
        }

        camera.setPreviewTexture(previewTexture);
        loadFilterPackage(filterPackage);
    }

    public void onToggleFlashClick(){
        Boolean flashActive = !this.flashActive.get();
        this.flashActive.set(flashActive);
        camera.enableFlash(flashActive);
    }

    /**
     * The camera reports back through onPictureTaken.
     */
    public void onTakePictureClick() {
        camera.takePicture(this);
    }

    /**
     * Merges the stickers into the photo, writes it, base64-encodes the written file and builds an
     * upload request with the subtitle and, when known, the location. An IOException from any of
     * these steps is logged and shown as a toast, and the view stays on the photo.
     */
    public void onSendPictureClick() {
        try {
            Bitmap finalBitmap = canvas.toBitmap(captured);
            String capturePath = FileManager.writeImage(filterPackage.bundleID, finalBitmap);

            // The Handler binds to the calling thread's looper; results arrive in onReceiveResult.
            DataReceiver resultReceiver = new DataReceiver(new android.os.Handler());
            resultReceiver.setReceiver(this);

            // Both remain null when no location is available.
            Float latitude = null;
            Float longitude = null;

            Location location = ImageHelper.getLocation();
            if (location != null) {
                latitude = new Float(location.getLatitude());
                longitude = new Float(location.getLongitude());
            }

            String image = FileManager.encodeBase64(capturePath);
            ImageUploadRequest imageUploadRequest = new ImageUploadRequest(
                    image,
                    filterPackage.bundleID,
                    subtitle,
                    Integer.parseInt(filterPackage.filterID),
                    latitude,
                    longitude
            );

            String requestJson = RenderChainFactory.gson.toJson(imageUploadRequest);

            String state = Environment.getExternalStorageState();
            // The upload is queued only when external storage is mounted; otherwise the image file
            // is written but nothing is stored or uploaded and the view stays on the photo.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                ImageHelper.storeImageLocally(finalBitmap, location);
                epicsApplication.getInstance().uploadFile(ImageHelper.writeUploadFile(requestJson, imageUploadRequest.token, getContext()), "file://" + capturePath);
                // The view goes back to the preview right after queueing, without waiting for the
                // upload result.
                onRetakeClick();
            }
        } catch (IOException e) {
            Log.e("CameraView", "Could not save or encode the photo", e);
            Toast.makeText(getContext(), "Could not save the photo. Please try again.", Toast.LENGTH_LONG).show();
        }
    }

    public void changeRotation(Rotation rotation) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // camera is null until the preview texture has arrived, hence the check here and in
        // onResume.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera != null) {
            // Resuming asks the renderer to redraw the preview rather than calling the camera
            // directly.
            renderer.renderPreviewOnRenderThread();
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        requestRender();
    }

    @Override
    public void onPictureTaken(Bitmap bitmap) {
        // The progress flag is cleared again in capturePhoto; the renderer receives the raw bitmap
        // together with the watermark.
        showProgress.set(true);
        renderer.renderPictureOnRenderThread(bitmap, UserViewModel.sWatermark);
    }

    @Override
    public void onSubtitleReceived(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Stops and releases the camera before the renderer's resources.
     */
    public void release() {
        camera.stopPreview();
        camera.release();
        renderer.release();
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        // Only STATUS_FINISHED returns to the preview; any other code is ignored.
        switch (resultCode) {
            case DataService.STATUS_FINISHED:
                photoTaken.set(false);
                canvas.setVisiblility(true);
                renderer.renderPreviewOnRenderThread();
                break;
        }
    }
}
