/*
 * Robolectric tests for the message screens: the user-message and notice pages of MessageActivity,
 * the MessageDescActivity they open, and the new-message marker that H5Activity shows. Each test
 * logs a user in, launches the screen and waits for the shown page's list to fill. It then taps a
 * row, launches the intent that row started and compares the screens with the backend, read
 * through api, and with the count stored through sp. The helpers idle the main looper, pick the
 * visible page fragment and read its RecyclerView and SwipeRefreshLayout from it.
 */
package com.quadaren.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.quadaren.auction.AppTestBase;
import com.quadaren.auction.R;
import com.quadaren.auction.fragment.MessageFragment;
import com.quadaren.auction.http.biz.HttpManager;
import com.quadaren.auction.utils.Utils;
import com.quadaren.auction.utils.manager.SPManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MessageScreensTest extends AppTestBase {

    @Test
    public void userMessageOpensReadAndStoresUnreadCount() throws Exception {
        logIn("1");
        // Seeds a stored count of one, so the test can later see the detail screen bring it down
        // to zero.
        sp().setNewMessageCount(1);
        MessageActivity screen = launch(MessageActivity.class);
        RecyclerView list = shownList(screen);
        // Read before the row is tapped, so the expected title, content and time come from the
        // same first row the list shows.
        JSONObject first = api("/api/message/get_user_message", "user_id=1").getJSONArray("data").getJSONObject(0);
        // User 1 has two messages, and the refresh that follows must leave exactly two rows rather
        // than append a second copy.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        pullToRefresh(screen);
        waitFor(() -> !refreshLayout(screen).isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());

        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_read).getVisibility());
        row.performClick();
        // Lets the work posted by the click run on the main looper before the read marker of the
        // first row is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.view_read).getVisibility());
        // Robolectric records started activities without running them, so the intent is taken from
        // the shadow and launched here.
        Intent open = nextStarted(screen);
        // The tap alone must clear the backend's unread count for user 1, before the detail screen
        // is even created.
        waitFor(() -> unread("1") == 0);
        MessageDescActivity desc = launch(MessageDescActivity.class, open);
        assertEquals(first.getString("title"), text(desc, R.id.tv_title));
        assertEquals(first.getString("content"), text(desc, R.id.tv_desc));
        assertEquals(Utils.timedate(first.getString("addtime")), text(desc, R.id.tv_date));
        waitFor(() -> sp().getNewMessageCount() == 0);
        // H5Activity shows tv_new_message from the stored count; with the count now zero it must
        // stay GONE.
        H5Activity titled = launch(H5Activity.class, new Intent(desc, H5Activity.class).putExtra("extra_url", "about:blank"));
        assertEquals(View.GONE, titled.findViewById(R.id.tv_new_message).getVisibility());
    }

    @Test
    public void noticesListAndDetailLeaveUnreadMessagesCounted() throws Exception {
        logIn("2");
        MessageActivity screen = launch(MessageActivity.class);
        // tv_notice switches the activity to its notices page, which shownList then finds as the
        // visible fragment.
        screen.findViewById(R.id.tv_notice).performClick();
        RecyclerView list = shownList(screen);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        JSONArray notices = api("/api/message/get_notice", "").getJSONArray("data");
        list.getLayoutManager().findViewByPosition(1).performClick();
        MessageDescActivity desc = launch(MessageDescActivity.class, nextStarted(screen));
        assertEquals(notices.getJSONObject(1).getString("title"), text(desc, R.id.tv_title));
        // Opening a notice must not mark user 2's messages read, so the stored count stays at one
        // and the marker stays visible.
        waitFor(() -> sp().getNewMessageCount() == 1);
        H5Activity titled = launch(H5Activity.class, new Intent(desc, H5Activity.class).putExtra("extra_url", "about:blank"));
        assertEquals(View.VISIBLE, titled.findViewById(R.id.tv_new_message).getVisibility());
        assertFalse(unread("2") == 0);
    }

    @Test
    public void recreatedScreenReusesItsTwoPages() {
        logIn("2");
        // The controller is kept rather than only the activity, because recreate needs it.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class).setup();
        screen.get().findViewById(R.id.tv_notice).performClick();
        shownFragment(screen.get());
        // Recreation must reuse the restored fragments, so the manager still holds exactly two
        // MessageFragment pages and only one of them is visible.
        screen.recreate();
        shownFragment(screen.get());
        List<Fragment> pages = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).collect(Collectors.toList());
        assertEquals(2, pages.size());
        assertEquals(1, pages.stream().filter(Fragment::isVisible).count());
    }

    /** See AccountScreensTest: ButterKnife's click lock and HttpManager's SPManager start afresh. */
    private static Fragment shownFragment(MessageActivity screen) {
        // Idling commits pending fragment transactions, so isVisible reflects the page the last
        // click chose.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        throw new AssertionError("no list shown");
    }

    private static RecyclerView shownList(MessageActivity screen) {
        return shownFragment(screen).getView().findViewById(R.id.recycler_view);
    }

    private static SwipeRefreshLayout refreshLayout(MessageActivity screen) {
        return shownFragment(screen).getView().findViewById(R.id.refresh_layout);
    }

    /** The user's pull: the refresh layout calls its listener while showing the spinner. */
    private static void pullToRefresh(MessageActivity screen) throws Exception {
        SwipeRefreshLayout layout = refreshLayout(screen);
        // The listener that the fragment registered is read from the private mListener field by
        // reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turning the spinner on first, as a real pull does, lets the test's later wait see the
        // fragment switch it off once the reload is done.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // onRefresh starts the reload but does not stop the spinner while it is still inside the
        // call.
        assertTrue(layout.isRefreshing());
    }

    private static String text(MessageDescActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int unread(String userId) {
        try {
            // Any failure of the call becomes an AssertionError, so the waitFor conditions that
            // call this need no checked exceptions.
            return api("/api/message/get_new_count", "user_id=" + userId).getJSONObject("data").getInt("msg_count");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
