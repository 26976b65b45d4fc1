/*
 * Drives the profile, friends and notifications screens end to end from sign-in. Each test checks
 * both what the screen shows and what the server then returns through app.api. Tests seed accounts
 * and follows with fans and direct API calls, and reach the friends screen with friends. They
 * locate list rows with row, which climbs from the view showing a text up to the direct child of
 * its RecyclerView. scrollToEnd, frames and settle advance the main looper so paging, pager
 * scrolls and requests finish before asserting. Several helpers are static so PeopleRulesTest can
 * reuse them.
 */
package com.belmeria.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmeria.app.ui.UserAccountActivity;
import com.belmeria.app.ui.useraccount.UserAccountFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import static com.belmeria.app.AppRunner.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-23: a user's account, the friends screen and the notifications, each from the program's start. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    @Rule
    public AppRunner app = new AppRunner();

    @Test
    public void userAccount() {
        // From the friends list, alice's row opens her profile, where count reads the number
        // beside each label.
        Activity home = friends(app);
        app.click(row(home, "alice"));
        UserAccountActivity alice = app.top(UserAccountActivity.class);
        assertNotNull(shown(alice, "alice"));
        assertEquals("1", count(alice, R.id.tv_followers));
        assertEquals("1", count(alice, R.id.tv_photos));
        RecyclerView stream = alice.findViewById(R.id.list_user_account_stream);
        assertEquals(2, stream.getAdapter().getItemCount());
        UserAccountFragment account = (UserAccountFragment) alice.getSupportFragmentManager().getFragments().get(0);
        HomeJobsTest.postImages(app, "alice", "alice1234", 1, "Fresh");
        app.pull(stream); // brings alice's new photo, each photo once
        assertEquals(3, stream.getAdapter().getItemCount());
        // The pull must end with the fragment's refreshing flag back to false.
        assertFalse(account.refreshing.get());

        // Boosted and Followers each open a sub-list, and back returns to the profile before the
        // next tab is tapped.
        app.tap(alice, "Boosted");
        assertEquals(1, list(alice).getAdapter().getItemCount());
        app.back();
        app.tap(alice, "Followers");
        assertNotNull(row(alice, "Demo User"));
        app.back();

        // Each follow change is checked on screen and on the server. The follower count drops to 0
        // and following_state for user 2 goes to none, then straight to following with no pending
        // step.
        app.tap(alice, "Unfollow");
        assertEquals("0", count(alice, R.id.tv_followers));
        assertEquals("none", user(app, 2).get("following_state").getAsString());
        app.tap(alice, "Follow");
        assertNotNull(shown(alice, "Unfollow"));
        assertEquals("following", user(app, 2).get("following_state").getAsString());
    }

    @Test
    public void friendsScreen() {
        fans(11);
        Activity home = friends(app);
        assertNotNull(shown(row(home, "alice"), "Unfollow"));
        app.tap(home, "Followers");
        // frames lets the pager finish scrolling to the Followers tab, so its rows are on screen
        // before tapping.
        frames(home);
        app.tap(row(home, "Alice Example"), "Remove");
        // After alice is removed, the server holds 11 followers, and the list must reach the same
        // count once the rest is paged in.
        assertEquals(11, followers(1).size());
        // The followers list is found as the parent of a known row rather than by id.
        RecyclerView followers = (RecyclerView) row(home, "fan0").getParent();
        scrollToEnd(followers);
        assertEquals(11, followers.getAdapter().getItemCount());
        assertNotNull(row(home, "fan10"));

        app.tap(home, "Search");
        AppRunner.find(home.getWindow().getDecorView(), SearchView.class).setQuery("bob", true);
        app.settle();
        app.tap(row(home, "Bob Example"), "Follow");
        // Following bob gives Pending instead of Unfollow, and the server reports user 3 as
        // pending.
        assertNotNull(shown(row(home, "Bob Example"), "Pending"));
        assertEquals("pending", user(app, 3).get("following_state").getAsString());
    }

    @Test
    public void notifications() {
        fans(11);
        // alice asks anew once demo's account is private: a request to decline
        app.api("alice", "alice1234", "POST", "followers/2/unfollow", "{\"user_id\":1}");
        app.api("demo", "demo1234", "PATCH", "users/1", "{\"user\":{\"private\":true}}");
        app.api("alice", "alice1234", "POST", "followers/2/inquire", "{\"user_id\":1}");
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        // The badge shows 15 unread. The bell is found by its content description, since it is an
        // action view.
        assertNotNull(shown(home, "15"));
        ArrayList<View> badge = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(badge, home.getString(R.string.action_show_notifications),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        app.click(badge.get(0));
        Activity list = app.top();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first page holds 10 rows. Declining removes the request row (9) and resets alice's
        // state to none, and scrolling to the end then loads up to 14.
        assertEquals(10, rows.getAdapter().getItemCount());
        app.tap(row(list, "alice wants to follow you."), "Decline");
        assertEquals(9, rows.getAdapter().getItemCount());
        assertEquals("none", app.api("alice", "alice1234", "GET", "users/1", null).getAsJsonObject("data").getAsJsonObject("user").get("following_state").getAsString());
        scrollToEnd(rows);
        assertEquals(14, rows.getAdapter().getItemCount());

        // Accepting bob's request removes its row (13) and adds bob to demo's followers on the
        // server.
        app.tap(row(list, "bob wants to follow you."), "Accept");
        assertEquals(13, rows.getAdapter().getItemCount());
        assertTrue(followers(1).toString().contains("\"account_name\":\"bob\""));

        // Tapping a row's text opens its menu. Mark as read hides the dot as INVISIBLE, keeping
        // its space, and Delete drops the list to 12. The server then lists 12 notifications with
        // 11 unread.
        app.tap(list, "alice commented on your photo: Lovely light!");
        app.choose("Mark as read");
        assertEquals(View.INVISIBLE, row(list, "alice commented on your photo: Lovely light!").findViewById(R.id.img_read_dot).getVisibility());
        app.tap(list, "alice boosted your photo.");
        app.choose("Delete");
        assertEquals(12, rows.getAdapter().getItemCount());
        JsonObject left = app.api("demo", "demo1234", "GET", "users/1/notifications", null).getAsJsonObject("data");
        assertEquals(12, left.getAsJsonArray("notifications").size());
        assertEquals(11, left.get("unread_notification_count").getAsInt());

        // A follow notification's avatar opens that user's profile, while a comment notification's
        // avatar opens photo details, which waitUntil polls for.
        app.click(row(list, "fan0 started following you.").findViewById(R.id.img_user_account));
        assertNotNull(shown(app.top(UserAccountActivity.class), "fan0"));
        app.back();
        app.click(row(list, "alice commented on your photo: Lovely light!").findViewById(R.id.img_user_account));
        app.waitUntil(() -> StreamJobsTest.details((AppCompatActivity) list) != null);
    }

    /** Signs in as demo and opens the friends screen from the drawer. */
    static Activity friends(AppRunner app) {
        // The drawer item is triggered directly through performIdentifierAction. The returned home
        // activity is where the friends rows are then found.
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.home_nav_friends, 0);
        app.settle();
        return home;
    }

    /** n new accounts fan0.. that each follow demo (so demo also gets n notifications). */
    void fans(int n) {
        for (int i = 0; i < n; i++) {
            String name = "fan" + i;
            // Each account is created through demo's session, and its new id comes from the create
            // response. The new account then follows user 1 with its own credentials.
            JsonObject made = app.api("demo", "demo1234", "POST", "users",
                    "{\"user\":{\"account_name\":\"" + name + "\",\"password\":\"fan12345\",\"email\":\"" + name + "@example.com\"}}");
            int id = made.getAsJsonObject("data").getAsJsonObject("user").get("id").getAsInt();
            app.api(name, "fan12345", "POST", "followers/" + id + "/inquire", "{\"user_id\":1}");
        }
    }

    /** Who follows the user, as the server holds it. */
    JsonArray followers(int id) {
        return app.api("demo", "demo1234", "GET", "followers/" + id + "/followers", null).getAsJsonObject("data").getAsJsonArray("users");
    }

    /** The user as the server shows it to demo. */
    static JsonObject user(AppRunner app, int id) {
        // Read through demo's session, so following_state is the relation as the server reports it
        // to demo.
        return app.api("demo", "demo1234", "GET", "users/" + id, null).getAsJsonObject("data").getAsJsonObject("user");
    }

    /** The number shown above a profile's count label. */
    static String count(Activity account, int label) {
        // Relies on the label and its number sharing a parent whose first child is the number;
        // reordering that layout breaks every count check.
        return ((TextView) ((ViewGroup) account.findViewById(label).getParent()).getChildAt(0)).getText().toString();
    }

    static RecyclerView list(Activity activity) {
        // Returns whichever RecyclerView AppRunner.find picks in the whole window, so screens with
        // several lists use row instead.
        return AppRunner.find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    /** Scrolls to the end of the list, and on to the end of what that loads. */
    void scrollToEnd(RecyclerView list) {
        // Two passes: the first reaches the end and loads a page, the second reaches the end of
        // that page. A list needing a third page would stop short.
        for (int i = 0; i < 2; i++) {
            list.scrollBy(0, 100000);
            app.settle();
        }
    }

    /** Lets what plays out while the screen is drawn (a pager's scroll to the chosen tab) run its course. */
    void frames(Activity activity) {
        // Twenty rounds of drawing onto a 1x1 bitmap and advancing the main looper by 50 ms give
        // one second of frames for draw-driven motion to finish.
        for (int i = 0; i < 20; i++) {
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        app.settle();
    }

    /** The row of a list on screen that shows this text. */
    static View row(Activity activity, String text) {
        View view = shown(activity, text);
        assertNotNull("no row " + text + " in\n" + AppRunner.screen(activity), view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
