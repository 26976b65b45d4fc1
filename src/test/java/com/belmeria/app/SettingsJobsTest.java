/*
 * Runs each settings screen from a demo sign-in: profile and photo edits, password change, privacy
 * switch, notification opt-outs, about pages, account deletion and cache clearing. openSettings
 * signs in and keeps the home activity in a field, so a test can inspect home after settings
 * closes. tap clicks a preference by key on the fragment in R.id.fragment_container, and settle
 * lets the work it starts finish. Results are checked on screen, in toasts, in default
 * SharedPreferences and on the server through demo.
 */
package com.belmeria.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.belmeria.app.ui.LoginActivity;
import com.belmeria.app.ui.home.HomeModel;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 24-30: settings, opened from the home drawer header as demo. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Rule
    public AppRunner app = new AppRunner();

    /**
     * Set by openSettings and null before it runs.
     */
    private AppCompatActivity home;

    private AppCompatActivity openSettings() {
        home = (AppCompatActivity) app.signIn("demo", "demo1234");
        return app.openSettings(home);
    }

    private static PreferenceFragmentCompat shown(AppCompatActivity settings) {
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the row of the preference with this key on the screen shown. */
    private void tap(AppCompatActivity settings, String key) {
        // The key must exist on the screen currently shown, or findPreference returns null.
        shown(settings).findPreference(key).performClick();
        app.settle();
    }

    private static List<EditText> fields(Activity activity) {
        // Tests address the fields by index in the order AppRunner.all returns them: name then
        // email, or current, new and repeat.
        return AppRunner.all(activity.findViewById(R.id.fragment_container), EditText.class);
    }

    private static View update(Activity activity) {
        return AppRunner.withText(activity.getWindow().getDecorView(), "Update");
    }

    /**
     * Reads user 1 with the given password, so changePassword can confirm the new password works.
     */
    private JsonObject demo(String password) {
        return app.api("demo", password, "GET", "users/1", null).getAsJsonObject("data").getAsJsonObject("user");
    }

    private String avatar() {
        return demo("demo1234").getAsJsonObject("image").get("url").getAsString();
    }

    @Test
    public void meEditsNameEmailAndPhoto() throws Exception {
        AppCompatActivity settings = openSettings();
        tap(settings, "PREFSCREEN_ME");
        assertTrue(AppRunner.screen(settings).contains("TextView: Demo User")); // the embedded preferences
        // Field 0 is the name and field 1 the email; after Update both are read back from the
        // server.
        fields(settings).get(0).setText("Demo Renamed");
        fields(settings).get(1).setText("renamed@example.com");
        app.click(update(settings));
        assertEquals("Your profile was updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Demo Renamed", demo("demo1234").get("real_name").getAsString());
        assertEquals("renamed@example.com", demo("demo1234").get("email").getAsString());

        // demo has a photo: change it through the gallery, allowing camera and storage when asked
        app.click(settings.findViewById(R.id.img_user_account));
        app.choose("Choose from gallery");
        // The permission prompt is answered by hand: the permissions are granted on the shadow
        // application, then onRequestPermissionsResult delivers both as 0, PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest ask = shadowOf(settings).getLastRequestedPermission();
        shadowOf(settings.getApplication()).grantPermissions(ask.requestedPermissions);
        settings.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{0, 0});
        app.settle();
        // A real 300x200 PNG is written so the gallery result points at a readable image.
        File picture = new File(settings.getFilesDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery pick returns RESULT_OK with the file URI, then the screen now on top returns
        // its result, after which the server avatar ends in 1-1.jpg.
        app.answer(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.returnResult(app.top()); // the cropper stand-in's answer
        assertTrue(avatar(), avatar().endsWith("/files/avatars/1-1.jpg"));

        app.click(settings.findViewById(R.id.img_user_account));
        // Remove photo puts the server avatar back to the default image.
        app.choose("Remove photo");
        assertTrue(avatar(), avatar().endsWith("/files/avatars/default.png"));

        // back home: the loaded lists are fetched anew
        HomeModel model = (HomeModel) home.getSupportFragmentManager().findFragmentByTag("HOME_VIEW_MODEL");
        Object shownBefore = model.userFriendsImages.get(0);
        // Two backs are needed: the first leaves the ME sub-screen and the second leaves settings.
        // returnResult then delivers to home.
        settings.onBackPressed();
        app.settle();
        settings.onBackPressed();
        app.returnResult(settings);
        assertFalse(model.userFriendsImages.isEmpty());
        assertNotSame(shownBefore, model.userFriendsImages.get(0));
    }

    @Test
    public void changePassword() {
        AppCompatActivity settings = openSettings();
        tap(settings, "PREFSCREEN_CHANGE_PASSWORD");
        List<EditText> f = fields(settings);
        // Update enables on length, not on a match. secret9 has 7 characters and keeps it
        // disabled, while secret98 has 8 and enables it even though it differs; the mismatch is
        // caught only on click.
        assertFalse(update(settings).isEnabled());
        f.get(0).setText("wrong123");
        f.get(1).setText("secret99");
        f.get(2).setText("secret9");
        assertFalse(update(settings).isEnabled());
        f.get(2).setText("secret98");
        assertTrue(update(settings).isEnabled());
        app.click(update(settings));
        assertEquals("The new passwords don't match", ShadowToast.getTextOfLatestToast());

        // With matching new passwords the server rejects the wrong current password, and the
        // change-password screen stays.
        f.get(2).setText("secret99");
        app.click(update(settings));
        assertEquals("Current password is invalid", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getTag().equals("SETTINGS_CHANGE_PASSWORD"));

        // With the right current password the screen returns to SETTINGS, and reading with
        // secret99 succeeds.
        f.get(0).setText("demo1234");
        app.click(update(settings));
        assertEquals("SETTINGS", settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getTag());
        assertEquals("demo", demo("secret99").get("account_name").getAsString());
    }

    @Test
    public void privateAccountSwitch() {
        AppCompatActivity settings = openSettings();
        tap(settings, "PREFSCREEN_PRIVACY");
        // The switch changes the server flag and stores the same key in default SharedPreferences.
        tap(settings, "PREF_ACCOUNT_TYPE_PRIVATE");
        assertTrue(demo("demo1234").get("private").getAsBoolean());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("PREF_ACCOUNT_TYPE_PRIVATE", false));
    }

    @Test
    public void notificationTypes() {
        AppCompatActivity settings = openSettings();
        tap(settings, "PREFSCREEN_NOTIFICATIONS");
        String screen = AppRunner.screen(settings);
        for (String type : new String[]{"Comments on my photos", "Boosts of my photos", "Follow requests", "New followers"}) {
            assertTrue(screen, screen.contains(type));
        }
        // Index 0 is the heading, so rows 2 and 3 are types 2 and 3. Each click toggles a type, so
        // clicking 2 again resubscribes it and leaves [3].
        PreferenceScreen types = shown(settings).getPreferenceScreen(); // a heading, then types 1-4
        types.getPreference(2).performClick();
        app.settle();
        types.getPreference(3).performClick();
        app.settle();
        assertEquals("[2,3]", demo("demo1234").get("unsubscribed_notification_type_ids").toString());
        types.getPreference(2).performClick();
        app.settle();
        assertEquals("[3]", demo("demo1234").get("unsubscribed_notification_type_ids").toString());
    }

    @Test
    public void aboutPagesOpenInTheWebView() {
        AppCompatActivity settings = openSettings();
        tap(settings, "PREFSCREEN_ABOUT_EPICS");
        String[][] pages = {{"Terms of service", "https://photoapp.example/terms"}, {"Privacy policy", "https://photoapp.example/privacy"}};
        // The about pages are preference rows 0 and 1 in order, and each opens a web screen with
        // that title and loaded address.
        for (int i = 0; i < pages.length; i++) {
            shown(settings).getPreferenceScreen().getPreference(i).performClick();
            app.settle();
            Activity web = app.top();
            assertEquals(pages[i][0], web.getTitle().toString());
            assertEquals(pages[i][1], shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    @Test
    public void deleteAccountOnlyWithTheWord() {
        AppCompatActivity settings = openSettings();
        tap(settings, "PREFSCREEN_PRIVACY");
        // Lowercase delete closes the dialog but deletes nothing, so alice's search still finds
        // demo once. Only DELETE removes the account, after which login is on top.
        for (String typed : new String[]{"delete", "DELETE"}) {
            tap(settings, "PREF_ACCOUNT_DELETE");
            AlertDialog dialog = (AlertDialog) ((DialogFragment) settings.getSupportFragmentManager()
                    .findFragmentByTag("DIALOG_DELETE_ACCOUNT")).getDialog();
            ((EditText) dialog.findViewById(R.id.et_delete)).setText(typed);
            app.click(dialog.getButton(Dialog.BUTTON_POSITIVE));
            assertFalse(dialog.isShowing());
            int found = app.api("alice", "alice1234", "GET", "users/search?search=demo", null)
                    .getAsJsonObject("data").getAsJsonArray("users").size();
            assertEquals(typed, typed.equals("DELETE") ? 0 : 1, found);
        }
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void clearCache() throws Exception {
        AppCompatActivity settings = openSettings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        // One file in the image cache and one in the bundle cache are created, so their removal
        // can be seen.
        File photo = new File(FileManager.getLocalPath(FileManager.LOCAL_IMAGES), "photo.jpg");
        File bundle = new File(FileManager.getLocalPath(FileManager.LOCAL_BUNDLES), "1/filter.json");
        for (File f : new File[]{photo, bundle}) {
            f.getParentFile().mkdirs();
            assertTrue(f.createNewFile());
        }
        // The three bundle keys exist after sign-in. Clearing must remove them while access_token
        // survives, keeping the session.
        assertTrue(prefs.contains("CACHED_BUNDLES") && prefs.contains("USER_BUNDLES") && prefs.contains("INSTALLED_PACKAGES"));
        tap(settings, "PREF_CLEAR_CACHE");
        assertEquals("Clear cache successful", ShadowToast.getTextOfLatestToast());
        assertFalse(photo.exists() || bundle.exists());
        assertFalse(prefs.contains("CACHED_BUNDLES") || prefs.contains("USER_BUNDLES") || prefs.contains("INSTALLED_PACKAGES"));
        assertTrue(prefs.contains("access_token"));
    }
}
