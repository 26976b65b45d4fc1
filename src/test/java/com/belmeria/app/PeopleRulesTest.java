/*
 * Checks how follow states carry between screens, and how the notifications list picks a row
 * layout for each notifiable type. The first test follows and unfollows through searched profiles
 * and a following list, checking screen and server together through PeopleJobsTest helpers. The
 * second calls the fragment's item selector directly, with no screen shown.
 */
package com.belmeria.app;

import android.app.Activity;
import android.support.v7.widget.SearchView;

import com.belmeria.app.model.EpicsNotification;
import com.belmeria.app.ui.UserAccountActivity;
import com.belmeria.app.ui.notifications.NotificationsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.tatarka.bindingcollectionadapter.ItemView;

import static com.belmeria.app.AppRunner.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The rules the people jobs rest on: follow states as each screen shows them, notification layouts by type. */
@RunWith(RobolectricTestRunner.class)
public class PeopleRulesTest {

    @Rule
    public AppRunner app = new AppRunner();

    @Test
    public void followingStateAsTheScreensShowIt() {
        Activity home = PeopleJobsTest.friends(app);
        search(home, "bob");
        app.click(PeopleJobsTest.row(home, "Bob Example").findViewById(R.id.img_user_account));
        Activity bob = app.top(UserAccountActivity.class);
        // Before following, bob's profile shows no Unfollow, and following yields Pending rather
        // than following.
        assertNull(shown(bob, "Unfollow"));
        app.tap(bob, "Follow");
        assertNotNull(shown(bob, "Pending"));
        assertEquals("pending", PeopleJobsTest.user(app, 3).get("following_state").getAsString());
        app.back();
        // The search row takes the newer state the profile cached.
        assertNotNull(shown(PeopleJobsTest.row(home, "Bob Example"), "Pending"));

        // A row of a profile's following list: unfollow stays unfollowed.
        search(home, "demo");
        app.click(PeopleJobsTest.row(home, "Demo User").findViewById(R.id.img_user_account));
        Activity me = app.top(UserAccountActivity.class);
        // demo's own profile offers no Follow button.
        assertNull(shown(me, "Follow"));
        app.tap(me, "Following");
        // Inside the following list, Unfollow flips the row to Follow and the server state to
        // none. Follow then restores both.
        app.tap(PeopleJobsTest.row(me, "alice"), "Unfollow");
        assertNotNull(shown(PeopleJobsTest.row(me, "alice"), "Follow"));
        assertEquals("none", PeopleJobsTest.user(app, 2).get("following_state").getAsString());
        app.tap(PeopleJobsTest.row(me, "alice"), "Follow");
        assertNotNull(shown(PeopleJobsTest.row(me, "alice"), "Unfollow"));
        assertEquals("following", PeopleJobsTest.user(app, 2).get("following_state").getAsString());
    }

    @Test
    public void notificationLayoutByNotifiableType() {
        NotificationsFragment list = new NotificationsFragment();
        // Types and layouts pair by index; null and an unrecognised type both map to
        // notification_general.
        String[] types = {"Comment", "Boost", "Connect", "RequestConnect", "Image", null, "Other"};
        int[] layouts = {R.layout.notification_comment, R.layout.notification_boost, R.layout.notification_connect,
                R.layout.notification_connect_request, R.layout.notification_image, R.layout.notification_general,
                R.layout.notification_general};
        for (int i = 0; i < types.length; i++) {
            // The ItemView starts with zero values, so select must set both the layout and the
            // binding variable.
            ItemView view = ItemView.of(0, 0);
            list.notificationView.select(view, 0, new EpicsNotification(null, i, "", types[i], null, false, null, null));
            assertEquals(types[i], layouts[i], view.layoutRes());
            // Every type binds through the same variable.
            assertEquals(14, view.bindingVariable());
        }
    }

    private void search(Activity home, String text) {
        // Search is tapped only while it is shown, so a second search reuses the SearchView
        // already in place.
        if (shown(home, "Search") != null) app.tap(home, "Search");
        AppRunner.find(home.getWindow().getDecorView(), SearchView.class).setQuery(text, true);
        app.settle();
    }
}
