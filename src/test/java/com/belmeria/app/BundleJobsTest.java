/*
 * Drives the bundle screens through AppRunner the way a person would: each test signs in as demo,
 * opens a screen from the home drawer, a tab or the toolbar, and then checks three things. These
 * are the rows as read by scrolling, what the test server now reports for user 1, and what lies
 * under the files directory and in the default preferences. The shared `home` field is set by
 * `open` or by a direct `signIn` before any helper reads it. The row helpers scroll and settle
 * position by position, so lists that page on scroll are read in full.
 */
package com.belmeria.app;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belmeria.app.model.EpicsBundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bundle jobs (JOBS.md 11-15), each from the program's start, signed in as demo. */
@RunWith(RobolectricTestRunner.class)
public class BundleJobsTest {

    /**
     * A fresh AppRunner per test: the server starts before and stops after each test, and the
     * running activities are tracked for `home`, `top` and `back`.
     */
    @Rule
    public AppRunner app = new AppRunner();

    /**
     * Set by `open` or `signIn` at the start of each test; every helper reads views from it.
     */
    private AppCompatActivity home;

    @Test
    public void addBundlesBrowseSearchAndCategories() throws Exception {
        app.server.addBundles(10, null); // Extra 5 .. Extra 14 in category Fun, newer than the seed
        open(R.id.home_nav_add_bundle);
        List<String> extras = new ArrayList<>();
        // Newest first: Extra 14 down to Extra 5, ten names.
        for (int id = 14; id >= 5; id--) extras.add("Extra " + id);

        // The first row is a ViewFlipper, which `names` reports as "featured:" plus its child
        // count.
        List<String> latest = new ArrayList<>(Arrays.asList("featured:2"));
        latest.addAll(extras);
        latest.addAll(Arrays.asList("Postcard", "Party", "Classic"));
        // The first shown RecyclerView in depth order is the latest tab's list; the same view is
        // reused after the pull below.
        RecyclerView latestList = lists().get(0);
        assertEquals(latest, names(latestList)); // the second page came on scrolling down

        List<String> popular = new ArrayList<>(Arrays.asList("featured:2", "Party", "Classic", "Postcard"));
        popular.addAll(extras);
        tab(1);
        // Once the second tab is selected, its list is the second shown RecyclerView.
        assertEquals(popular, names(lists().get(1)));

        app.server.addBundles(1, null);
        tab(0);
        latestList.scrollToPosition(0);
        app.pull(latestList);
        // The new bundle is the newest, so it lands at index 1, just after the featured row.
        latest.add(1, "Extra 15");
        assertEquals(latest, names(latestList));

        MenuItem search = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search_bundles);
        // The query is submitted (second argument true), and the result list then takes the first
        // shown slot.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("post", true);
        app.settle();
        assertEquals(Arrays.asList("Postcard"), names(lists().get(0)));
        // Collapsing clears the search so the tabs show their full lists again.
        search.collapseActionView();
        app.settle();

        tab(2);
        ListView categories = AppRunner.find(home.findViewById(R.id.view_pager), ListView.class);
        assertEquals("Fun", ((TextView) categories.getChildAt(0)).getText().toString());
        // Clicks the first category at position 0, id 0, which switches the screen to that
        // category's bundles.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        app.settle();
        assertEquals("Fun", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        // The Fun list includes Extra 15, since `addBundles(1, null)` adds it to Fun like the
        // first ten. Classic closes the list.
        List<String> fun = new ArrayList<>(Arrays.asList("Extra 15"));
        fun.addAll(extras);
        fun.add("Classic");
        assertEquals(fun, names(lists().get(0)));
    }

    @Test
    public void bundleDetailsStreamAndInfo() throws Exception {
        HomeJobsTest.postImages(app, "alice", "alice1234", 8, "Walk"); // 11 pictures taken with Classic that demo may see
        // My bundles holds only Classic for demo at this point.
        open(R.id.home_nav_bundles);
        app.click(row(lists().get(0), "Classic"));
        assertEquals("Classic", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Timeless looks", text(home.findViewById(R.id.tv_subtitle)));

        RecyclerView stream = home.findViewById(R.id.recycler_view);
        // The stream loads a first page of 10 pictures.
        assertEquals(10, stream.getAdapter().getItemCount());
        // Scrolling to the last loaded row fetches the next page, which brings the total to 11.
        stream.scrollToPosition(9);
        app.settle();
        assertEquals(11, stream.getAdapter().getItemCount());

        app.click(home.findViewById(R.id.img_bundle_info));
        // The info dialog is found by its fragment tag, and its text is read off its own window.
        Dialog info = ((AppCompatDialogFragment) home.getSupportFragmentManager().findFragmentByTag("BUNDLE_INFO")).getDialog();
        String shown = AppRunner.screen(info.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Classic") && shown.contains("Sepia and vignette classics.") && shown.contains("+1 555 0101"));
        info.dismiss();
        app.settle();

        stream.scrollToPosition(10);
        app.settle();
        app.click(stream.findViewHolderForAdapterPosition(10).itemView); // the oldest: demo's morning walk
        // Opening details is delayed work, so time is moved forward until the details fragment
        // exists.
        app.waitUntil(() -> StreamJobsTest.details(home) != null);
        assertTrue(AppRunner.screen(StreamJobsTest.details(home).getView()).contains("Lovely light!")); // its comment
    }

    @Test
    public void installBundleAndOpenCamera() throws Exception {
        open(R.id.home_nav_add_bundle);
        // Party is in the latest list and is not installed for demo yet.
        View party = row(lists().get(0), "Party");
        app.click(AppRunner.withText(party, "Download"));

        // The server now lists Party among user 1's bundles.
        assertTrue(app.api("demo", "demo1234", "GET", "users/1/bundles", null).toString().contains("\"name\":\"Party\""));
        // Packages unpack under files/<user id>/bundles/<bundle id>, so user 1 and bundle 2 give
        // this path.
        File folder = new File(home.getFilesDir(), "1/bundles/2");
        assertTrue(new File(folder, "index.json").isFile() && new File(folder, "stickers/star.png").isFile());
        String meta = new String(Files.readAllBytes(new File(home.getFilesDir(), "1/meta/2/package.json").toPath()));
        assertTrue(meta, meta.contains("\"versionID\":\"v1\"")); // from .../packages/2/v1.zip
        // The installed set keeps bundle ids as strings.
        assertTrue(installed().contains("2"));
        assertTrue(AppRunner.find(party, ProgressBar.class).getProgress() > 0);

        // Once installed, the row's action reads Camera; clicking it opens CameraActivity with the
        // bundle passed as the BUNDLE parcelable.
        app.click(AppRunner.withText(party, "Camera"));
        assertEquals(CameraActivity.class, app.top().getClass());
        assertEquals(2, ((EpicsBundle) app.top().getIntent().getParcelableExtra("BUNDLE")).id);
    }

    @Test
    public void myBundlesPagingOfflineAndDelete() throws Exception {
        app.server.addBundles(10, "demo"); // installed after Classic, so listed before it
        open(R.id.home_nav_bundles);
        List<String> mine = new ArrayList<>();
        for (int id = 14; id >= 5; id--) mine.add("Extra " + id);
        mine.add("Classic");
        RecyclerView list = lists().get(0);
        // `names` scrolls to the end, so the second page of the list is read too.
        assertEquals(mine, names(list));

        // The current network info is kept here, so it can be put back at the end of the offline
        // part.
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see itself offline.
        shadowOf(network).setActiveNetworkInfo(null);
        list.scrollToPosition(0);
        app.pull(list);
        assertEquals(mine, names(list)); // from the cache, in the stored order
        shadowOf(network).setActiveNetworkInfo(online);

        View classic = row(list, "Classic");
        // Classic is on demo's list but not on disk yet, so its row offers Download.
        app.click(AppRunner.withText(classic, "Download"));
        assertTrue(new File(home.getFilesDir(), "1/bundles/1/index.json").isFile());

        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_delete_bundle, 0);
        // Settles after the toolbar delete action, before the row is looked up again.
        app.settle();
        // The row is fetched again because rebinding may have replaced the earlier view.
        classic = row(list, "Classic");
        app.click(withDescription(classic, "Delete bundle"));
        // After the delete, Classic must be gone from four places: the list, the server, the disk
        // and the installed set.
        mine.remove("Classic");
        assertEquals(mine, names(list));
        assertFalse(app.api("demo", "demo1234", "GET", "users/1/bundles", null).toString().contains("\"name\":\"Classic\""));
        assertFalse(new File(home.getFilesDir(), "1/bundles/1").exists());
        assertFalse(installed().contains("1"));
    }

    @Test
    public void bundleMenuOpensTheCamera() throws Exception {
        // Signs in without opening the drawer, since the camera button sits on the home screen
        // itself.
        home = (AppCompatActivity) app.signIn("demo", "demo1234");
        app.click(home.findViewById(R.id.fab));
        // The fab opens a dialog whose bundle list is the first RecyclerView in its window.
        RecyclerView menu = AppRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, menu.getChildCount()); // demo's one bundle, Classic
        app.click(AppRunner.find(menu.getChildAt(0), ImageView.class)); // not here yet: installs, then opens
        // The tap installs Classic (id 1) before the camera opens with it.
        assertTrue(installed().contains("1"));
        assertEquals(CameraActivity.class, app.top().getClass());
        assertEquals(1, ((EpicsBundle) app.top().getIntent().getParcelableExtra("BUNDLE")).id);
    }

    // ------------------------------------------------------------------ helpers

    private void open(int drawerItem) {
        // Every drawer test starts from a fresh launch and sign-in, so `home` is always the home
        // activity.
        home = (AppCompatActivity) app.signIn("demo", "demo1234");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        app.settle();
    }

    /**
     * Selects the tab and settles so the tab's page is shown and loaded.
     */
    private void tab(int index) {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(index).select();
        app.settle();
    }

    /**
     * Only shown RecyclerViews are listed, in depth-first order, so an index depends on which tab
     * or search page is on screen.
     */
    private List<RecyclerView> lists() {
        return AppRunner.all(home.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The names on the list's rows as a person reads them scrolling to the end (which loads further pages). */
    private List<String> names(RecyclerView list) {
        // Each position is scrolled to and settled so its view holder exists and any next page
        // loads. The item count is read again on every loop, so it grows as pages arrive.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A row without a TextView for tv_name is recorded as null.
            out.add(row instanceof ViewFlipper ? "featured:" + ((ViewFlipper) row).getChildCount() : text(row.findViewById(R.id.tv_name)));
        }
        return out;
    }

    /**
     * Searches the same way as `names`: it scrolls each position until a row's tv_name matches,
     * and fails if no row has that name.
     */
    private View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.equals(text(row.findViewById(R.id.tv_name)))) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static View withDescription(View row, String description) {
        // Searches only views that are shown and returns the first one in depth order.
        for (View v : AppRunner.all(row, View.class)) if (description.equals(v.getContentDescription())) return v;
        throw new AssertionError("no " + description);
    }

    private static String text(View view) {
        // Returns null for any view that is not a TextView, null included.
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /**
     * The installed bundle ids kept under INSTALLED_PACKAGES in the default preferences. This is
     * null if the key was never written, and it is package-visible so BundleRulesTest can reuse
     * it.
     */
    static Set<String> installed() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getStringSet("INSTALLED_PACKAGES", null);
    }
}
