/*
 * Checks the rules behind the bundle screens, each from a fresh sign-in as demo on the add-bundle
 * screen. A package folder created on disk before sign-in must count as installed. A download
 * tried with the server stopped must leave nothing installed. Categories seen once must still
 * appear with no network. `addBundles` and `action` return the latest list and a row's visible
 * action label.
 */
package com.belmeria.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Set;

import static com.belmeria.app.BundleJobsTest.installed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the bundle jobs rest on: installed-package discovery, a failed package download and offline categories. */
@RunWith(RobolectricTestRunner.class)
public class BundleRulesTest {

    /**
     * A fresh AppRunner per test, so the server can be stopped inside a test without affecting the
     * others.
     */
    @Rule
    public AppRunner app = new AppRunner();

    @Test
    public void packagesOnDiskCountAsInstalledAtSignIn() throws Exception {
        // Postcard is bundle 3 under user 1. Its folder with an index.json is created before the
        // app starts.
        File postcard = new File(RuntimeEnvironment.getApplication().getFilesDir(), "1/bundles/3");
        assertTrue(postcard.mkdirs() && new File(postcard, "index.json").createNewFile());
        RecyclerView latest = addBundles();
        // The app picks up the folder at sign-in, and no other bundle gets marked.
        assertEquals(Set.of("3"), installed());
        assertEquals("Camera", action(latest, 1).getText()); // Postcard
        assertEquals("Download", action(latest, 2).getText()); // Party
    }

    @Test
    public void aFailedDownloadLeavesTheBundleToInstallAgain() throws Exception {
        RecyclerView latest = addBundles();
        // With the server down, the download at row 1 (Postcard) cannot complete.
        app.server.stop();
        app.click(action(latest, 1));
        assertEquals("Download timed out. Please check your network connection.", ShadowToast.getTextOfLatestToast());
        // After the failure the row offers Download again, and the id and the folder are both
        // gone.
        assertEquals("Download", action(latest, 1).getText());
        assertFalse(installed().contains("3"));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "1/bundles/3").exists());
    }

    @Test
    public void categoriesComeFromTheCacheOffline() {
        addBundles(); // caches the categories
        ConnectivityManager network = (ConnectivityManager) app.top().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network goes off only after the first visit has stored the categories.
        shadowOf(network).setActiveNetworkInfo(null);
        // Back, then the drawer item again, so the add-bundle screen is shown anew with no
        // network.
        app.back();
        ((NavigationView) app.top().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.home_nav_add_bundle, 0);
        app.settle();
        ((TabLayout) app.top().findViewById(R.id.tabs)).getTabAt(2).select();
        app.settle();
        ListView categories = AppRunner.find(app.top().findViewById(R.id.view_pager), ListView.class);
        // Fun can only have come from what the first visit stored.
        assertEquals("Fun", ((TextView) categories.getChildAt(0)).getText().toString());
    }

    private RecyclerView addBundles() {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.home_nav_add_bundle, 0);
        app.settle();
        // The first RecyclerView inside the view pager in depth order, which is the latest tab's
        // list.
        return AppRunner.find(home.findViewById(R.id.view_pager), RecyclerView.class);
    }

    /** The row's visible action label (Camera once installed, else Download). */
    private TextView action(RecyclerView list, int position) {
        // Scrolls and settles first so the holder for this position exists.
        list.scrollToPosition(position);
        app.settle();
        ViewGroup actions = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layout_download);
        // The download layout holds several labels; only the visible one counts.
        for (int i = 0; i < actions.getChildCount(); i++) {
            View v = actions.getChildAt(i);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE) return (TextView) v;
        }
        throw new AssertionError("no action");
    }
}
