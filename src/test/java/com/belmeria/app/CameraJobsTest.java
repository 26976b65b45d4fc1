package com.belmeria.app;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belmeria.app.databinding.ActivityCameraBinding;
import com.belmeria.app.databinding.DataListItemSelectionBundleBinding;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.graphics.CameraView;
import com.belmeria.app.graphics.StickerImageView;
import com.belmeria.app.graphics.StickerTextView;
import com.belmeria.app.graphics.SurfaceRenderer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Camera jobs from the program's start. The GL thread's surface callbacks are driven by hand (no
 * EGL under Robolectric). Robolectric's shadow camera hands over no picture bytes, which it
 * decodes to a placeholder Bitmap; on the gallery path MediaStore's getBitmap also returns a
 * placeholder (100x100) whatever file is picked, so the picked picture's size and pixels don't
 * reach the pipeline, while its chain, sizes and upload do. Pixels can't be read back, so results
 * are checked by sizes and by what the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    private static final String LONG_TEXT = "Quay 7, where the harbour lights meet the night sea";

    @Rule public AppRunner app = new AppRunner();

    @Before public void device() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(id, info);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test public void cameraTakesPictureWithStickersAndSubtitleAndUploadsIt() throws Exception {
        app.api("demo", "demo1234", "POST", "users/1/install_bundle", "{\"bundle_id\":2}");
        ActivityCameraBinding cam = openCamera(2);
        CameraView view = cam.cameraView;
        assertEquals(1, cam.tabs.getTabCount());
        assertEquals("Mono", cam.tabs.getTabAt(0).getText());
        assertFalse(view.unsupportedDevice.get() || view.showProgress.get());

        // the package's canvas: the 128 px star (screen 320 / picture 640 = 0.5, plus 50 px of
        // room), its image inset by the margin touching the top right; the text, upper-cased
        StickerImageView star = only(cam.canvasContainer, StickerImageView.class);
        assertEquals(64 + 50, star.getLayoutParams().width);
        assertEquals(cam.canvasContainer.getWidth(), Math.round(star.getX()) + 64 + 50 - star.margin);
        assertEquals(-star.margin, Math.round(star.getY()));
        StickerTextView text = only(cam.canvasContainer, StickerTextView.class);
        assertEquals("PARTY", text.getText());

        // an edited text too long for the sticker shrinks (under the host its measured width
        // doesn't follow the text size, so fit() settles at its 1 px floor)
        float before = ((TextView) text.getMainView()).getTextSize();
        app.click(text.findViewWithTag("editView"));
        Dialog edit = ((DialogFragment) ((AppCompatActivity) app.top()).getSupportFragmentManager().findFragmentByTag("StickerTextDialog")).getDialog();
        AppRunner.find(edit.getWindow().getDecorView(), EditText.class).setText(LONG_TEXT);
        app.click(((AlertDialog) edit).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LONG_TEXT, text.getText());
        assertTrue(((TextView) text.getMainView()).getTextSize() < before);

        app.click(cam.imgFlipCamera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(View.INVISIBLE, cam.imgToggleFlash.getVisibility());
        app.click(cam.imgFlipCamera);
        gl(view);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        app.click(cam.imgToggleFlash);
        assertTrue(view.flashActive.get());

        app.click(cam.iconContainer);
        gl(view);
        assertTrue(view.photoTaken.get());
        assertEquals(View.VISIBLE, AppRunner.withText(cam.getRoot(), "Send").getVisibility());

        app.click(AppRunner.withText(cam.getRoot(), "More"));
        Dialog subtitle = ShadowDialog.getLatestDialog();
        AppRunner.find(subtitle.getWindow().getDecorView(), EditText.class).setText("Star night");
        app.click(((AlertDialog) subtitle).getButton(DialogInterface.BUTTON_POSITIVE));

        app.click(AppRunner.withText(cam.getRoot(), "Send"));
        gl(view);
        assertFalse(view.photoTaken.get());
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "epics");
        assertEquals(1, pictures.list().length);
        JsonObject photo = newestOfDemo();
        assertEquals("Star night", photo.get("subtitle").getAsString());
        assertEquals(3, photo.get("filter_id").getAsInt());
        assertEquals(2, photo.getAsJsonObject("bundle").get("id").getAsInt());
        assertEquals("640x640", photo.get("original_size").getAsString());
    }

    @Test public void galleryPictureGoesThroughThePipeline() throws Exception {
        ActivityCameraBinding cam = openCamera(1);
        cam.filterPager.setCurrentItem(1); // the second filter page: Sepia, filter 2
        gl(cam.cameraView);
        assertEquals(View.VISIBLE, cam.imgPickGallery.getVisibility());
        cam.imgPickGallery.performClick();
        Activity activity = app.top();
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(activity.getCacheDir(), "picked.png"))));
        gl(cam.cameraView);
        assertTrue(cam.cameraView.photoTaken.get());

        app.click(AppRunner.withText(cam.getRoot(), "Send"));
        gl(cam.cameraView);
        JsonObject photo = newestOfDemo();
        assertEquals(1, photo.getAsJsonObject("bundle").get("id").getAsInt());
        assertEquals(2, photo.get("filter_id").getAsInt());
        assertEquals("1280x1708", photo.get("original_size").getAsString());
    }

    /** Signs in as demo, opens the bundle from the home FAB's bundle menu and brings the GL surface up. */
    private ActivityCameraBinding openCamera(int bundleId) throws InterruptedException {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        app.click(home.findViewById(R.id.fab));
        DialogFragment menu = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("BUNDLE_MENU_DIALOG");
        RecyclerView list = menu.getDialog().findViewById(R.id.recycler_view_bundles);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (DataBindingUtil.<DataListItemSelectionBundleBinding>getBinding(row).getBundle().id == bundleId) {
                app.click(row.getChildAt(0));
                break;
            }
        }
        ActivityCameraBinding cam = DataBindingUtil.getBinding(((ViewGroup) app.top(CameraActivity.class).findViewById(android.R.id.content)).getChildAt(0));
        SurfaceRenderer renderer = ReflectionHelpers.getField(cam.cameraView, "renderer");
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, cam.cameraView.getWidth(), cam.cameraView.getHeight());
        gl(cam.cameraView);
        renderer.onDrawFrame(null);
        return cam;
    }

    /** Waits until the GL thread has run what was queued before, then lets the app settle. */
    private void gl(CameraView view) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        app.settle();
    }

    /** Lets the photo's upload (its row in the app's upload list) finish, then reads demo's newest photo from the server. */
    private JsonObject newestOfDemo() {
        ObservableBoolean uploading = epicsApplication.getInstance().uploadImages.get(0).isUploading;
        app.waitUntil(() -> !uploading.get());
        assertFalse(epicsApplication.getInstance().uploadError.get());
        return app.api("demo", "demo1234", "GET", "users/1/stream", null)
                .getAsJsonObject("data").getAsJsonArray("images").get(0).getAsJsonObject();
    }

    private static <T extends View> T only(ViewGroup group, Class<T> type) {
        T found = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) {
                assertNull(found);
                found = type.cast(group.getChildAt(i));
            }
        }
        return found;
    }
}
