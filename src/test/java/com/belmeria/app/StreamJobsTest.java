/*
 * Drives the stream-details screen, the photo and comment menus and the upload paths through real
 * clicks, and checks every outcome against the server with app.api calls. Each test seeds data
 * through the API, often as alice, before demo signs in, so the first screens already load it. The
 * AppRunner rule gives each test a fresh app. The static helpers at the end are package-visible,
 * and StreamRulesTest imports them.
 */
package com.belmeria.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmeria.app.databinding.FragmentStreamDetailsBinding;
import com.belmeria.app.databinding.BadgeLayoutBinding;
import com.belmeria.app.databinding.ViewUploadImageBinding;
import com.belmeria.app.global.ImageHelper;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.model.RenderChainFactory;
import com.belmeria.app.model.http.ImageUploadRequest;
import com.belmeria.app.ui.streamdetails.CommentDialog;
import com.belmeria.app.ui.streamdetails.StreamDetailsFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stream jobs (JOBS.md 18-20), each from the program's start, signed in as demo. */
@RunWith(RobolectricTestRunner.class)
public class StreamJobsTest {

    @Rule
    public AppRunner app = new AppRunner();

    @Test
    public void streamDetails() {
        // Eleven comments are one more than the first page of ten, so Load more should add exactly
        // one row.
        for (int i = 1; i <= 11; i++) comment(app, "alice", "alice1234", 4, "Nice " + i);
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        StreamDetailsFragment details = open(app, home, 1);
        FragmentStreamDetailsBinding screen = DataBindingUtil.getBinding(details.getView());
        assertEquals("alice@Party", screen.toolbar.getTitle().toString());
        // Opening the details once counts one view on image 4 at the server.
        assertEquals(1, image(4).get("view_counter").getAsInt());

        // Comments come newest first, so row 0 holds the last one posted.
        assertEquals("Nice 11", commentText(screen, 0));
        assertEquals(10, screen.listComments.getChildCount());
        app.click(screen.btnCommentsLoadMore);
        // Load more appends the single remaining comment at the bottom, where row 10 is the
        // oldest.
        assertEquals(11, screen.listComments.getChildCount());
        assertEquals("Nice 1", commentText(screen, 10));

        app.click(AppRunner.withText(screen.layoutButtonGroup, "Comment"));
        // The dialog is found by its fragment tag, and its text field is filled directly instead
        // of by typing.
        CommentDialog dialog = (CommentDialog) home.getSupportFragmentManager().findFragmentByTag("COMMENT_DIALOG");
        dialog.mEtComment.setText("Mine now");
        app.click(positive(dialog));
        assertEquals("Mine now", commentText(screen, 0));
        // The 11 seeded comments plus demo's new one give 12.
        assertEquals(12, image(4).get("comments_count").getAsInt());

        // The top row is now demo's own comment, and tapping it opens a menu that offers Delete.
        app.click(screen.listComments.getChildAt(0));
        app.choose("Delete");
        assertEquals("Nice 11", commentText(screen, 0));
        assertEquals(11, image(4).get("comments_count").getAsInt());

        View boost = AppRunner.withText(screen.layoutButtonGroup, "Boost");
        app.click(boost);
        // Boost hides its own button once used, and the server then reports the image as boosted
        // by demo.
        assertEquals(View.GONE, boost.getVisibility());
        assertTrue(image(4).get("boosted_by_user").getAsBoolean());
    }

    @Test
    public void photoAndCommentMenus() {
        comment(app, "alice", "alice1234", 4, "Nice");
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        // The Mine tab is kept so its row count can be checked after the delete.
        RecyclerView mine = HomeJobsTest.tab(app, home, 0);
        StreamDetailsFragment details = open(app, home, 0); // demo's private picture
        View more = DataBindingUtil.<FragmentStreamDetailsBinding>getBinding(details.getView()).imgStreamMore;
        app.click(more);
        app.choose("Make public");
        // Image 2 is the private picture opened from Mine; its server flag flips after the menu
        // choice.
        assertFalse(image(2).get("private").getAsBoolean());
        app.activities.get(app.activities.size() - 1).pause().resume(); // a screen laid over home pauses it without stopping it
        app.click(more);
        app.choose("Delete");
        // The delete goes through only after the confirm dialog's positive button is clicked.
        app.click(positive((AppCompatDialogFragment) home.getSupportFragmentManager().findFragmentByTag("DELETE_PHOTO_DIALOG")));
        // A deleted photo closes the details screen, and both the Mine tab and the server list
        // drop to one picture.
        assertNull(details(home));
        assertEquals(1, mine.getAdapter().getItemCount());
        assertEquals(1, app.api("demo", "demo1234", "GET", "users/1/stream", null).getAsJsonObject("data").getAsJsonArray("images").size());

        details = open(app, home, 1);
        FragmentStreamDetailsBinding screen = DataBindingUtil.getBinding(details.getView());
        app.click(screen.imgStreamMore);
        app.choose("Report");
        report(home, "Spam");
        // The report helper picks "Spam" and sends it; the server then marks image 4 as reported
        // by demo.
        assertTrue(image(4).get("reported_by_user").getAsBoolean());

        app.click(screen.imgStreamMore);
        app.choose("Share");
        // The last started intent is a chooser, and the send intent it wraps sits in its
        // EXTRA_INTENT.
        Intent share = app.others.get(app.others.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A non-empty file behind EXTRA_STREAM shows the image was written out before sharing.
        assertTrue(new File(share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath()).length() > 0);

        // the screen turns before the server answers the comment's report: the new dialog asks for the reasons again
        app.click(screen.listComments.getChildAt(0));
        app.choose("Report");
        AppCompatDialogFragment dialog = (AppCompatDialogFragment) home.getSupportFragmentManager().findFragmentByTag("REPORT_PHOTO_DIALOG");
        AppRunner.withText(dialog.getDialog().getWindow().getDecorView(), "Nudity").performClick();
        // The views are clicked directly, not through app.click, and the top activity is recreated
        // at once, before app.settle runs.
        positive(dialog).performClick();
        // recreate().get() returns the new activity instance, so home is reassigned; the old one
        // no longer holds the dialog.
        home = (AppCompatActivity) app.activities.get(app.activities.size() - 1).recreate().get();
        app.settle();
        dialog = (AppCompatDialogFragment) home.getSupportFragmentManager().findFragmentByTag("REPORT_PHOTO_DIALOG");
        assertTrue(AppRunner.screen(dialog.getDialog().getWindow().getDecorView()).contains("Nudity"));
        // details still refers to the fragment from before the turn, and its comment list supplies
        // the comment's id. The "fail" status shows the first report had already reached the
        // server.
        assertEquals("fail", app.api("demo", "demo1234", "POST", "reports", "{\"report\":{\"reportable_id\":" + details.comments.get(0).id
                + ",\"inappropriate_reason_id\":1,\"reportable_type\":\"comment\"}}").get("status").getAsString()); // already reported
    }

    @Test
    public void upload() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        RecyclerView stream = HomeJobsTest.tab(app, home, 1);
        String[] photo = takePhoto("Fresh");
        File json = ImageHelper.writeUploadFile(photo[1], photo[2], home);
        epicsApplication.getInstance().uploadFile(json, "file://" + photo[0]);
        stream.scrollToPosition(0); // the new row sits above the one shown
        layout(stream); // by hand: the main looper does not run, so the upload's answer is not handed on yet
        // Position 0 is the row for the upload in progress; its progress bar stays visible until
        // the server answers.
        ViewUploadImageBinding row = DataBindingUtil.getBinding(stream.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.VISIBLE, row.progressBar2.getVisibility());
        app.waitUntil(() -> row.progressBar2.getVisibility() == View.GONE);
        // A successful upload removes its JSON file.
        assertFalse(json.exists());
        assertEquals("[Fresh, Private corner, Morning walk]", subtitles(app));

        // The real API address is saved so it can be restored for the retry.
        String api = System.getProperty("epics.api");
        System.setProperty("epics.api", "http://127.0.0.1:" + freePort()); // the network is down
        photo = takePhoto("Offline");
        File failed = ImageHelper.writeUploadFile(photo[1], photo[2], home);
        epicsApplication.getInstance().uploadFile(failed, "file://" + photo[0]);
        // The upload badge in the action bar shows an icon once a background upload has failed.
        BadgeLayoutBinding badge = DataBindingUtil.getBinding(home.findViewById(R.id.action_background_upload));
        app.waitUntil(() -> badge.uploadIcon.getVisibility() == View.VISIBLE);
        // The address is restored before the tap, so the retry reaches the server.
        System.setProperty("epics.api", api);
        app.click(badge.uploadIcon);
        app.waitUntil(() -> !failed.exists());
        // After a successful retry the failed file is removed and the badge hides its icon.
        assertEquals(View.GONE, badge.uploadIcon.getVisibility());
        assertEquals("[Offline, Fresh, Private corner, Morning walk]", subtitles(app));

        photo = takePhoto("Queued");
        // Writes the upload into the image cache without sending it; only the connectivity
        // broadcast below gets it uploaded.
        FileManager.writeImageCache(photo[2], photo[1]);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.settle();
        assertEquals("[Queued, Offline, Fresh, Private corner, Morning walk]", subtitles(app));
    }

    // ---------------------------------------------------------------- helpers

    /** A photo taken and described the way CameraView does it: {capture path, upload JSON, token}. */
    static String[] takePhoto(String subtitle) throws IOException {
        // A blank 64×48 bitmap stands for the camera picture; writeImage returns the path it was
        // saved under.
        String capture = FileManager.writeImage(1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        ImageUploadRequest request = new ImageUploadRequest(FileManager.encodeBase64(capture), 1, subtitle, 2, null, null);
        // Serialising with the app's own Gson instance gives the JSON the upload code expects.
        return new String[]{capture, RenderChainFactory.gson.toJson(request), request.token};
    }

    /** Subtitles of demo's pictures on the server, newest first. */
    static String subtitles(AppRunner app) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : app.api("demo", "demo1234", "GET", "users/1/stream", null).getAsJsonObject("data").getAsJsonArray("images")) {
            out.add(e.getAsJsonObject().get("subtitle").getAsString());
        }
        // List.toString yields the "[a, b, c]" form that the upload assertions compare against.
        return out.toString();
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick a free port. Closing the socket leaves nothing listening
        // there, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void layout(View view) {
        // Measuring with EXACTLY at the current size and laying out at the same bounds makes the
        // RecyclerView place its children without a frame callback.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** Picks the reason in the open report dialog and sends the report. */
    private void report(AppCompatActivity home, String reason) {
        AppCompatDialogFragment dialog = (AppCompatDialogFragment) home.getSupportFragmentManager().findFragmentByTag("REPORT_PHOTO_DIALOG");
        app.click(AppRunner.withText(dialog.getDialog().getWindow().getDecorView(), reason));
        app.click(positive(dialog));
        // Sending the report dismisses the dialog, so its tag no longer resolves.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("REPORT_PHOTO_DIALOG"));
    }

    static void comment(AppRunner app, String account, String password, int imageId, String body) {
        // The body is placed into the JSON without escaping, so callers pass text with no quotes
        // or backslashes.
        app.api(account, password, "POST", "comments", "{\"comment\":{\"image_id\":" + imageId + ",\"body\":\"" + body + "\"}}");
    }

    /** The image as the server now holds it, seen by demo. */
    private JsonObject image(int id) {
        return app.api("demo", "demo1234", "GET", "images/" + id + "/info", null).getAsJsonObject("data").getAsJsonObject("image");
    }

    /** Taps the first row of a home tab (0 Mine, 1 Stream) and waits for the details screen (it opens once Picasso has the large image). */
    static StreamDetailsFragment open(AppRunner app, AppCompatActivity home, int tab) {
        // The tap only starts loading; waitUntil polls until the fragment exists.
        app.click(HomeJobsTest.tab(app, home, tab).getChildAt(0));
        app.waitUntil(() -> details(home) != null);
        return details(home);
    }

    static StreamDetailsFragment details(AppCompatActivity home) {
        // Returns the first StreamDetailsFragment found, or null when there is none, which is how
        // the delete test checks that the screen closed.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof StreamDetailsFragment) return (StreamDetailsFragment) f;
        }
        return null;
    }

    static String commentText(FragmentStreamDetailsBinding screen, int row) {
        // row is an index among the list's current child views, not an adapter position.
        return ((TextView) screen.listComments.getChildAt(row).findViewById(R.id.tv_comment)).getText().toString();
    }

    static View positive(AppCompatDialogFragment dialog) {
        // The dialog must be a support AlertDialog for the cast and the positive-button lookup to
        // work.
        return ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
