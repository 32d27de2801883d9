/*
 * Drives the message center end to end against the test backend. A freshly registered account
 * likes a review by the seeded user Demo. The seeded account then signs in, opens the center from
 * the Me tab's toolbar, and checks the list order, row styling, tap-through and read state. The
 * launcher badge is preset to 3 so the test can see that opening the center clears it. Rows are
 * fetched through row(), which scrolls first, because a RecyclerView binds holders only for
 * laid-out positions.
 */
package velbeto.fandine.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.User;
import velbeto.fandine.model.meal.Comment;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.sharedpreferences.DefaultSharedPreference;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketMenuDetailActivity;
import velbeto.fandine.ui.activities.MessageCenterActivity;

/** The message center, from the Me tab of home. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void messagesComeNewestFirstOpenWhatTheyLinkToAndAreMarkedRead() {
        // someone likes one of the seeded user's reviews: the stand-in tells them
        Accounts.logIn(Accounts.register("Fan", "secret9"), "secret9");
        String fan = AuthService.getInstance().getUser().getId();
        // Scans the first page of up to ten comments on the g-orange meal and likes only the first
        // one written by Demo. If none is found, the loop simply ends and the later check on the
        // newest message fails.
        for (Comment c : HttpClient.getInstance().commentsApiService.getMealCommentsNew("g-orange", fan, "1", "10", "en_US").blockingFirst()) {
            if (c.getUser().getUser_name().equals("Demo")) {
                HttpClient.getInstance().commentsApiService.thumbUpComment(c.get_id(), fan).blockingFirst();
                break;
            }
        }
        // Switches to the seeded account, whose review was just liked, so the center lists that
        // account's messages.
        Accounts.logIn("13800000000", "secret1");
        new DefaultSharedPreference().setLauncherBadgeCount(3);

        MainActivity home = Screens.home();
        Screens.tab(home, "Me");
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The message center action is touched only once it is visible, which happens
        // asynchronously after the Me tab loads.
        Screens.until(() -> toolbar.getMenu().findItem(R.id.action_message_center).isVisible());
        toolbar.getMenu().findItem(R.id.action_message_center).getActionView().performClick();
        MessageCenterActivity center = Screens.open(MessageCenterActivity.class, Screens.started(MessageCenterActivity.class));
        // Opening the center must have reset the badge from 3 to 0.
        assertEquals(0, new DefaultSharedPreference().getLauncherBadgeCount());
        RecyclerView list = center.findViewById(R.id.recyclerView);
        // At least two rows are needed: the like notification and the welcome message.
        Screens.until(() -> list.getAdapter().getItemCount() >= 2);
        View newest = row(list, 0);
        assertEquals("Fan liked your review of 赣南脐橙5斤", ((TextView) newest.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_arrow).getVisibility());
        View oldest = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("Welcome, Demo!", ((TextView) oldest.findViewById(R.id.tv_content)).getText().toString());
        // The welcome message links nowhere, so it has no arrow and no click listener, unlike the
        // like row.
        assertEquals(View.GONE, oldest.findViewById(R.id.iv_arrow).getVisibility());
        assertFalse(oldest.findViewById(R.id.view_system_message_item).hasOnClickListeners());

        row(list, 0).findViewById(R.id.view_system_message_item).performClick();
        // Tapping the like row opens the meal the comment was on, passed as the MENUID extra.
        assertEquals("g-orange", Screens.started(MarketMenuDetailActivity.class).getStringExtra("MENUID"));

        // read on the server: nothing new since the user's read time
        Screens.until(() -> !hasNewMessages(AuthService.getInstance().getUserInfo().blockingFirst()));
    }

    /**
     * Asks the backend whether anything arrived after the user's stored read time and casts the
     * body's has_new_messages entry. An IOException is rethrown as an AssertionError so it fails
     * the test without a throws clause on the caller.
     */
    private static boolean hasNewMessages(User user) {
        try {
            return (Boolean) HttpClient.getInstance().orderApiService.hasNewMessage(user.getId(), user.getRead_message_time()).execute().body().get("has_new_messages");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scrolls to the position, then waits until a holder is bound there.
     * findViewHolderForAdapterPosition gives null for positions not laid out, so without the
     * scroll a far row would never appear.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
