/*
 * Tests other users' reviews as a newly registered user, so likes and blocks start empty for each
 * test. Setup goes straight through the comments and newsfeed API services, blocking on each call,
 * while the checks go through the screens. orangeReviews reads the server's reviews of the oranges
 * dish for the signed-in user and measures blocking: a blocked author's reviews drop out of it, so
 * its size shows who is still blocked.
 */
package velbeto.fandine.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.meal.Comment;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.BlackListActivity;
import velbeto.fandine.ui.activities.CommentListBaseActivity;
import velbeto.fandine.ui.activities.FriendCommentActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MealCommentActivity;
import velbeto.fandine.ui.activities.SettingsActivity;

/**
 * Other users' reviews (data.json: the seeded user, twice, the WeChat one and
 * two more reviewed the oranges), blocking their authors and unblocking them, as a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUsersTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    private static void newUser() {
        // Registering returns the new account's mobile number, which is then used to sign in with
        // the same password.
        String mobile = Accounts.register("Reader", "secret9");
        Accounts.logIn(mobile, "secret9");
    }

    /** The oranges' reviews as the server lists them for the signed-in user. */
    private static List<Comment> orangeReviews() {
        // The first page of up to ten reviews; the counts in these tests assume every review of
        // the dish fits on it.
        return HttpClient.getInstance().commentsApiService.getMealCommentsNew("g-orange", AuthService.getInstance().getUser().getId(),
                "1", "10", "en_US").blockingFirst();
    }

    @Test
    public void anAuthorOfALikedReviewOpensAndCanBeBlocked() {
        newUser();
        List<Comment> oranges = orangeReviews();
        for (Comment c : oranges) {
            if (c.getUser().getUser_name().equals("WeChat Demo")) {
                // Liking that author's review through the API puts it on this user's Liked page
                // without using the screen.
                HttpClient.getInstance().commentsApiService.thumbUpComment(c.get_id(), AuthService.getInstance().getUser().getId()).blockingFirst();
            }
        }
        MainActivity home = Screens.home();
        Screens.tab(home, "Me");
        home.findViewById(R.id.tv_reviews).performClick();
        CommentListBaseActivity reviews = Screens.open(CommentListBaseActivity.class, Screens.started(CommentListBaseActivity.class));
        ((ViewPager) reviews.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The author's name is found as text, then the row two parents up supplies the avatar to
        // click.
        Screens.until(() -> Screens.find(reviews.getWindow().getDecorView(), "WeChat Demo") != null);
        ((View) Screens.find(reviews.getWindow().getDecorView(), "WeChat Demo").getParent().getParent()).findViewById(R.id.iv_avatar).performClick();

        FriendCommentActivity author = Screens.open(FriendCommentActivity.class, Screens.started(FriendCommentActivity.class));
        RecyclerView list = author.findViewById(R.id.recyclerView);
        // The author's page lists their reviews of other dishes too.
        Screens.until(() -> Screens.text(list).contains("Best oranges this winter!"));
        assertTrue(Screens.text(list).contains("The milk box was leaking."));

        shadowOf(author).clickMenuItem(R.id.action_block);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The block confirmation is the platform AlertDialog, so it is read through
        // ShadowAlertDialog.
        assertEquals("Block WeChat Demo? You will no longer see their reviews.", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(() -> "WeChat Demo is blocked".equals(ShadowToast.getTextOfLatestToast()));
        List<Comment> left = orangeReviews();
        // That author wrote one review of the dish, so blocking them removes exactly one.
        assertEquals(oranges.size() - 1, left.size());
        for (Comment c : left) assertFalse(c.getUser().getUser_name().equals("WeChat Demo"));
    }

    @Test
    public void blockedUsersAreListedAndUnblockedOneByOne() {
        newUser();
        String me = AuthService.getInstance().getUser().getId();
        // The count before any block; the two API blocks below hide the seeded user's two reviews
        // and the WeChat author's one.
        int all = orangeReviews().size();
        // the authors of the two newest: the seeded user (two reviews), then the WeChat one (one)
        for (Comment c : orangeReviews().subList(0, 2)) HttpClient.getInstance().newsfeedApiService.addToBlackList(me, c.getUser().getUser_id()).blockingAwait();

        MainActivity home = Screens.home();
        Screens.tab(home, "Me");
        home.findViewById(R.id.tv_settings).performClick();
        SettingsActivity settings = Screens.open(SettingsActivity.class, Screens.started(SettingsActivity.class));
        Screens.find(settings.getWindow().getDecorView(), "Blocked Users").performClick();
        BlackListActivity blocked = Screens.open(BlackListActivity.class, Screens.started(BlackListActivity.class));
        RecyclerView list = blocked.findViewById(R.id.recycler_view);
        // One row per blocked author.
        Screens.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Blocked Users", blocked.getSupportActionBar().getTitle());

        unblock(list, 0, false);
        // Cancelling the confirmation leaves both rows.
        assertEquals(2, list.getAdapter().getItemCount());
        String first = name(list, 0);
        unblock(list, 0, true);
        Screens.until(() -> list.getAdapter().getItemCount() == 1);
        // The hint stays hidden while any blocked user remains and shows once the list is empty.
        assertEquals(View.GONE, blocked.findViewById(R.id.tv_hint).getVisibility());
        assertFalse(name(list, 0).equals(first));
        // One review is still hidden, so the first row held the seeded user with two reviews and
        // the WeChat author is still blocked.
        assertEquals(all - 1, orangeReviews().size());
        unblock(list, 0, true);
        Screens.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.tv_hint).getVisibility());
        assertEquals(all, orangeReviews().size());
    }

    private static String name(RecyclerView list, int row) {
        // getChildAt counts laid-out children, which matches the row index only while the list is
        // at its top.
        Screens.until(() -> list.getChildCount() > row);
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Cancel on the row, then the confirmation answered. */
    private static void unblock(RecyclerView list, int row, boolean confirm) {
        Screens.until(() -> list.getChildCount() > row);
        list.getChildAt(row).findViewById(R.id.tv_cancel).performClick();
        // This confirmation is the androidx AlertDialog, so it is found through ShadowDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void aDishsReviewsComeNewestFirst() {
        newUser();
        // The dish id chooses the reviews and the name becomes the screen title.
        MealCommentActivity.launch(Screens.home(), "g-orange", "Navel oranges 5 kg");
        MealCommentActivity reviews = Screens.open(MealCommentActivity.class, Screens.started(MealCommentActivity.class));
        RecyclerView list = reviews.findViewById(R.id.recyclerView);
        int all = orangeReviews().size();
        // The screen lists as many reviews as the API returns to this user.
        Screens.until(() -> list.getAdapter().getItemCount() == all);
        assertEquals("Navel oranges 5 kg", reviews.getTitle().toString());
        // Newest first: the seeded user's later review, then the WeChat author's.
        String[] texts = {"Second box of oranges, still good.", "Best oranges this winter!"};
        for (int i = 0; i < texts.length; i++) {
            list.scrollToPosition(i);
            // A final copy of the index for the lambda.
            int row = i;
            Screens.until(() -> list.findViewHolderForAdapterPosition(row) != null);
            assertTrue(Screens.text(list.findViewHolderForAdapterPosition(i).itemView).contains(texts[i]));
        }
    }
}
