/*
 * Checks three home-screen behaviours through the AppRunner rule: paging of two tabs, reloading of
 * already-loaded tabs when settings come back with RESULT_OK, and the resting state of the toolbar
 * badges. Each test seeds server data through HomeJobsTest helpers or app.api, before or after
 * signing in. It then reads adapter item counts or view visibility.
 */
package com.belmeria.app;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmeria.app.databinding.BadgeLayoutBinding;
import com.belmeria.app.databinding.BadgeNotificationBinding;
import com.belmeria.app.databinding.FragmentHomeBinding;
import com.belmeria.app.ui.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules the home jobs rest on: paging cursors, reloads after settings, badges at rest. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * JUnit builds a new test instance, and so a new AppRunner, for each test method.
     */
    @Rule
    public AppRunner app = new AppRunner();

    @Test
    public void mineAndBundlesPagesContinueAfterTheLastRow() {
        HomeJobsTest.postImages(app, "demo", "demo1234", 11, "Walk");
        app.server.addBundles(6, "demo");
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");

        // The three arrays pair by index t. Tab 0 first shows 10 rows and must grow to 13. Tab 2
        // first shows 5 rows and must grow to 7.
        int[] pages = {10, 5};
        int[] totals = {13, 7};
        int[] tabs = {0, 2};
        for (int t = 0; t < 2; t++) {
            RecyclerView list = HomeJobsTest.tab(app, home, tabs[t]);
            assertEquals(pages[t], list.getAdapter().getItemCount());
            // A second scroll at the end asks after the last row again and adds nothing twice.
            for (int more = 0; more < 2; more++) {
                // The huge offset reaches the end of whatever has loaded so far, and settle runs
                // before the count is read. The count after two passes must equal the total, so a
                // repeated page would show up as extra rows.
                list.scrollBy(0, 100000);
                app.settle();
            }
            assertEquals(totals[t], list.getAdapter().getItemCount());
        }
    }

    @Test
    public void returningFromChangedSettingsReloadsTheLoadedTabs() {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        RecyclerView bundles = HomeJobsTest.tab(app, home, 2);
        // Both tabs are opened, and so loaded, before settings opens, giving the starting counts
        // of 1 bundle and 4 stream rows.
        assertEquals(1, bundles.getAdapter().getItemCount());
        RecyclerView stream = HomeJobsTest.tab(app, home, 1);
        assertEquals(4, stream.getAdapter().getItemCount());

        Activity settings = app.openSettings(home);
        // Meanwhile demo gets a second bundle and a new photo.
        app.api("demo", "demo1234", "POST", "users/1/install_bundle", "{\"bundle_id\":2}");
        HomeJobsTest.postImages(app, "demo", "demo1234", 1, "Fresh");
        // RESULT_OK followed by returnResult hands the settings result back to home. The expected
        // counts of 2 and 5 are exactly one bundle and one photo more than before.
        settings.setResult(Activity.RESULT_OK);
        settings.finish();
        app.returnResult(settings);

        assertEquals(2, bundles.getAdapter().getItemCount());
        assertEquals(5, stream.getAdapter().getItemCount());
    }

    @Test
    public void badgesRestWithoutUnreadNotificationsOrUploadErrors() {
        AppCompatActivity home = (AppCompatActivity) app.signIn("bob", "bob12345");
        FragmentHomeBinding bar = DataBindingUtil.getBinding(HomeJobsTest.top(home).getView());
        BadgeNotificationBinding bell = DataBindingUtil.getBinding(bar.toolbar.getMenu().findItem(R.id.action_show_notifications).getActionView());
        // With no unread notifications the counter is GONE, and tapping the bell still leaves
        // HomeActivity on top.
        assertEquals(View.GONE, bell.notificationCounter.getVisibility());
        app.click(bell.notificationIcon);
        assertTrue(app.top() instanceof HomeActivity);

        BadgeLayoutBinding upload = DataBindingUtil.getBinding(bar.toolbar.getMenu().findItem(R.id.action_background_upload).getActionView());
        // With no upload errors the upload badge stays hidden.
        assertEquals(View.GONE, upload.uploadIcon.getVisibility());
    }
}
