/*
 * Wraps one legacy android.hardware.Camera device, opened by front() or back() with
 * continuous-picture focus when the device supports it. setOptimalSizes picks matching preview and
 * picture sizes against two limits and stores a Transformation, which setFocus later uses to map a
 * tap into the driver's focus grid. Sizes are handled with width and height swapped for sensors
 * mounted at 90 or 270 degrees, and setSizes swaps them back before they reach the driver.
 * takePicture works only while the preview runs; the JPEG comes back through onPictureTaken, which
 * stops the preview and hands a Bitmap to the caller's PictureCallback.
 */
package com.belmeria.app;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.belmeria.app.graphics.Rotation;
import com.belmeria.app.graphics.Size;
import com.belmeria.app.graphics.Transformation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NativeCamera implements Camera.PictureCallback {

    /**
     * Index of the opened camera, used again by rotation() and facingBack() to requery its info;
     * it stays 0 when no camera faces the requested way.
     */
    private int id = 0;
    /**
     * Set by takePicture and invoked from onPictureTaken; only the latest caller's callback is
     * kept.
     */
    private PictureCallback pictureCallback;
    /**
     * Stored by setOptimalSizes; until then setFocus does nothing.
     */
    private Transformation transformation;
    private Camera camera;
    /**
     * True between startPreview and stopPreview; takePicture is ignored at any other time.
     */
    private boolean isRunning = false;

    /**
     * Reads the info of every camera index without opening any.
     */
    public static boolean hasFrontCamera() {
        int cameras = Camera.getNumberOfCameras();
        for (int id = 0; id < cameras; id++)
        {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            if ( info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ) {
                return true;
            }
        }
        return false;
    }

    public static NativeCamera front()
    {
        return new NativeCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static NativeCamera back()
    {
        return new NativeCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * If several cameras face the requested way, the last index wins; if none does, camera 0 is
     * opened whatever its direction. Camera.open throws a RuntimeException when the device is in
     * use or unavailable.
     */
    private NativeCamera(int lens)
    {
        int cameras = Camera.getNumberOfCameras();
        for (int id = 0; id < cameras; id++)
        {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            if ( info.facing == lens ) {
                this.id = id;
            }
        }

        camera = Camera.open(this.id);
        Camera.Parameters cParams = camera.getParameters();

        if (camera.getParameters().getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        camera.setParameters(cParams);
    }

    /**
     * An IOException while attaching the texture is printed and not rethrown, so callers get no
     * signal of it.
     */
    public void setPreviewTexture(SurfaceTexture st) {

        try {
            camera.setPreviewTexture(st);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * x and y are expected in 0..1, which the mapping to -1000..1000 assumes; they are mirrored
     * according to the flips, scaled, and swapped for 90 and 270 degree sensors. E.g. with no
     * flips, scales of 1 and no rotation, a tap at (0.75, 0.25) gives _x 0.75 and _y 0.75, then
     * centre (500, 500) and a rectangle from 450 to 550 on both axes.
     */
    public void setFocus(final float x, final float y) {
        if ( transformation != null ) {
            Camera.Parameters parameters = camera.getParameters();

            // Devices that report zero focus areas ignore the tap entirely.
            if (parameters.getMaxNumFocusAreas() != 0) {

                float _y = transformation.horizontalFlip ? y : 1 - y;
                float _x = transformation.verticalFlip ? (1-x) : x;

                _x = _x*transformation.widthScale;
                _y = _y*transformation.heightScale;

                if ( (transformation.rotation == Rotation.DEGREE_90) || (transformation.rotation == Rotation.DEGREE_270)) {
                    float tmp = _x;
                    _x = _y;
                    _y = tmp;
                }

                // Define the area for focus
                int areaHalf = 50;
                // Shifts the range 0..1 to -1000..1000, the coordinate range of Camera.Area.
                _x = (_x-0.5f)*2000.0f;
                _y = (_y-0.5f)*2000.0f;

                // Clamping keeps taps near an edge inside the grid, e.g. _x 980 gives left 930 and
                // right 1000, a narrower rectangle.
                int left = Math.round(Math.max(_x - areaHalf, -1000));
                int right = Math.round(Math.min(_x + areaHalf, 1000));
                int top = Math.round(Math.max(_y - areaHalf, -1000));
                int bottom = Math.round(Math.min(_y + areaHalf, 1000));

                System.out.println("x:" + _x + " y:" + _y);

                Rect rectangle = new Rect(left, top, right, bottom);

                // 1000 is the highest weight the API accepts; with a single area the weight has no
                // relative effect.
                Camera.Area focusArea = new Camera.Area(rectangle, 1000);
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                focusAreas.add(focusArea);
                parameters.setFocusAreas(focusAreas);

                camera.setParameters(parameters);
            }
        }
    }

    /**
     * Sorts preview sizes against deviceLimit and picture sizes against photoLimit using
     * Size.isGreater, then takes the first preview/picture pair whose ratios match within Size's
     * tolerance. Pairs above the limits are tried first, in Size's natural order, and the rest in
     * the reverse of that order. A match is applied to the camera and the preview's scale against
     * deviceLimit is recorded. With no match the camera keeps its current sizes, and the stored
     * Transformation carries only rotation and flip.
     */
    public Transformation setOptimalSizes(Size deviceLimit, Size photoLimit) {

        Transformation transformation = new Transformation();

        transformation.rotation = rotation();
        // Back cameras get verticalFlip, which setFocus uses to mirror x.
        transformation.verticalFlip = facingBack();

        ArrayList<Size> greaterPreviewSizes = new ArrayList<Size>();
        ArrayList<Size> smallerPreviewSizes = new ArrayList<Size>();
        ArrayList<Size> greaterPictureSizes = new ArrayList<Size>();
        ArrayList<Size> smallerPictureSizes = new ArrayList<Size>();

        // Separate by greater and smaller sizes
        for(Size s: previewSizes()) {
            if ( s.isGreater(deviceLimit)) {
                greaterPreviewSizes.add(s);
            } else {
                smallerPreviewSizes.add(s);
            }
        }

        // Sort them
        Collections.sort(greaterPreviewSizes);
        Collections.sort(smallerPreviewSizes);
        Collections.reverse(smallerPreviewSizes);

        // Separate by greater and smaller sizes
        for(Size s: pictureSizes()) {
            if ( s.isGreater(photoLimit)) {
                greaterPictureSizes.add(s);
            } else {
                smallerPictureSizes.add(s);
            }
        }

        // Sort them
        Collections.sort(greaterPictureSizes);
        Collections.sort(smallerPictureSizes);
        Collections.reverse(smallerPictureSizes);

        // Check for match with ratio prioritizing greater/equal images
        for ( Size prevSize: greaterPreviewSizes) {
            for ( Size imgSize: greaterPictureSizes ) {
                if (imgSize.epsilonRatioMatch(prevSize)) {
                    setSizes(prevSize, imgSize);
                    transformation.setScales(prevSize, deviceLimit);
                    this.transformation = transformation;
                    return transformation;
                }
            }
        }

        // If no greater/equal ratio pair found then try check smaller sizes
        for ( Size prevSize: smallerPreviewSizes) {
            for ( Size imgSize: smallerPictureSizes ) {
                if (imgSize.epsilonRatioMatch(prevSize)) {
                    setSizes(prevSize, imgSize);
                    transformation.setScales(prevSize, deviceLimit);
                    this.transformation = transformation;
                    return transformation;
                }
            }
        }

        this.transformation = transformation;
        return transformation;
    }

    /**
     * Width and height are swapped for a sensor mounted at 90 or 270 degrees; setSizes swaps them
     * back.
     */
    public List<Size> previewSizes() {

        Camera.Parameters cParams = camera.getParameters();
        ArrayList<Size> previewSizes = new ArrayList<Size>();
        List<Camera.Size> caSizes = cParams.getSupportedPreviewSizes();
        for ( Camera.Size caSize: caSizes) {
            Size nSize = new Size(caSize.width, caSize.height);
            if ( (rotation() == Rotation.DEGREE_90) || (rotation() == Rotation.DEGREE_270) ) {
                nSize = nSize.flipped();
            }
            previewSizes.add(nSize);
        }
        return previewSizes;

    }

    public List<Size> pictureSizes() {

        Camera.Parameters cParams = camera.getParameters();
        ArrayList<Size> picSizes = new ArrayList<Size>();
        List<Camera.Size> caSizes = cParams.getSupportedPictureSizes();
        for ( Camera.Size caSize: caSizes) {
            Size nSize = new Size(caSize.width, caSize.height);
            if ( (rotation() == Rotation.DEGREE_90) || (rotation() == Rotation.DEGREE_270) ) {
                nSize = nSize.flipped();
            }
            picSizes.add(nSize);
        }
        return picSizes;
    }

    /**
     * Expects sizes in the swapped form produced by previewSizes and pictureSizes. Values outside
     * the supported lists make setParameters throw a RuntimeException.
     */
    public void setSizes(Size previewSize, Size pictureSize) {

        if ( (rotation() == Rotation.DEGREE_90) || (rotation() == Rotation.DEGREE_270) ) {
            previewSize = previewSize.flipped();
            pictureSize = pictureSize.flipped();
        }
        Camera.Parameters cParams = camera.getParameters();
        cParams.setPreviewSize(previewSize.width, previewSize.height);
        cParams.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(cParams);

    }

    /**
     * Queries CameraInfo on every call and maps the mounting angle through Rotation.fromDegree.
     */
    public Rotation rotation()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return Rotation.fromDegree(info.orientation);
    }

    public boolean facingBack()
    {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return info.facing == Camera.CameraInfo.CAMERA_FACING_BACK ? true : false;
    }

    /**
     * The mode is applied immediately through setParameters and affects the next picture.
     */
    public void enableFlash(Boolean flash) {
        Camera.Parameters cParams = camera.getParameters();
        if (flash) {
            cParams.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        } else {
            cParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(cParams);
    }

    public void startPreview() {
        isRunning = true;
        camera.startPreview();
    }

    public void stopPreview() {
        isRunning = false;
        camera.stopPreview();
    }

    /**
     * After this call, any method that touches camera throws, so the object cannot be reused.
     */
    public void release() {
        // Important call to release camera chain for use by other apps
        camera.release();
    }

    public interface PictureCallback {
        void onPictureTaken(Bitmap picture);
    }

    /**
     * The JPEG callback is this object, so the image arrives in onPictureTaken. A RuntimeException
     * from the driver, such as one raised while a capture is already in progress, is swallowed,
     * and then no picture arrives.
     */
    public void takePicture(PictureCallback callback) {

        if ( isRunning ) {
            pictureCallback = callback;
            Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
                @Override
                public void onShutter() {
                }
            };
            try {
                camera.takePicture(shutterCallback, null, this);
            } catch (RuntimeException e) { }
        }

    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Stop preview when photo mode is entered
        stopPreview();
        // Stopping first clears isRunning, so further takePicture calls are ignored until
        // startPreview. decodeByteArray returns null for data it can't decode, and that null is
        // passed on to the callback.
        Bitmap bmSrc = BitmapFactory.decodeByteArray(data, 0, data.length);
        pictureCallback.onPictureTaken(bmSrc);
    }
}
