package com.belmeria.app;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belmeria.app.databinding.FragmentLoginBinding;
import com.belmeria.app.databinding.NavHeaderHomeBinding;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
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

    private static final HttpClient HTTP = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();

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
        FragmentLoginBinding form = loginForm(launch());
        form.etUsername.getEditText().setText(name);
        form.etPassword.getEditText().setText(password);
        click(form.btnSignIn);
        return top();
    }

    /** The login screen's form. */
    public static FragmentLoginBinding loginForm(Activity login) {
        return DataBindingUtil.getBinding(((AppCompatActivity) login).getSupportFragmentManager().findFragmentByTag("LOGIN").getView());
    }

    /** Opens settings with the home drawer header's settings button; the settings screen. */
    public AppCompatActivity openSettings(Activity home) {
        NavHeaderHomeBinding header = DataBindingUtil.getBinding(((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0));
        click(header.btnSettings);
        return (AppCompatActivity) top();
    }

    /** Asks the backend stand-in directly as account/password (to set up or check its state); the JSON reply. */
    public JsonObject api(String account, String password, String method, String path, String body) {
        JsonObject login = call("POST", "sessions", null, "{\"user\":{\"account_name\":\"" + account + "\",\"password\":\"" + password + "\"}}");
        String token = login.getAsJsonObject("data").getAsJsonObject("session").get("access_token").getAsString();
        return call(method, path, token, body);
    }

    private JsonObject call(String method, String path, String token, String body) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/" + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (token != null) request.header("Authorization", "Token token=" + token);
        try {
            return JsonParser.parseString(HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
        } catch (IOException | InterruptedException e) {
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

    /** Every shown view of the type under root, depth first. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) out.add(type.cast(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    public static View shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** The view under root that shows exactly this text on screen, or null. */
    public static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && text.contentEquals(((TextView) view).getText()) && !(view instanceof EditText)) {
                return view;
            }
        }
        return null;
    }

    /** The view under root that shows exactly this text, on screen or scrolled out of sight. */
    public static View withText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && !(view instanceof EditText)) return view;
        }
        throw new AssertionError("no " + text + " in\n" + screen(root));
    }

    public void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Clicks what shows the text on screen (or the control holding it). */
    public void tap(View root, String text) {
        View view = shown(root, text);
        if (view == null) throw new AssertionError("no " + text + " in\n" + screen(root));
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    /** Pulls the list down to refresh, as the person's gesture would: runs the listener its SwipeRefreshLayout holds. */
    public void pull(View list) {
        View refresh = list;
        while (!(refresh instanceof SwipeRefreshLayout)) refresh = (View) refresh.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        settle();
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
