package com.belmeria.app;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.belmeria.app.databinding.FragmentLoginBinding;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would under Robolectric: the backend stand-in on 127.0.0.1 with the API
 * setting pointed at it, the launcher activity from the manifest, every started service handed on,
 * and every started activity created in turn.
 */
public final class AppRunner extends ExternalResource {

    public BackendServer server;

    /** Started activities, the newest last. */
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    /** Started activity intents that name no class (choosers, views of other apps), in order. */
    public final List<Intent> others = new ArrayList<>();

    @Override
    protected void before() {
        server = BackendServer.start();
        System.setProperty("epics.api", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Launches the activity that the manifest's MAIN/LAUNCHER filter names. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(main);
    }

    /** Opens a link as the system would: in the activity whose manifest intent filter takes it. */
    public Activity view(String uri) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        view.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return start(view);
    }

    /** Starts the program and signs in through the login form, as a person would. */
    public Activity signIn(String name, String password) {
        AppCompatActivity login = (AppCompatActivity) launch();
        FragmentLoginBinding form = DataBindingUtil.getBinding(
                login.getSupportFragmentManager().findFragmentByTag("LOGIN").getView());
        form.etUsername.getEditText().setText(name);
        form.etPassword.getEditText().setText(password);
        click(form.btnSignIn);
        return top();
    }

    /** Asks the backend stand-in directly as account/password (to set up or check its state); the JSON reply. */
    public JsonObject api(String account, String password, String method, String path, String body) {
        JsonObject login = call("POST", "sessions", null, "{\"user\":{\"account_name\":\"" + account + "\",\"password\":\"" + password + "\"}}");
        String token = login.getAsJsonObject("data").getAsJsonObject("session").get("access_token").getAsString();
        return call(method, path, token, body);
    }

    private JsonObject call(String method, String path, String token, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) c.setRequestProperty("Authorization", "Token token=" + token);
            if (body != null) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top. */
    public Activity top() {
        return activities.get(activities.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> type) {
        return (T) top();
    }

    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activities.add(controller);
            settle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper, hands each started service intent on and creates each started activity,
     * until nothing is left to do.
     */
    public void settle() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int round = 0; round < 200; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent service = app.getNextStartedService();
            if (service != null) {
                runService(service);
                continue;
            }
            Intent activity = app.getNextStartedActivity();
            if (activity != null && activity.getComponent() != null) {
                start(activity);
                return;
            }
            if (activity != null) {
                others.add(activity);
            }
            if (!waitForBackground()) {
                return;
            }
        }
    }

    /** Gives background threads (images, uploads) a moment; true if the main looper got new work. */
    private boolean waitForBackground() {
        for (int i = 0; i < 25; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent().destroy();
            } else {
                Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers the newest request for a result with this request code that no activity of the app
     * takes (a chooser, a system picker), as the person's choice there would, and lets the app settle.
     */
    public void answer(int requestCode, int resultCode, Intent data) {
        Activity caller = top();
        ShadowActivity.IntentForResult request = null;
        for (ShadowActivity.IntentForResult r; (r = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
            if (r.requestCode == requestCode) request = r;
        }
        shadowOf(caller).receiveResult(request.intent, resultCode, data);
        settle();
    }

    /** Drops a finished activity and hands its result to its caller (the one below it), as Android does. */
    public void returnResult(Activity done) {
        int at = 0;
        while (activities.get(at).get() != done) at++;
        activities.remove(at);
        shadowOf(activities.get(at - 1).get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /**
     * Lets time pass on the app's clock, settling as it goes, until the condition holds (delayed
     * work such as Picasso's batched deliveries only runs when the clock moves).
     */
    public void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        if (!done.getAsBoolean()) throw new AssertionError("the app never got there");
    }

    /** The item titles of the popup menu shown last. */
    public List<String> menu() {
        ListView list = lastMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) titles.add(String.valueOf(list.getItemAtPosition(i)));
        return titles;
    }

    /** Picks the item with this title in the popup menu shown last, and settles. */
    public void choose(String title) {
        ListView list = lastMenu();
        int i = menu().indexOf(title);
        if (i < 0) throw new AssertionError("no menu item " + title + " in " + menu());
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
        settle();
    }

    private static ListView lastMenu() {
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        for (int w = windows.length - 1; w >= 0; w--) {
            ListView list = find(WindowManagerGlobal.getInstance().getRootView(windows[w]), ListView.class);
            if (list != null) return list;
        }
        throw new AssertionError("no popup menu shown");
    }

    /** The first view of the type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Presses back on the top activity; if that finishes it, it goes and the one below starts again. */
    public void back() {
        ActivityController<? extends Activity> done = activities.get(activities.size() - 1);
        done.get().onBackPressed();
        settle();
        if (done.get().isFinishing()) {
            activities.remove(done);
            done.pause().stop().destroy();
            activities.get(activities.size() - 1).pause().stop().restart().resume();
            settle();
        }
    }

    /** Clicks a view and lets the app settle. */
    public void click(View view) {
        view.performClick();
        settle();
    }

    /** The visible texts and controls of the top window, one line each. */
    public static String screen(Activity activity) {
        return screen(activity.getWindow().getDecorView());
    }

    /** The visible texts and controls under a view (e.g. a dialog's window), one line each. */
    public static String screen(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName())
                    .append(": ").append(shown == null ? "" : shown).append('\n');
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(" (control)\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
