/*
 * Checks the market home tab: what it lists, what each entry opens, and the shop and goods
 * collections its ads and featured cards lead to. home() is also the entry point for the other
 * market test classes. It builds MainActivity, waits for best sellers and empties the queue of
 * started screens, so a caller sees only what its own taps start. Expected best-seller pages are
 * fetched from the server through listed(), because other tests' orders change the ranking.
 * started() takes the next started intent and checks its target class.
 */
package velbeto.fandine.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Views.row;
import static velbeto.fandine.testing.Views.texts;
import static velbeto.fandine.testing.Views.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.v2.AdvertisementData;
import velbeto.fandine.model.v2.Menu;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.BannerAdDetailActivity;
import velbeto.fandine.ui.activities.LocalSpecialtyActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketCategoryDetailActivity;
import velbeto.fandine.ui.activities.MarketDetailActivity;
import velbeto.fandine.ui.activities.MarketMenuDetailActivity;
import velbeto.fandine.utils.Utils;

/** The market home, what its entries open (with click statistics), and ad and featured collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MarketHomeTest {

    /** The market tab once its home page and first page of best sellers are shown. */
    static MainActivity home() {
        // setup() takes the activity through create, start, resume and visible, so the home page
        // begins loading here.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> texts(home).contains("Best sellers"));
        // getNextStartedActivity removes each intent it returns, so the loop needs no body. It
        // stops once the queue is empty, and later calls in a test then return only intents
        // started by that test's taps.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the permission screen home asks for
        }
        return home;
    }

    /** The best-seller rows: goods by name, ads as "ad". */
    private static List<String> bestSellers(MainActivity home) {
        // The best-seller list is the direct parent of the row that shows "Enter the shop".
        RecyclerView list = (RecyclerView) row(home.getWindow().getDecorView(), "Enter the shop").getParent();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads view holders by adapter position for as many positions as there are children.
            // An item with no tv_product_title is recorded as "ad".
            View title = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_product_title);
            rows.add(title == null ? "ad" : ((android.widget.TextView) title).getText().toString());
        }
        return rows;
    }

    /** A page of best sellers by name as the server ranks them now: the orders of other tests change the ranking. */
    private static List<String> ranked(int page) {
        // "hot_sale" is passed as the search word, with no category or sort key. This is how a
        // ranked best-seller page is asked for.
        return listed("hot_sale", null, null, page);
    }

    /** A page of goods by name as the server lists them now, as it is asked for (sales change with other tests' orders). */
    static List<String> listed(String searchfor, String parentCategory, String sortBy, int page) {
        // Blocks for the first answer of the API call. Only the search word, parent category, sort
        // key and page come from the caller; the other arguments stay null.
        JsonObject answer = HttpClient.getInstance().restaurantApiService.getMenuListData(null, searchfor, parentCategory, null, sortBy, null, page).blockingFirst();
        List<String> names = new ArrayList<>();
        // The answer's content array is parsed as Menu objects, and each is named with
        // Utils.getName on its long names so the result can be compared with the row titles.
        for (Menu menu : new Gson().fromJson(answer.get("content"), Menu[].class)) names.add(Utils.getName(menu.getLongNames()));
        return names;
    }

    /** Categories, featured cards, then best sellers with an ad before every fourth; the end of the list loads the next page. */
    @Test
    public void homeShowsTheMarket() {
        MainActivity home = home();
        List<String> texts = texts(home);
        // The three category entries must sit directly before the Featured heading, in this order.
        assertEquals(Arrays.asList("水果", "本地特产", "进口食品", "Featured"), texts.subList(texts.indexOf("水果"), texts.indexOf("Featured") + 1));
        assertTrue(texts.containsAll(Arrays.asList("Osmanthus cakes", "Lotus mooncakes", "Cheddar cheese 500 g", "Olive oil 1 L")));
        // Builds the expected first page from the server's ranking. Inserting at 4 first and then
        // at 0 gives [ad, p1, p2, p3, p4, ad, p5, …]: the second insert moves the first ad to
        // index 5.
        List<String> firstPage = new ArrayList<>(ranked(1));
        firstPage.add(4, "ad");
        firstPage.add(0, "ad");
        assertEquals(firstPage, bestSellers(home));

        RecyclerView feed = home.findViewById(R.id.recyclerView);
        // A scroll far past the end reaches the bottom, which loads page two.
        feed.scrollBy(0, 100_000);
        waitFor(() -> bestSellers(home).size() == 15);
        // Page two's three goods fill rows 12 to 14 with no ad among them. The ad at row 5 must
        // stay where it was.
        assertEquals(ranked(2), bestSellers(home).subList(12, 15));
        assertEquals("ad", bestSellers(home).get(5));
    }

    /** Each entry opens its screen and is counted by the server. */
    @Test
    public void entriesOpenTheirScreensAndAreCounted() {
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        row(root, "水果").performClick();
        // Each tap is followed by started(), which takes the intent that tap queued. Taps and
        // checks must therefore alternate in this order.
        assertEquals("水果", started(MarketCategoryDetailActivity.class).getStringExtra("classify_name"));
        row(root, "本地特产").performClick();
        assertEquals("c-local", started(LocalSpecialtyActivity.class).getStringExtra("category_id"));
        row(root, "Lotus mooncakes").performClick();
        assertEquals("g-mooncake", started(MarketMenuDetailActivity.class).getStringExtra("MENUID"));
        ((View) row(root, "Osmanthus cakes").getParent().getParent()).findViewById(R.id.iv_image).performClick();
        // The featured card's image, reached two parents up from the "Osmanthus cakes" text, opens
        // a collection screen; only the screen's class is checked.
        started(BannerAdDetailActivity.class);
        RecyclerView bestSellers = (RecyclerView) row(root, "Enter the shop").getParent();
        // Position 0 is an ad row (see homeShowsTheMarket), and its image opens the goods g-milk.
        bestSellers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        assertEquals("g-milk", started(MarketMenuDetailActivity.class).getStringExtra("MENUID"));
        ((android.view.ViewGroup) home.findViewById(R.id.bannerViewPager)).getChildAt(0).performClick();
        // The first banner page opens its ad, with the AdvertisementData under the "advertisement"
        // extra.
        assertEquals("Spring fruit", ((AdvertisementData) started(BannerAdDetailActivity.class).getSerializableExtra("advertisement")).getTitle());

        // Click counts reach the server's log after the taps, so the log is waited on. Only the
        // category, featured and banner entries are expected there, each with a count of 1; the
        // goods taps are not.
        waitFor(() -> Backend.log().containsAll(Arrays.asList("hit category:c-fruit: 1", "hit category:c-local: 1",
                "hit homeList:f-gifts: 1", "hit ad:ad-spring: 1")));
    }

    private static Intent started(Class<?> type) {
        // Takes the next started intent. The class check makes a wrong target fail here, before
        // any extra is read.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A list ad of shops and a featured card of goods, each opened from home. */
    @Test
    public void collectionsListTheirShopsAndGoods() {
        MainActivity home = home();
        RecyclerView bestSellers = (RecyclerView) row(home.getWindow().getDecorView(), "Enter the shop").getParent();
        // Row 5 of best sellers is the second ad (see homeShowsTheMarket). Its image opens a list
        // ad of shops.
        bestSellers.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.iv_image).performClick();
        BannerAdDetailActivity shops = Shopper.next(BannerAdDetailActivity.class);
        waitFor(() -> texts(shops).contains("环球食品仓"));
        assertEquals("Our markets", shops.getTitle().toString());
        // The orchard's rating is read from the server now, because other tests' reviews change
        // it.
        String rating = String.valueOf(HttpClient.getInstance().restaurantApiService.getRestaurant("s-orchard", false).blockingFirst().getRating());
        assertTrue(texts(shops).containsAll(Arrays.asList("阳光果园", "Ships nationwide", rating, "环球食品仓")));
        // The shop card opens the shop screen, with its Restaurant under RESTAURANT.
        row(shops.getWindow().getDecorView(), "阳光果园").findViewById(R.id.cardView).performClick();
        assertEquals("s-orchard", ((velbeto.fandine.model.restaurant.Restaurant) started(MarketDetailActivity.class)
                .getSerializableExtra("RESTAURANT")).get_id());

        ((View) row(home.getWindow().getDecorView(), "Whole milk 12 x 1 L").getParent().getParent()).findViewById(R.id.iv_image).performClick();
        // The featured card that holds "Whole milk 12 x 1 L" opens a goods collection titled
        // "Imported favourites".
        BannerAdDetailActivity goods = Shopper.next(BannerAdDetailActivity.class);
        waitFor(() -> texts(goods).contains("Olive oil 1 L"));
        assertEquals("Imported favourites", goods.getTitle().toString());
        assertTrue(texts(goods).containsAll(Arrays.asList("Whole milk 12 x 1 L", "Cheddar cheese 500 g", "Dark chocolate 200 g")));
    }
}
