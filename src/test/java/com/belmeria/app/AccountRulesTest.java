/*
 * Calls DataService directly with intents shaped like the screens' and checks the result bundles.
 * It then checks that a session the server rejects at start-up ends on the login form. Each run()
 * call returns whatever bundle arrived with result code 1 by the time app.settle() has returned.
 */
package com.belmeria.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.preference.PreferenceManager;

import com.belmeria.app.global.BundleCodes;
import com.belmeria.app.global.DataReceiver;
import com.belmeria.app.global.DataService;
import com.belmeria.app.global.ErrorCodes;
import com.belmeria.app.global.RequestCodes;
import com.belmeria.app.model.EpicsUser;
import com.belmeria.app.ui.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The account data layer (DataService against the stand-in) and the session-expired path. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Rule
    public AppRunner app = new AppRunner();

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /** Starts DataService with an intent built as the screens build theirs; returns its finished result. */
    private Bundle run(RequestCodes request, Object... extras) {
        // A one-element array, so the lambda can store the bundle. It stays null if no result with
        // code 1 arrives, and the caller then fails on a null bundle.
        final Bundle[] result = new Bundle[1];
        DataReceiver receiver = new DataReceiver(new Handler());
        receiver.setReceiver((code, bundle) -> {
            // Only result code 1 counts as the finished result; other codes are ignored.
            if (code == 1) result[0] = bundle;
        });
        Intent i = new Intent(Intent.ACTION_SYNC, null, context, DataService.class);
        i.putExtra("receiver", receiver);
        i.putExtra("request", request);
        // Extras come as key, value pairs: run(LOGIN, "accountName", "demo", "password", "wrong")
        // puts two String extras. String arrays and Booleans keep their type, and any other value
        // is cast to String. An odd count or an unsupported type therefore throws.
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof String[]) i.putExtra((String) extras[k], (String[]) v);
            else if (v instanceof Boolean) i.putExtra((String) extras[k], (Boolean) v);
            else i.putExtra((String) extras[k], (String) v);
        }
        context.startService(i);
        app.settle();
        return result[0];
    }

    @Test
    public void failuresArriveInTheShapeTheirBodyHas() {
        // A login failure arrives as one string under FAILURE, while register and patch failures
        // arrive as string arrays.
        Bundle login = run(RequestCodes.LOGIN, "accountName", "demo", "password", "wrong");
        assertEquals("Invalid account name or password", login.getString(BundleCodes.FAILURE.name()));
        assertEquals(-1, prefs.getInt("user_id", -1));

        Bundle register = run(RequestCodes.REGISTER, "accountName", "demo", "password", "secret1");
        assertTrue(Arrays.asList(register.getStringArray(BundleCodes.FAILURE.name())).contains("Account name has already been taken"));

        // Logs in first so that the later PATCH_USER call has a session.
        run(RequestCodes.LOGIN, "accountName", "demo", "password", "demo1234");
        Bundle patch = run(RequestCodes.PATCH_USER, "email", "no-at-sign", "selection", new String[]{"email"});
        assertEquals(Arrays.asList("Email is invalid"), Arrays.asList(patch.getStringArray(BundleCodes.FAILURE.name())));

        app.server.stop();
        Bundle offline = run(RequestCodes.LOGIN, "accountName", "demo", "password", "demo1234");
        assertEquals(ErrorCodes.NETWORK_ERROR, offline.getString(BundleCodes.ERROR.name()));
        // showErrorsAndFailures() returns true for the network error and shows it as a toast.
        assertTrue(BundleCodes.showErrorsAndFailures(offline));
        assertEquals(ErrorCodes.NETWORK_ERROR, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patchUserSendsOnlyTheSelectedFields() {
        run(RequestCodes.LOGIN, "accountName", "demo", "password", "demo1234");

        // Only the private flag is selected, so the email must come back unchanged.
        EpicsUser madePrivate = run(RequestCodes.PATCH_USER, "is_private", true, "selection", new String[]{"private"}).getParcelable("user");
        assertTrue(madePrivate.isPrivate);
        assertEquals("demo@example.com", madePrivate.email);

        EpicsUser renamed = run(RequestCodes.PATCH_USER, "real_name", "Demo Renamed", "selection", new String[]{"real_name"}).getParcelable("user");
        assertEquals("Demo Renamed", renamed.real_name);
        // Renaming alone keeps the private flag set by the previous patch.
        assertTrue(renamed.isPrivate);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsLogsOutToTheLoginForm() {
        // A token the server does not know, with user 1 as the stored user.
        prefs.edit().putString("access_token", "stale").putInt("user_id", 1).commit();

        app.launch();

        assertEquals(ErrorCodes.SESSION_EXPIRED, ShadowToast.getTextOfLatestToast());
        Activity top = app.top();
        assertTrue(top instanceof LoginActivity);
        assertTrue(AppRunner.screen(top).contains("Sign in"));
        // The rejected session is cleared: no token, and the user id is no longer 1.
        assertEquals("", prefs.getString("access_token", ""));
        assertNotEquals(1, prefs.getInt("user_id", -1));
        // The login activity stays open, unlike on the auto-login path, which finishes it.
        assertFalse(top.isFinishing());
    }
}
