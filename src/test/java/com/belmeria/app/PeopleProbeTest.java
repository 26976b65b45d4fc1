package com.belmeria.app;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeopleProbeTest {
    @Rule public AppRunner app = new AppRunner();

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
    void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " in\n" + AppRunner.screen(a));
        while (!v.isClickable()) v = (View) v.getParent();
        app.click(v);
    }

    static View row(Activity a, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            while (v.getParent() instanceof View && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
            if (v.getParent() instanceof android.support.v7.widget.RecyclerView && v.isShown()) return v;
        }
        throw new AssertionError("no " + text + " in\n" + AppRunner.screen(a));
    }

    @Test public void friends() {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.home_nav_friends, 0);
        app.settle();
        tap(home, "Search");
        SearchView sv = find(home.getWindow().getDecorView(), SearchView.class);
        sv.setQuery("bob", true);
        app.settle();
        System.out.println("SEARCH\n" + AppRunner.screen(home));
        app.click(row(home, "bob").findViewById(R.id.img_user_account));
        Activity acc = app.top();
        System.out.println("ACCOUNT " + acc.getClass().getSimpleName() + "\n" + AppRunner.screen(acc));
        tap(acc, "Follow");
        System.out.println("AFTER FOLLOW\n" + AppRunner.screen(acc));
        tap(acc, "Followers");
        System.out.println("FOLLOWERS\n" + AppRunner.screen(acc));
        acc.onBackPressed(); app.settle();
        tap(acc, "Boosted");
        System.out.println("BOOSTED\n" + AppRunner.screen(acc));
    }

    @Test public void notifications() {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        System.out.println("HOME\n" + AppRunner.screen(home));
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, home.getString(R.string.action_show_notifications), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        app.click(found.get(0));
        Activity n = app.top();
        System.out.println("NOTIF " + n.getClass().getSimpleName() + "\n" + AppRunner.screen(n));
        tap(n, "Accept");
        System.out.println("ACCEPTED\n" + AppRunner.screen(n));
        tap(n, "alice commented on your photo: Lovely light!");
        app.choose("Mark as read");
        System.out.println("MARKED " + app.api("demo","demo1234","GET","users/1/notifications",null));
        tap(n, "alice boosted your photo.");
        app.choose("Delete");
        System.out.println("DELETED " + app.api("demo","demo1234","GET","users/1/notifications",null));
        System.out.println("AFTER\n" + AppRunner.screen(n));
        org.robolectric.shadows.ShadowLog.stream = System.out;
        com.squareup.picasso.Picasso.with(n).setLoggingEnabled(true);
        app.click(row(n, "alice commented on your photo: Lovely light!").findViewById(R.id.img_user_account));
        for (int i = 0; i < 20 && find(n.getWindow().getDecorView(), "Comment") == null; i++) {
            try { Thread.sleep(200); } catch (InterruptedException e) {}
            app.settle();
            System.out.println("wait " + i);
        }
        System.out.println("IMAGE\n" + AppRunner.screen(n));
        System.out.println("SHARED " + com.belmeria.app.global.epicsApplication.getInstance().sharedStreamImage.get() + " frags " + ((AppCompatActivity) n).getSupportFragmentManager().getFragments());
        final String[] res = {null};
        com.squareup.picasso.Target t = new com.squareup.picasso.Target() {
            public void onBitmapLoaded(android.graphics.Bitmap b, com.squareup.picasso.Picasso.LoadedFrom f) { res[0] = "loaded " + b; }
            public void onBitmapFailed(android.graphics.drawable.Drawable d) { res[0] = "failed"; }
            public void onPrepareLoad(android.graphics.drawable.Drawable d) { }
        };
        com.squareup.picasso.Picasso.with(n).setLoggingEnabled(true);
        com.squareup.picasso.Picasso.with(n).load(app.server.baseUrl() + "/files/images/1.png").into(t);
        for (int i = 0; i < 20 && res[0] == null; i++) {
            try { Thread.sleep(200); } catch (InterruptedException e) {}
            app.settle();
        }
        System.out.println("PICASSO " + res[0]);
    }
}
