/*
 * Drives the market's goods lists through Robolectric. Each test starts from
 * MarketHomeTest.home(), taps an entry and takes the screen it starts with Shopper.next. It then
 * taps sort, filter and search controls and waits until the names shown in the list match. The
 * goods helper reads names only from rows that are laid out. Expected orders are fixed lists,
 * except the sales order, which is read from the server through MarketHomeTest.listed because
 * other tests' orders move it.
 */
package velbeto.fandine.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static velbeto.fandine.testing.Views.row;
import static velbeto.fandine.testing.Views.search;
import static velbeto.fandine.testing.Views.texts;
import static velbeto.fandine.testing.Views.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velbeto.fandine.R;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.LocalSpecialtyActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketCategoryDetailActivity;
import velbeto.fandine.ui.activities.MarketDetailActivity;
import velbeto.fandine.ui.activities.MarketMenuDetailActivity;
import velbeto.fandine.ui.activities.SearchMarketActivity;
import velbeto.fandine.view.TopSheetView;

/** A goods category, a local-specialty category with its shops, and searching goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GoodsListsTest {

    /** The goods names a list shows, in order. */
    private static List<String> goods(RecyclerView list) {
        // Reads the attached child views, not the adapter, so a row that is not laid out is not
        // counted. A child with no tv_product_title view is skipped, not added.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_product_title);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Recommended first, then by price both ways, filtered to a sub-category, and a search that finds nothing. */
    @Test
    public void categorySortsFiltersAndSearches() {
        // home() has already emptied the queue of started screens, so the next started screen is
        // the one this tap opens.
        MainActivity home = MarketHomeTest.home();
        row(home.getWindow().getDecorView(), "水果").performClick();
        MarketCategoryDetailActivity fruit = Shopper.next(MarketCategoryDetailActivity.class);
        RecyclerView list = fruit.findViewById(R.id.recyclerView);
        // Waits for all four goods first. Only the first two are then compared against a fixed
        // order.
        waitFor(() -> goods(list).size() == 4);
        assertEquals(Arrays.asList("Navel oranges 5 kg", "Strawberries 1 kg"), goods(list).subList(0, 2));

        // The first tap on the price control gives one order. The second tap on the same control
        // gives exactly its reverse, so the two waits check the toggle both ways.
        fruit.findViewById(R.id.fl_price).performClick();
        waitFor(() -> goods(list).equals(Arrays.asList("Sugar tangerines 3 kg", "Navel oranges 5 kg", "Strawberries 1 kg", "Blueberries 4 boxes")));
        fruit.findViewById(R.id.fl_price).performClick();
        waitFor(() -> goods(list).equals(Arrays.asList("Blueberries 4 boxes", "Strawberries 1 kg", "Navel oranges 5 kg", "Sugar tangerines 3 kg")));

        // Opens the classify filter, picks the "莓果" row and confirms. Only Blueberries and
        // Strawberries remain, still in the order left by the second price tap.
        fruit.findViewById(R.id.fl_classify).performClick();
        RecyclerView filter = fruit.findViewById(R.id.recyclerview_filter);
        row(filter, "莓果").performClick();
        fruit.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> goods(list).equals(Arrays.asList("Blueberries 4 boxes", "Strawberries 1 kg")));

        // A word with no match must show the empty text and leave no goods rows. The wait covers
        // the text and the assertion covers the rows.
        search(fruit, "durian");
        waitFor(() -> texts(fruit).contains("This shop has no goods yet"));
        assertTrue(goods(list).isEmpty());
    }

    /** The category's goods, sorted by price and by sales and filtered to a category, and its recommended shop with three of its goods; the shop opens. */
    @Test
    public void localSpecialtiesListGoodsAndShops() {
        MainActivity home = MarketHomeTest.home();
        row(home.getWindow().getDecorView(), "本地特产").performClick();
        LocalSpecialtyActivity local = Shopper.next(LocalSpecialtyActivity.class);
        RecyclerView list = local.findViewById(R.id.recyclerView);
        // The goods list and the recommended shop row are waited for together. The goods' order is
        // not checked here, only that all four are present.
        waitFor(() -> goods(list).size() == 4 && texts(local).contains("西湖茶庄"));
        assertTrue(goods(list).containsAll(Arrays.asList("Longjing green tea 250 g", "Osmanthus cakes", "Lotus mooncakes", "Tea gift box")));
        // The shop row must show three of its goods; Tea gift box is not required in it.
        assertTrue(texts(row(local.findViewById(R.id.recyclerView_shops), "西湖茶庄"))
                .containsAll(Arrays.asList("Longjing green tea 250 g", "Osmanthus cakes", "Lotus mooncakes")));

        Shopper.pause(); // the screen drops a load asked for within 500 ms of the last
        local.findViewById(R.id.fl_price).performClick();
        waitFor(() -> goods(list).equals(Arrays.asList("Osmanthus cakes", "Lotus mooncakes", "Tea gift box", "Longjing green tea 250 g")));
        Shopper.pause();
        local.findViewById(R.id.tv_sales_value).performClick();
        // The expected sales order is the server's first page for parent category 本地特产 sorted by
        // sale_quantity, with no search word. Fetching it now keeps the check valid after other
        // tests' orders change sales.
        waitFor(() -> goods(list).equals(MarketHomeTest.listed(null, "本地特产", "sale_quantity", 1)));

        local.findViewById(R.id.fl_classify).performClick();
        TopSheetView sheet = local.findViewById(R.id.top_sheet);
        // The filter sheet must be open and offer both sub-categories before one is picked.
        // Confirming must close it again.
        assertTrue(sheet.isShow() && texts(sheet).containsAll(Arrays.asList("茶叶", "点心")));
        row(local.findViewById(R.id.recyclerview_filter), "茶叶").performClick();
        // The pause keeps the confirm's reload from falling within 500 ms of the sales-sort load.
        Shopper.pause();
        local.findViewById(R.id.btn_confirm).performClick();
        assertFalse(sheet.isShow());
        // Only the two goods of the picked sub-category remain; their order is not checked.
        waitFor(() -> goods(list).size() == 2 && goods(list).containsAll(Arrays.asList("Longjing green tea 250 g", "Tea gift box")));

        // Switches to the shops tab and taps the merchant name. The started shop screen must carry
        // a Restaurant with id s-teahouse under RESTAURANT.
        local.findViewById(R.id.tv_tab_right).performClick();
        local.findViewById(R.id.layout_merchant_name).performClick();
        assertEquals("s-teahouse", ((velbeto.fandine.model.restaurant.Restaurant) Shopper.next(MarketDetailActivity.class)
                .getIntent().getSerializableExtra("RESTAURANT")).get_id());
    }

    /** Search from home by sales and by price; a result opens its goods page; an unknown word finds nothing. */
    @Test
    public void searchFindsGoods() {
        MainActivity home = MarketHomeTest.home();
        // The home search card opens the goods search screen.
        home.findViewById(R.id.card_search).performClick();
        SearchMarketActivity search = Shopper.next(SearchMarketActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        search(search, "cheese");
        waitFor(() -> goods(list).equals(Arrays.asList("Cheddar cheese 500 g")));

        // "berr" is only part of a word, yet it must still find two goods.
        search(search, "berr");
        waitFor(() -> goods(list).size() == 2);
        search.findViewById(R.id.tv_sales_value).performClick();
        // Sales order and the first price tap both give Strawberries first. Only the second price
        // tap reverses it.
        waitFor(() -> goods(list).equals(Arrays.asList("Strawberries 1 kg", "Blueberries 4 boxes")));
        search.findViewById(R.id.fl_price).performClick();
        waitFor(() -> goods(list).equals(Arrays.asList("Strawberries 1 kg", "Blueberries 4 boxes")));
        search.findViewById(R.id.fl_price).performClick();
        waitFor(() -> goods(list).equals(Arrays.asList("Blueberries 4 boxes", "Strawberries 1 kg")));

        // Tapping a result opens its goods page, with the goods id in the MENUID extra.
        row(list, "Blueberries 4 boxes").performClick();
        assertEquals("g-blueberry", Shopper.next(MarketMenuDetailActivity.class).getIntent().getStringExtra("MENUID"));

        search(search, "durian");
        waitFor(() -> texts(search).contains("This shop has no goods yet"));
        // After an empty search, the history view lists the three earlier words newest first, each
        // once.
        search(search, "");
        assertEquals(Arrays.asList("durian", "berr", "cheese"), texts(search.findViewById(R.id.fbl_search_history)));
    }
}
