/*
 * Drives the home screen through AppRunner against the test server, in a fresh app for each test:
 * tab lists with paging and pull-to-refresh, the empty bundles page, drawer navigation and its
 * header, the toolbar badges for waiting uploads and unread notifications, the showBundle link,
 * and the order in which Back undoes things. Data is seeded through app.api before sign-in, and
 * results are read back from the views or the server. The helpers are shared with other tests.
 * postImages seeds photos, tab taps a home tab and finds its list by fragment tag, and top returns
 * the fragment in the home container.
 */
package com.belmeria.app;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belmeria.app.databinding.BadgeLayoutBinding;
import com.belmeria.app.databinding.BadgeNotificationBinding;
import com.belmeria.app.databinding.FragmentHomeBinding;
import com.belmeria.app.databinding.ListItemHomeBundlesBinding;
import com.belmeria.app.databinding.NavHeaderHomeBinding;
import com.belmeria.app.databinding.ViewStreamImageBinding;
import com.belmeria.app.model.EpicsBundle;
import com.belmeria.app.ui.HomeActivity;
import com.belmeria.app.ui.LoginActivity;
import com.belmeria.app.ui.NotificationsActivity;
import com.belmeria.app.ui.SettingsActivity;
import com.belmeria.app.ui.UserAccountActivity;
import com.belmeria.app.ui.addbundles.AddBundlesFragment;
import com.belmeria.app.ui.bundledetails.BundleDetailsFragment;
import com.belmeria.app.ui.friends.FriendsFragment;
import com.belmeria.app.ui.home.HomeFragment;
import com.belmeria.app.ui.mybundles.MyBundlesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 7-10: the home tabs, the drawer, the options menu badges, the showBundle link and Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The file data sent for each photo that postImages posts and for the waiting upload written
     * in the badges test.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /**
     * Each test gets its own AppRunner, so state left by one test does not carry into the next.
     */
    @Rule
    public AppRunner app = new AppRunner();

    @Test
    public void homeTabsFillPageRefreshAndOpenDetails() {
        // Eleven more photos bring the stream to 15 in all, which shows up as one page of 10 and
        // then a second of 5.
        postImages(app, "demo", "demo1234", 11, "Walk");
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");

        // Stream opens first: demo's and alice's photos, a page of ten; the end of the list brings the rest.
        RecyclerView stream = tab(app, home, 1);
        assertEquals(10, stream.getAdapter().getItemCount());
        // A scroll far past the end reaches the last row and triggers the next page. settle lets
        // that load finish before the count is read.
        stream.scrollBy(0, 100000);
        app.settle();
        assertEquals(15, stream.getAdapter().getItemCount());

        // Pull to refresh starts over from the newest, which now includes a new photo.
        postImages(app, "demo", "demo1234", 1, "Fresh");
        stream.scrollBy(0, -100000);
        app.pull(stream);
        // The refresh drops the 15 loaded rows and loads the first page of 10 again, newest first,
        // so the photo just posted leads.
        assertEquals(10, stream.getAdapter().getItemCount());
        ViewStreamImageBinding first = DataBindingUtil.getBinding(stream.getChildAt(0));
        assertEquals("Fresh 1", first.getViewModel().stream.subtitle);

        // The Mine tab also shows only a first page of 10.
        assertEquals(10, tab(app, home, 0).getAdapter().getItemCount());
        RecyclerView bundles = tab(app, home, 2);
        ListItemHomeBundlesBinding classic = DataBindingUtil.getBinding(bundles.getChildAt(0));
        assertEquals("Classic", classic.tvName.getText().toString());

        // A row opens the photo's details; a bundle row's last icon opens the bundle.
        StreamJobsTest.open(app, home, 1);
        home.onBackPressed();
        app.settle();
        RecyclerView images = classic.recyclerViewImages;
        // A RecyclerView only has views for laid-out rows, so the strip is scrolled to its end
        // before its last child is taken and its first child is clicked.
        images.scrollBy(100000, 0);
        app.settle();
        app.click(((ViewGroup) images.getChildAt(images.getChildCount() - 1)).getChildAt(0));
        assertTrue(top(home) instanceof BundleDetailsFragment);
        assertEquals("Classic", ((BundleDetailsFragment) top(home)).getArguments().<EpicsBundle>getParcelable("BUNDLE").name);
    }

    @Test
    public void emptyBundlesTabOffersAddBundles() {
        // Removing bundle 1 leaves the account with no bundles, so the tab shows its empty page.
        app.api("demo", "demo1234", "POST", "users/1/delete_bundle", "{\"bundle_id\":1}");
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");

        RecyclerView bundles = tab(app, home, 2);
        String page = AppRunner.screen((View) bundles.getParent());
        assertTrue(page, page.contains("You have no bundles yet."));
        // find returns the page's Button, which leads to Add bundles.
        app.click(AppRunner.find((View) bundles.getParent(), Button.class));
        assertTrue(top(home) instanceof AddBundlesFragment);
    }

    @Test
    public void drawerSwitchesScreensAndHeaderShowsTheUser() {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        NavigationView nav = home.findViewById(R.id.nav_view);

        // items and shown are paired by index. Each drawer item must show its fragment and become
        // the checked item.
        int[] items = {R.id.home_nav_bundles, R.id.home_nav_add_bundle, R.id.home_nav_friends, R.id.home_nav_photos};
        Class<?>[] shown = {MyBundlesFragment.class, AddBundlesFragment.class, FriendsFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            app.settle();
            assertTrue(shown[i].isInstance(top(home)));
            assertTrue(nav.getMenu().findItem(items[i]).isChecked());
        }
        // After Friends, Back returns to the home fragment, and the Photos item must be checked
        // again.
        nav.getMenu().performIdentifierAction(R.id.home_nav_friends, 0);
        app.settle();
        home.onBackPressed();
        app.settle();
        assertTrue(top(home) instanceof HomeFragment);
        assertTrue(nav.getMenu().findItem(R.id.home_nav_photos).isChecked());

        NavHeaderHomeBinding header = DataBindingUtil.getBinding(nav.getHeaderView(0));
        assertEquals("Demo User", header.etUsername.getText().toString());
        app.click(header.imageView);
        assertTrue(app.top() instanceof UserAccountActivity);
        assertTrue(app.openSettings(home) instanceof SettingsActivity);
    }

    @Test
    public void badgesShowUnreadNotificationsAndRestartFailedUploads() throws Exception {
        // A photo whose upload failed is still waiting in demo's upload folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A JSON file in the upload folder under user 1 stands for an upload that has not yet
        // reached the server.
        File waiting = new File(RuntimeEnvironment.getApplication().getFilesDir(), "epicsupload/1/left.json");
        waiting.getParentFile().mkdirs();
        Files.write(waiting.toPath(), ("{\"file\":{\"data\":\"" + PNG + "\",\"extension\":\"jpg\"},\"bundle_id\":1,"
                + "\"subtitle\":\"Left over\",\"filter_id\":1,\"token\":\"left1\"}").getBytes());
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        FragmentHomeBinding bar = DataBindingUtil.getBinding(top(home).getView());

        BadgeLayoutBinding upload = DataBindingUtil.getBinding(bar.toolbar.getMenu().findItem(R.id.action_background_upload).getActionView());
        assertEquals(View.VISIBLE, upload.uploadIcon.getVisibility());
        app.click(upload.uploadIcon);
        // The upload is done once its file is gone. After that the upload icon hides and the photo
        // leads demo's stream.
        app.waitUntil(() -> !waiting.exists());
        assertEquals(View.GONE, upload.uploadIcon.getVisibility());
        assertEquals("Left over", app.api("demo", "demo1234", "GET", "users/1/stream", null)
                .getAsJsonObject("data").getAsJsonArray("images").get(0).getAsJsonObject().get("subtitle").getAsString());

        BadgeNotificationBinding bell = DataBindingUtil.getBinding(bar.toolbar.getMenu().findItem(R.id.action_show_notifications).getActionView());
        assertEquals(View.VISIBLE, bell.notificationCounter.getVisibility());
        // The notification counter shows the server's unread count as text.
        assertEquals("3", bell.notificationCounter.getText().toString());
        app.click(bell.notificationIcon);
        assertTrue(app.top() instanceof NotificationsActivity);
    }

    @Test
    public void showBundleLinkOpensTheBundleOrLogin() {
        // Without a session the link leads to login. After sign-in the same link opens
        // HomeActivity with bundle 4's details.
        app.view("epics://showBundle?id=4&hash=secret4");
        assertTrue(app.top() instanceof LoginActivity);

        app.signIn("demo", "demo1234");
        AppCompatActivity linked = (AppCompatActivity) app.view("epics://showBundle?id=4&hash=secret4");
        assertTrue(linked instanceof HomeActivity);
        assertEquals("Secret", ((BundleDetailsFragment) top(linked)).getArguments().<EpicsBundle>getParcelable("BUNDLE").name);
    }

    @Test
    public void backClosesDrawerThenSearchThenPopsThenFinishes() {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer opens with no animation, so it is open straight away.
        drawer.openDrawer(Gravity.START, false);
        app.settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.onBackPressed();
        assertTrue(top(home) instanceof HomeFragment);
        assertFalse(home.isFinishing());
        // The drawer slides shut as the screen draws its frames.
        app.waitUntil(() -> {
            home.getWindow().getDecorView().draw(new Canvas());
            return !drawer.isDrawerOpen(Gravity.START);
        });
        assertTrue(top(home) instanceof HomeFragment);

        NavigationView nav = home.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.home_nav_add_bundle, 0);
        app.settle();
        Toolbar toolbar = top(home).getView().findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search_bundles);
        // The first Back after this collapses the search and stays on Add bundles. The second
        // returns to home. Only the third finishes the activity.
        search.expandActionView();
        app.settle();
        home.onBackPressed();
        app.settle();
        assertTrue(top(home) instanceof AddBundlesFragment);
        home.onBackPressed();
        app.settle();
        assertTrue(top(home) instanceof HomeFragment);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // ---- helpers

    /** n photos taken with Classic, posted as the account: subtitle 1 .. subtitle n. */
    static void postImages(AppRunner app, String account, String password, int n, String subtitle) {
        // Subtitles run from "subtitle 1" to "subtitle n" in posting order. Each photo uses bundle
        // 1 and filter 1, and the JSON is built by string joining.
        for (int i = 1; i <= n; i++) {
            app.api(account, password, "POST", "images", "{\"file\":{\"data\":\"" + PNG + "\",\"extension\":\"png\"},"
                    + "\"bundle_id\":1,\"subtitle\":\"" + subtitle + " " + i + "\",\"filter_id\":1}");
        }
    }

    /** Taps a home tab (0 Mine, 1 Stream, 2 Bundles) and returns its list. */
    static RecyclerView tab(AppRunner app, AppCompatActivity home, int index) {
        // The home fragment is found by its tag "HOME". Child 0 of the tab layout holds the tab
        // views, so the index-th child is the tab to tap.
        HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HOME");
        FragmentHomeBinding binding = DataBindingUtil.getBinding(fragment.getView());
        app.click(((ViewGroup) binding.tabs.getChildAt(0)).getChildAt(index));
        ViewDataBinding page = null;
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            // Page fragments are matched by a tag ending in ":" and the index. If none matches,
            // page stays null and the next line throws.
            if (f.getTag().endsWith(":" + index)) page = DataBindingUtil.getBinding(f.getView());
        }
        return AppRunner.find(page.getRoot(), RecyclerView.class);
    }

    /** The fragment shown in the home container. */
    static Fragment top(AppCompatActivity home) {
        // The fragment currently placed in R.id.fragment_container, or null if none is there.
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
