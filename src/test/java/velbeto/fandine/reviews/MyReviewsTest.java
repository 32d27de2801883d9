/*
 * Drives the review-list screen through Robolectric against the test backend, signed in as the
 * seeded account and reached from the home screen's Me tab. Each test opens the screen with
 * myReviews, finds one pager fragment's RecyclerView with list, and reaches a row with row, which
 * scrolls until that row's view holder exists. Loads finish off the test's own steps, so every
 * wait goes through Screens.until polling a condition. The backend is started once for the class,
 * and server-side changes such as likes persist between steps, which is why the like test checks
 * the server through likedOnServer.
 */
package velbeto.fandine.reviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.meal.Comment;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.CommentListBaseActivity;
import velbeto.fandine.ui.activities.ImageGalleryActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.NewsFeedSearchActivity;
import velbeto.fandine.ui.adapter.CommentsAdapter;
import velbeto.fandine.ui.fragments.CommentsLikedFragment;
import velbeto.fandine.ui.fragments.CommentsSetFragment;

/**
 * The seeded user's reviews (data.json: eleven of them) and the ones they
 * liked, their search, likes, sharing and photos, from the Me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReviewsTest {

    @BeforeClass
    public static void backend() {
        // Started once before any test, since every test signs in and loads its lists from it.
        Backend.start();
    }

    /** Me, then Reviews, signed in as the seeded user. */
    private static CommentListBaseActivity myReviews() {
        Accounts.logIn("13800000000", "secret1");
        // Signing in before the home screen opens means the Me tab belongs to the seeded user when
        // its Reviews entry is clicked.
        MainActivity home = Screens.home();
        Screens.tab(home, "Me");
        home.findViewById(R.id.tv_reviews).performClick();
        return Screens.open(CommentListBaseActivity.class, Screens.started(CommentListBaseActivity.class));
    }

    /**
     * Returns the list of the first attached fragment of the page class, or fails naming the class
     * when the pager has not attached that page.
     */
    private static RecyclerView list(CommentListBaseActivity reviews, Class<? extends Fragment> page) {
        for (Fragment f : reviews.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * The lookup is repeated after each scroll because a scroll issued before layout only reaches
     * what the adapter held then; the final lookup is the holder the wait just found.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        Screens.until(() -> {
            if (list.findViewHolderForAdapterPosition(position) != null) return true;
            list.scrollToPosition(position); // once the list has laid out what it holds now
            return false;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void myReviewsComePageByPageAndLikedOnesApart() {
        CommentListBaseActivity reviews = myReviews();
        RecyclerView mine = list(reviews, CommentsSetFragment.class);
        // The first page holds ten reviews, so the last review is reached only by scrolling to the
        // end.
        Screens.until(() -> mine.getAdapter().getItemCount() == 10);
        String first = Screens.text(row(mine, 0).itemView);
        assertTrue(first, first.startsWith("Demo\n"));
        // The expected text fixes the order in which a row shows the review, the dish and the
        // shop.
        assertTrue(first, first.contains("Strawberries a little soft on arrival.\n丹东草莓1斤\n阳光果园\n | 上海"));

        CommentsAdapter rows = (CommentsAdapter) mine.getAdapter();
        // Scrolling far past the end asks for the next page; the loading row takes position 10, so
        // the count is eleven with ten reviews.
        mine.scrollBy(0, 100_000);
        assertEquals("a loading row", 11, rows.getItemCount());
        // Position 10 stays null while the loading row is there, and turns non-null once the
        // eleventh review replaces it.
        Screens.until(() -> rows.getItem(10) != null);
        mine.scrollBy(0, 100_000);
        // A further scroll adds another loading row (twelve); the wait below sees it removed when
        // the page comes back empty.
        assertEquals("the next page is loading", 12, rows.getItemCount());
        Screens.until(() -> rows.getItemCount() == 11);
        assertTrue(Screens.text(row(mine, 10).itemView).contains("Sweet and juicy, every orange was fresh."));
        mine.scrollBy(0, 100_000);
        // After an empty page, scrolling no longer adds a loading row, so the count stays at
        // eleven.
        assertEquals("an empty page ends the list", 11, rows.getItemCount());

        // the Liked tab loads them as it shows (the load at start may come before its list is there)
        RecyclerView liked = list(reviews, CommentsLikedFragment.class);
        ((ViewPager) reviews.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The Liked page shows its no-data view, two levels above the list, instead of rows.
        Screens.until(() -> ((View) liked.getParent().getParent()).findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertEquals(0, liked.getAdapter().getItemCount());
        assertTrue(Screens.text((View) liked.getParent().getParent()).contains("You have not liked any reviews yet"));
    }

    /** Search, then the keyword typed and sent; the search screen closes. */
    private static void search(CommentListBaseActivity reviews, String keyword) {
        // Opens the search screen from the menu, then submits the keyword with the submit flag
        // set.
        shadowOf(reviews).clickMenuItem(R.id.action_search);
        NewsFeedSearchActivity search = Screens.open(NewsFeedSearchActivity.class, Screens.started(NewsFeedSearchActivity.class));
        SearchView field = (SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.action_search1).getActionView();
        field.setQuery(keyword, true);
        // Submitting must finish the search screen; asserting it here makes a stuck screen fail at
        // once, not in the caller's wait.
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchShowsTheMatchingReviewsUntilClosed() {
        CommentListBaseActivity reviews = myReviews();
        RecyclerView mine = list(reviews, CommentsSetFragment.class);
        Screens.until(() -> mine.getAdapter().getItemCount() == 10);

        search(reviews, "durian");
        // No review matches this keyword, so the list empties and the empty-search message shows.
        Screens.until(() -> mine.getAdapter().getItemCount() == 0);
        assertTrue(Screens.text(reviews.getWindow().getDecorView()).contains("No reviews match your search"));
        search(reviews, "orange");
        // Two reviews match, in the order the two assertions below fix; the caption quotes the
        // keyword.
        Screens.until(() -> mine.getAdapter().getItemCount() == 2);
        assertTrue(Screens.text(row(mine, 0).itemView).contains("Second box of oranges, still good."));
        assertTrue(Screens.text(row(mine, 1).itemView).contains("Sweet and juicy, every orange was fresh."));
        assertEquals("Results for \"orange\"", ((TextView) reviews.findViewById(R.id.tv_search_text)).getText().toString());

        shadowOf(reviews).clickMenuItem(R.id.action_search);
        NewsFeedSearchActivity search = Screens.open(NewsFeedSearchActivity.class, Screens.started(NewsFeedSearchActivity.class));
        String history = Screens.text(search.findViewById(R.id.fbl_search_history));
        // The trailing newline in each check makes it match a whole history entry, and both
        // earlier keywords must be kept.
        assertTrue(history, history.contains("orange\n") && history.contains("durian\n"));
        search.finish();

        // Closing the search reloads the unfiltered first page of ten and hides the caption.
        shadowOf(reviews).clickMenuItem(R.id.action_close);
        Screens.until(() -> mine.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, reviews.findViewById(R.id.tv_search_text).getVisibility());
    }

    private static List<Comment> likedOnServer() {
        // Reads the signed-in user's reviews straight from the comments API with the "true" flag,
        // page 1 of 10, blocking for the first result; tests poll it because the app sends like
        // requests off the test's thread.
        return HttpClient.getInstance().commentsApiService.getComments(AuthService.getInstance().getUser().getId(),
                "true", "", "", "", "1", "10", "en_US").blockingFirst();
    }

    @Test
    public void aLikeCountsAtOnceListsTheReviewAsLikedAndIsUndoneWhenRefused() {
        CommentListBaseActivity reviews = myReviews();
        RecyclerView mine = list(reviews, CommentsSetFragment.class);
        RecyclerView liked = list(reviews, CommentsLikedFragment.class);
        ViewPager pages = reviews.findViewById(R.id.viewpager);
        CommentsAdapter rows = (CommentsAdapter) mine.getAdapter();
        Screens.until(() -> rows.getItemCount() == 10);
        // Row 2 starts with its count hidden, that is no likes; the tap below makes it "1" before
        // the server answers.
        assertEquals(View.INVISIBLE, row(mine, 2).itemView.findViewById(R.id.tv_num).getVisibility());

        assertEquals("1", like(mine, 2).getText().toString());
        Screens.until(() -> likedOnServer().size() == 1);
        pages.setCurrentItem(1);
        Screens.until(() -> liked.getAdapter().getItemCount() == 1);
        assertTrue(Screens.text(row(liked, 0).itemView).contains("Creamy cheese, my kids love it."));

        // back on my reviews, they load again: the like as the server has it
        Comment before = rows.getItem(2);
        pages.setCurrentItem(0);
        // A different Comment object at position 2 proves the list reloaded, and the visible count
        // shows the server kept the like.
        Screens.until(() -> rows.getItem(2) != before && row(mine, 2).itemView.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        // This second tap takes the like back: the count hides at once, and the server's liked
        // list then empties.
        assertEquals(View.INVISIBLE, like(mine, 2).getVisibility());
        Screens.until(() -> likedOnServer().isEmpty());

        // the review is gone from the server: the like is taken back
        rows.getItem(2).set_id("gone");
        // The row's id was changed to one the server lacks, so the tap still shows "1" first, then
        // the refusal toast arrives and the row returns to unliked.
        assertEquals("1", like(mine, 2).getText().toString());
        Screens.until(() -> "no such review".equals(ShadowToast.getTextOfLatestToast()));
        Screens.until(() -> row(mine, 2).itemView.findViewById(R.id.tv_num).getVisibility() == View.INVISIBLE);
        assertFalse(rows.getItem(2).is_up());
    }

    /**
     * Taps the like of the row (a second apart, as the double-tap guard wants; the guard's last tap,
     * kept in a static on an earlier test's clock, cleared); its count as the tap leaves it.
     */
    private static TextView like(RecyclerView list, int position) {
        Shopper.clearTapGuard();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = row(list, position).itemView;
        row.findViewById(R.id.iv_fav).performClick();
        // Read right after the click, so it shows the state the tap sets before any server reply.
        return row.findViewById(R.id.tv_num);
    }

    @Test
    public void sharingAReviewAsksForConsentThenNeedsWeChat() {
        CommentListBaseActivity reviews = myReviews();
        RecyclerView mine = list(reviews, CommentsSetFragment.class);
        Screens.until(() -> mine.getAdapter().getItemCount() == 10);
        // Sharing first shows a consent dialog; agreeing replaces it with the share sheet as the
        // latest dialog.
        row(mine, 0).itemView.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vAgree).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.ll_wechat).performClick();
        // Choosing WeChat closes the sheet, and with no WeChat app on the test device a toast asks
        // to install it.
        assertFalse(sheet.isShowing());
        assertEquals(reviews.getString(R.string.share_install_wechat), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReviewPhotoOpensFullScreenAtItsPlace() {
        CommentListBaseActivity reviews = myReviews();
        RecyclerView mine = list(reviews, CommentsSetFragment.class);
        Screens.until(() -> mine.getAdapter().getItemCount() == 10);
        GridView photos = row(mine, 0).itemView.findViewById(R.id.gv_thumbs);
        // The first review has two photos; clicking the second at position 1 should open the
        // gallery on it.
        assertEquals(2, photos.getAdapter().getCount());
        photos.performItemClick(photos.getChildAt(1), 1, 1);

        Intent intent = Screens.started(ImageGalleryActivity.class);
        // The intent carries every photo path, and the gallery's index picks the second of them.
        assertTrue(intent.getStringArrayListExtra("FILE_ARRAY").get(1).endsWith("/img/g-blueberry.jpg"));
        ImageGalleryActivity gallery = Screens.open(ImageGalleryActivity.class, intent);
        TextView number = gallery.findViewById(R.id.tv_num);
        assertEquals("2/2", number.getText().toString());
        ViewPager pages = gallery.findViewById(R.id.vp_thumbs);
        pages.setCurrentItem(0);
        assertEquals("1/2", number.getText().toString());
        // A tap on a page closes the gallery.
        pages.getChildAt(0).performClick();
        assertTrue(gallery.isFinishing());
    }
}
