/*
 * Drives the account flows end to end under Robolectric through the AppRunner rule. Each test
 * launches the app, types into the data-bound forms and clicks, lets pending work settle, and then
 * checks the top activity, toasts, screen text and the default shared preferences. Several tests
 * stop or recreate an activity between a request and its answer, to check that the answer still
 * lands on the current screen.
 */
package com.belmeria.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;

import com.belmeria.app.databinding.DialogForgotPasswordBinding;
import com.belmeria.app.databinding.FragmentLoginBinding;
import com.belmeria.app.databinding.FragmentRegisterAdditionBinding;
import com.belmeria.app.databinding.FragmentRegisterBinding;
import com.belmeria.app.global.epicsApplication;
import com.belmeria.app.ui.HomeActivity;
import com.belmeria.app.ui.LoginActivity;
import com.belmeria.app.ui.login.ForgotPasswordDialog;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-6: app start, log in, auto-login, forgot password, register, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Rule
    public AppRunner app = new AppRunner();

    /**
     * The default preferences of the application, where the tests seed and read the session keys
     * such as user_id and access_token.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void appStartDiscoversInstalledPackagesAndShowsTheLoginForm() {
        // The process starts again over what the last run left: user 1 without a token, bundle 3 installed.
        prefs().edit().putInt("user_id", 1).commit();
        // mkdirs() must return true, so the bundle directory 3 of user 1 is new. The start must
        // then report exactly the set {"3"} as installed.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "1/bundles/3").mkdirs());
        // Runs the application's start again now that the preferences and files exist, since
        // package discovery is expected to happen there.
        epicsApplication.getInstance().onCreate();

        Activity start = app.launch();

        assertTrue(start instanceof LoginActivity);
        assertEquals(Collections.singleton("3"), prefs().getStringSet("INSTALLED_PACKAGES", null));
        String screen = AppRunner.screen(start);
        assertTrue(screen, screen.contains("Username") && screen.contains("Sign in") && screen.contains("Sign up"));
    }

    @Test
    public void logInShowsTheServersMessageOnAWrongPasswordThenOpensHome() {
        Activity login = app.launch();
        FragmentLoginBinding form = AppRunner.loginForm(login);
        assertFalse(form.btnSignIn.isEnabled()); // both fields empty
        form.etUsername.getEditText().setText("demo");
        form.etPassword.getEditText().setText("wrong");
        // settle() lets the form react to the typed text before the button's enabled state is
        // checked.
        app.settle();
        assertTrue(form.btnSignIn.isEnabled());
        app.click(form.btnSignIn);
        assertEquals("Invalid account name or password", ShadowToast.getTextOfLatestToast());
        // A wrong password keeps the login activity on top and not finishing; only the server's
        // message is shown.
        assertEquals(login, app.top());
        assertFalse(login.isFinishing());

        form.etPassword.getEditText().setText("demo1234");
        // performClick() rather than app.click(), so the request is still unanswered when the
        // activity is stopped on the next line.
        form.btnSignIn.performClick();
        app.activities.get(0).pause().saveInstanceState(new Bundle()).stop(); // the person leaves before the server answers
        app.settle();

        // The answer arrives while the login activity is stopped and must still open Home and
        // store the session.
        assertTrue(app.top() instanceof HomeActivity);
        assertTrue(login.isFinishing());
        assertEquals(1, prefs().getInt("user_id", -1));
        assertEquals("demo", prefs().getString("account_name", ""));
        assertTrue(AppRunner.screen(app.top()), AppRunner.screen(app.top()).contains("Demo User"));
    }

    @Test
    public void aStoredSessionLogsInAtTheNextStart() {
        app.signIn("demo", "demo1234");
        String token = prefs().getString("access_token", "");

        Activity next = app.launch();

        // With a stored token the login activity finishes at once and never adds the LOGIN
        // fragment.
        assertTrue(next.isFinishing());
        assertNull(((AppCompatActivity) next).getSupportFragmentManager().findFragmentByTag("LOGIN"));
        assertTrue(app.top() instanceof HomeActivity);
        assertEquals(token, prefs().getString("access_token", ""));

        // With the server gone the stored session cannot be checked. A network error toast
        // appears, and the login form must be shown instead.
        app.server.stop();
        Activity unreachable = app.launch();
        assertEquals("A network error occurred.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.screen(unreachable), AppRunner.screen(unreachable).contains("Sign in")); // the login form, not an empty screen
    }

    @Test
    public void forgotPasswordSendsTheEmailAndShowsTheFailure() {
        AppCompatActivity login = (AppCompatActivity) app.launch();
        app.click(AppRunner.loginForm(login).tvForgotPassword);
        // Each click opens a new dialog, so it is looked up again from the fragment manager every
        // time.
        AlertDialog dialog = (AlertDialog) forgotPassword(login).getDialog();
        DialogForgotPasswordBinding form = DataBindingUtil.findBinding(dialog.findViewById(R.id.et_password));
        form.etEmail.setText("demo@example.com");
        app.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(dialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());

        app.click(AppRunner.loginForm(login).tvForgotPassword);
        dialog = (AlertDialog) forgotPassword(login).getDialog();
        form = DataBindingUtil.findBinding(dialog.findViewById(R.id.et_password));
        form.etEmail.setText("nobody@example.com");
        app.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));

        assertEquals("No account uses this email address", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // the screen turns before the server answers: the answer closes the dialog shown again
        app.click(AppRunner.loginForm(login).tvForgotPassword);
        ((AlertDialog) forgotPassword(login).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // recreate() replaces the activity, so login must point at the new instance before the
        // restored dialog is checked.
        login = (AppCompatActivity) app.activities.get(0).recreate().get();
        assertTrue(forgotPassword(login).getDialog().isShowing());
        app.settle();
        // After the answer no ForgotPasswordDialog is left, whether added or not.
        assertTrue(login.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ForgotPasswordDialog));
    }

    /**
     * Returns the first ForgotPasswordDialog that is added and skips listed instances that are
     * not. If none is found, an AssertionError fails the test.
     */
    private static ForgotPasswordDialog forgotPassword(AppCompatActivity login) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForgotPasswordDialog && f.isAdded()) return (ForgotPasswordDialog) f;
        }
        throw new AssertionError("no forgot password dialog");
    }

    @Test
    public void registerCreatesTheAccountWithNameEmailAndAvatar() throws Exception {
        AppCompatActivity login = (AppCompatActivity) app.launch();
        app.click(AppRunner.loginForm(login).btnSignUp);
        FragmentManager fm = login.getSupportFragmentManager();
        FragmentRegisterBinding step1 = DataBindingUtil.getBinding(fm.findFragmentByTag("REGISTER").getView());
        step1.etUsername.getEditText().setText("carol");
        step1.etPassword.getEditText().setText("carol123");
        // The repeated password differs in one character, so sign-up must stop at the match check
        // with no token stored.
        step1.etPassword2.getEditText().setText("carol124");
        app.click(step1.emailSignInButton);
        assertEquals("The passwords don't match", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("access_token", ""));

        step1.etPassword2.getEditText().setText("carol123");
        step1.emailSignInButton.performClick();
        app.activities.get(0).pause().saveInstanceState(new Bundle()).stop(); // the person leaves before the server answers
        app.settle();
        // Returning to the activity after the answer must show step two, REGISTER_ADDITION.
        app.activities.get(0).restart().resume();
        app.settle();
        FragmentRegisterAdditionBinding step2 = DataBindingUtil.getBinding(fm.findFragmentByTag("REGISTER_ADDITION").getView());
        step2.etName.getEditText().setText("Carol New");
        step2.etEmail.getEditText().setText("carol@example.com");

        // no camera/storage permission yet: the system asks, the person grants
        app.click(step2.btnAddPhoto);
        String[] asked = shadowOf(login).getLastRequestedPermission().requestedPermissions;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The permission result is delivered by hand with request code 601 and a grant in each of
        // two entries, as if the system dialog had answered.
        login.onRequestPermissionsResult(601, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // the picker answers with a picture from the gallery; the cropper stand-in crops it at once
        File picture = new File(login.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A transparent 200 by 100 PNG is enough as the picked picture; its file URI becomes
            // the picker's answer.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 200 with RESULT_OK delivers the picture's file URI to the activity waiting
        // for the picker.
        app.answer(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.returnResult(app.top());

        app.click(step2.emailSignInButton);

        assertTrue(app.top() instanceof HomeActivity);
        // Reads the new account back through the API as that account, using the user id the app
        // stored; -1 here would mean no id was stored.
        JsonObject carol = app.api("carol", "carol123", "GET", "users/" + prefs().getInt("user_id", -1), null)
                .getAsJsonObject("data").getAsJsonObject("user");
        assertEquals("Carol New", carol.get("real_name").getAsString());
        assertEquals("carol@example.com", carol.get("email").getAsString());
        String avatar = carol.getAsJsonObject("image").get("url").getAsString();
        // An avatar URL that does not end in default.png shows that the picked picture replaced
        // the default image.
        assertFalse(avatar, avatar.endsWith("default.png"));
    }

    @Test
    public void logOutFromSettingsClearsTheSessionAndShowsTheLoginForm() {
        AppCompatActivity settings = app.openSettings(app.signIn("demo", "demo1234"));
        PreferenceFragmentCompat prefsScreen = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Logging out goes through the PREF_LOGOUT preference of the settings screen.
        prefsScreen.findPreference("PREF_LOGOUT").performClick();
        app.settle();

        Activity login = app.top();
        assertTrue(login instanceof LoginActivity);
        assertEquals("", prefs().getString("access_token", ""));
        assertEquals(-1, prefs().getInt("user_id", -1));
        assertTrue(AppRunner.screen(login).contains("Sign in"));
    }
}
