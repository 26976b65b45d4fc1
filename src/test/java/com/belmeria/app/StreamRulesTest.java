package com.belmeria.app;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmeria.app.databinding.FragmentStreamDetailsBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.belmeria.app.StreamJobsTest.*;
import static org.junit.Assert.assertEquals;

/** Rules the stream jobs rest on: the comment paging cursor and the photo menu's choices. */
@RunWith(RobolectricTestRunner.class)
public class StreamRulesTest {

    @Rule
    public AppRunner app = new AppRunner();

    /** Load more (shown at exactly 10) and then the list's paging each continue after the last comment held. */
    @Test
    public void commentPagesFollowTheLastComment() {
        for (int i = 1; i <= 25; i++) comment(app, "alice", "alice1234", 4, "Nice " + i);
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        FragmentStreamDetailsBinding screen = DataBindingUtil.getBinding(open(app, home, 1).getView());
        assertEquals(10, screen.listComments.getChildCount());
        app.click(screen.btnCommentsLoadMore);
        assertEquals(View.GONE, screen.btnCommentsLoadMore.getVisibility());
        assertEquals(25, screen.listComments.getChildCount());
        for (int row = 0; row < 25; row++) assertEquals("Nice " + (25 - row), commentText(screen, row));
    }

    /** Owners get share, the privacy item opposite to the photo's state, and delete; others report and share. */
    @Test
    public void photoMenuFitsOwnerAndPrivacy() {
        AppCompatActivity home = (AppCompatActivity) app.signIn("demo", "demo1234");
        app.click(HomeJobsTest.tab(app, home, 1).getChildAt(0).findViewById(R.id.img_stream_more));
        assertEquals(Arrays.asList("Report", "Share"), app.menu());

        RecyclerView mine = HomeJobsTest.tab(app, home, 0);
        View more = mine.getChildAt(0).findViewById(R.id.img_stream_more); // demo's private picture
        app.click(more);
        assertEquals(Arrays.asList("Share", "Make public", "Delete"), app.menu());
        app.choose("Make public");
        app.click(more);
        assertEquals(Arrays.asList("Share", "Make private", "Delete"), app.menu());
        app.choose("Delete");
        app.click(positive((AppCompatDialogFragment) home.getSupportFragmentManager().findFragmentByTag("DELETE_PHOTO_DIALOG")));
        assertEquals(1, mine.getAdapter().getItemCount());
    }
}
