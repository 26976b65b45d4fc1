package com.belmeria.app;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BundleJobsTest {
    @Rule public AppRunner app = new AppRunner();

    static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v) && v.isShown()) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    @Test public void addBundles() throws Exception {
        app.server.addBundles(10, null);
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.home_nav_add_bundle, 0);
        app.settle();
        View root = home.getWindow().getDecorView();
        List<RecyclerView> lists = all(root, RecyclerView.class, new ArrayList<>());
        System.out.println("LISTS " + lists.size());
        RecyclerView latest = lists.get(0);
        System.out.println("count " + latest.getAdapter().getItemCount());
        System.out.println("flippers " + all(root, ViewFlipper.class, new ArrayList<>()).size() + " children " + all(root, ViewFlipper.class, new ArrayList<>()).get(0).getChildCount());
        latest.scrollToPosition(10);
        app.settle();
        System.out.println("count after scroll " + latest.getAdapter().getItemCount());
        System.out.println("SCREEN\n" + AppRunner.screen(home));
        TabLayout tabs = home.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        app.settle();
        System.out.println("SCREEN cat\n" + AppRunner.screen(home));
        android.widget.ListView cats = all(root, android.widget.ListView.class, new ArrayList<>()).get(0);
        cats.performItemClick(cats.getChildAt(1), 1, 1);
        app.settle();
        System.out.println("SCREEN category\n" + AppRunner.screen(home));
        home.onBackPressed(); app.settle();
        android.support.v7.widget.Toolbar tb = home.findViewById(R.id.toolbar);
        android.view.MenuItem item = tb.getMenu().findItem(R.id.action_search_bundles);
        item.expandActionView(); app.settle();
        ((android.support.v7.widget.SearchView) item.getActionView()).setQuery("post", true);
        app.settle();
        System.out.println("SCREEN search\n" + AppRunner.screen(home));
        for (TextView t : all(root, TextView.class, new ArrayList<>())) if (t.getText().toString().equals("Postcard")) { app.click((View) t.getParent()); break; }
        System.out.println("SCREEN details\n" + AppRunner.screen(home));
        root = home.getWindow().getDecorView();
        app.click(home.findViewById(R.id.img_bundle_info));
        System.out.println("dialogs: " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        System.out.println("SCREEN info\n" + AppRunner.screen(((android.support.v7.app.AppCompatDialogFragment) home.getSupportFragmentManager().findFragmentByTag("BUNDLE_INFO")).getDialog().getWindow().getDecorView()));
    }

    static View row(View list, String name) {
        for (TextView t : all(list, TextView.class, new ArrayList<>())) if (t.getText().toString().equals(name)) return (View) t.getParent();
        throw new AssertionError("no row " + name);
    }
    static View text(View root, String text) {
        for (TextView t : all(root, TextView.class, new ArrayList<>())) if (t.getText().toString().equals(text)) return t;
        throw new AssertionError("no text " + text);
    }

    @Test public void install() throws Exception {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.home_nav_add_bundle, 0);
        app.settle();
        View root = home.getWindow().getDecorView();
        RecyclerView latest = all(root, RecyclerView.class, new ArrayList<>()).get(0);
        View postcard = row(latest, "Postcard");
        app.click(text(postcard, "Download"));
        System.out.println("SCREEN after\n" + AppRunner.screen(home));
        java.io.File dir = new java.io.File(home.getFilesDir(), "1/bundles/3");
        System.out.println("files " + java.util.Arrays.toString(dir.list()));
        System.out.println("prefs " + android.support.v7.preference.PreferenceManager.getDefaultSharedPreferences(home).getAll());
        System.out.println("meta " + new String(java.nio.file.Files.readAllBytes(new java.io.File(home.getFilesDir(), "1/meta/3/package.json").toPath())));
        app.click(text(row(latest, "Postcard"), "Camera"));
        System.out.println("TOP " + app.top() + " " + app.top().getIntent().getExtras());
        app.top().finish(); app.settle();
        nav.getMenu().performIdentifierAction(R.id.home_nav_bundles, 0);
        app.settle();
        System.out.println("SCREEN my\n" + AppRunner.screen(home));
        android.support.v7.widget.Toolbar tb = home.findViewById(R.id.toolbar);
        tb.getMenu().performIdentifierAction(R.id.action_delete_bundle, 0); app.settle();
        System.out.println("SCREEN edit\n" + AppRunner.screen(home));
        com.belmeria.app.ui.mybundles.MyBundlesFragment f = (com.belmeria.app.ui.mybundles.MyBundlesFragment) home.getSupportFragmentManager().findFragmentByTag("MY_BUNDLES");
        java.lang.reflect.Field mf = f.getClass().getDeclaredField("mMode"); mf.setAccessible(true);
        System.out.println("mode " + mf.get(f));
        View my = all(root, RecyclerView.class, new ArrayList<>()).get(0);
        for (android.widget.ImageView iv : all(row(my, "Postcard"), android.widget.ImageView.class, new ArrayList<>())) System.out.println("iv " + iv.getId() + " " + iv.isClickable());
        System.out.println("server " + app.api("demo","demo1234","GET","users/1/bundles",null));
        for (android.widget.ImageView iv : all(row(my, "Postcard"), android.widget.ImageView.class, new ArrayList<>())) if ("Delete bundle".equals(iv.getContentDescription())) app.click(iv);
        System.out.println("SCREEN deleted\n" + AppRunner.screen(home));
        System.out.println("server " + app.api("demo","demo1234","GET","users/1/bundles",null));
        System.out.println("files " + java.util.Arrays.toString(dir.list()));
        System.out.println("prefs " + android.support.v7.preference.PreferenceManager.getDefaultSharedPreferences(home).getAll());

    }

    @Test public void menu() throws Exception {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        app.click(home.findViewById(R.id.fab));
        System.out.println("dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("SCREEN menu\n" + AppRunner.screen(d.getWindow().getDecorView()));
        RecyclerView list = all(d.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>()).get(0);
        System.out.println("count " + list.getAdapter().getItemCount() + " child " + list.getChildCount());
        app.click(all(list, android.widget.ImageView.class, new ArrayList<>()).get(0));
        System.out.println("TOP " + app.top() + " " + app.top().getIntent().getExtras());
    }

    @Test public void details() throws Exception {
        for (int i = 0; i < 8; i++) app.api("alice", "alice1234", "POST", "images", "{\"file\":{\"data\":\"AAAA\",\"extension\":\"png\"},\"bundle_id\":1}");
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.home_nav_bundles, 0);
        app.settle();
        View root = home.getWindow().getDecorView();
        app.click(row(root, "Classic"));
        System.out.println("SCREEN details\n" + AppRunner.screen(home));
        RecyclerView stream = home.findViewById(R.id.recycler_view);
        System.out.println("count " + stream.getAdapter().getItemCount());
        stream.scrollToPosition(9); app.settle();
        System.out.println("count " + stream.getAdapter().getItemCount());
        stream.scrollToPosition(0); app.settle();
        app.click(stream.getChildAt(0));
        app.waitUntil(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.belmeria.app.ui.streamdetails.StreamDetailsFragment));
        System.out.println("SCREEN stream\n" + AppRunner.screen(home));
    }
}
