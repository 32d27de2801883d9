/*
 * Covers a shop screen opened from a home best seller: its goods and introduction pages, calling
 * the shop, its map and route, searching its goods, and sharing it. teaHouse() holds the app's
 * RxJava io work on a TestScheduler while the screen is built and its first frame runs. Only after
 * that does it let the network answer through, so the options menu already exists. introduction()
 * starts from teaHouse() and turns to the second page. choices() and list() find the latest
 * dialog's ListView and wait until every item is drawn, because items are clicked by their child
 * view. Ratings, review counts and logged calls are checked against the server, whose data other
 * tests change.
 */
package velbeto.fandine.market;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Views.row;
import static velbeto.fandine.testing.Views.search;
import static velbeto.fandine.testing.Views.texts;
import static velbeto.fandine.testing.Views.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketDetailActivity;
import velbeto.fandine.ui.activities.MarketMapActivity;
import velbeto.fandine.ui.activities.MarketMenuDetailActivity;
import velbeto.fandine.ui.activities.MenuPagerActivity;

/** A shop (goods, introduction, reviews), calling it, its map and route, searching its goods, sharing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ShopTest {

    /**
     * The West Lake Tea House, entered from a best seller of home. On a device the screen's first
     * frame, which builds its options menu, comes long before the server's answer; here the
     * answer is held back (the app's network work waits on a test scheduler) until it has.
     */
    private static MarketDetailActivity teaHouse() {
        MainActivity home = MarketHomeTest.home();
        View bestSellers = (View) row(home.getWindow().getDecorView(), "Enter the shop").getParent();
        // Taps the row's go-to-shop control, not the row itself, so the started intent targets the
        // shop screen.
        row(bestSellers, "Longjing green tea 250 g").findViewById(R.id.tv_go_to_shop).performClick();
        // The intent is only taken from the queue here. The shop is built by hand below, under the
        // held scheduler.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TestScheduler network = new TestScheduler();
        // While this handler is set, every Schedulers.io() lookup returns the test scheduler. Work
        // put on it runs only when triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        MarketDetailActivity shop;
        try {
            shop = Robolectric.buildActivity(MarketDetailActivity.class, intent).setup().get();
            // 100 ms of main-looper time lets the first frame, and with it the options menu,
            // happen while network work is still held.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            // The handler is reset in finally, so later code gets the real io scheduler even if
            // setup throws. Work already queued on the test scheduler stays there.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Releases the held network work now that the screen has drawn. The wait below covers
        // whatever it leads to.
        network.triggerActions();
        waitFor(() -> texts(shop).contains("Introduction") && texts(shop).contains("Osmanthus cakes"));
        return shop;
    }

    /**
     * The introduction is the viewpager's second page. Its description text shows that the page
     * has loaded.
     */
    private static MarketDetailActivity introduction() {
        MarketDetailActivity shop = teaHouse();
        ((ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> texts(shop).contains("Fragrant tea in a lovely tin."));
        return shop;
    }

    /** The choices the ListDialog on screen offers, drawn. */
    private static ListView choices() {
        // Searches depth-first from the latest dialog's window root and returns the first ListView
        // found.
        ListView choices = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // getCount is the adapter's item count and getChildCount the number of drawn rows. When
        // they are equal every choice is drawn, which performItemClick with getChildAt needs.
        waitFor(() -> choices.getChildCount() == choices.getCount());
        return choices;
    }

    /**
     * Returns the view itself if it is a ListView, otherwise the first ListView among its
     * descendants, or null if there is none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        // The instanceof check in the loop condition makes a leaf view end at once and return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Its goods by catalogue, then its introduction with rating and reviews; a goods row opens the goods. */
    @Test
    public void shopShowsGoodsIntroductionAndReviews() {
        Shopper.logIn(); // a viewer who has blocked no author
        MarketDetailActivity shop = teaHouse();
        List<String> goods = texts(shop);
        // its rating and review count as the server has them: data.json's reviews are shared with other tests
        Restaurant house = HttpClient.getInstance().restaurantApiService.getRestaurant("s-teahouse", false).blockingFirst();
        // The first three texts are the name, the rating as String.valueOf of the server's value,
        // and the category.
        assertEquals(Arrays.asList("West Lake Tea House", String.valueOf(house.getRating()), "Local specialties"), goods.subList(0, 3));
        // The catalogue headings must come in this order, followed directly by the first green tea
        // goods.
        assertEquals(Arrays.asList("Green tea", "Gift boxes", "Pastries", "Longjing green tea 250 g"),
                goods.subList(goods.indexOf("Green tea"), goods.indexOf("Green tea") + 4));
        assertTrue(goods.containsAll(Arrays.asList("Tea gift box", "Osmanthus cakes", "Lotus mooncakes")));
        // Tapping a goods row opens its goods page, with id g-pastry under MENUID.
        row(shop.getWindow().getDecorView(), "Osmanthus cakes").performClick();
        assertEquals("g-pastry", Shopper.next(MarketMenuDetailActivity.class).getIntent().getStringExtra("MENUID"));

        ((ViewPager) shop.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> texts(shop).contains("Fragrant tea in a lovely tin."));
        List<String> about = texts(shop);
        // Both phone numbers appear as one text joined by ";". The review count comes from the
        // server's value.
        assertTrue(about.containsAll(Arrays.asList("West Lake Tea House delivers across the country.",
                "057187654321;057187654322", house.getReviews_count() + " reviews", "Lily")));
    }

    /** A shop with two numbers offers both; the one picked is dialled and the call logged. */
    @Test
    public void callingTheShopLogsTheCall() {
        MarketDetailActivity shop = introduction();
        // The phone control offers both numbers in a list dialog; the second one, at position 1,
        // is clicked.
        shop.findViewById(R.id.ll_phone).performClick();
        ListView numbers = choices();
        assertEquals(2, numbers.getCount());
        assertEquals("057187654321", numbers.getItemAtPosition(0));
        numbers.performItemClick(numbers.getChildAt(1), 1, 1);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The number is dialled with ACTION_DIAL and a tel: URI, which opens the dialler rather
        // than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057187654322", dial.getDataString());
        // The server logs the call with the picked number and the shop name, and the log is waited
        // on.
        waitFor(() -> Backend.log().contains("call to 057187654322 (West Lake Tea House)"));
    }

    /** The map shows the shop and a driving route from here; directions need a map app that is not installed. */
    @Test
    public void mapShowsTheRoute() throws Exception {
        MarketDetailActivity shop = introduction();
        shop.findViewById(R.id.fl_map).performClick();
        // Sets amap.location before the map screen is taken and keeps the previous value. After
        // the looper has run, the old value is put back, or the property is cleared if it was
        // unset.
        String here = System.setProperty("amap.location", "30.2741,120.1551");
        MarketMapActivity map = Shopper.next(MarketMapActivity.class);
        // One second of main-looper time lets the map screen finish its location and route work
        // before the checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (here == null) System.clearProperty("amap.location");
        else System.setProperty("amap.location", here);
        assertTrue(texts(map).containsAll(Arrays.asList("West Lake Tea House", "杭州市西湖区龙井路8号", "Directions")));
        // AMap's private overlays field is read by reflection to see what was drawn. A Polyline
        // must be among exactly four overlays.
        Field overlays = AMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        List<?> drawn = (List<?>) overlays.get(((MapView) map.findViewById(R.id.mapView)).getMap());
        assertTrue(drawn.stream().anyMatch(o -> o instanceof Polyline));
        assertEquals(4, drawn.size());

        map.findViewById(R.id.tv_direct).performClick();
        // Directions offers a list of map apps. Picking the first one while it is not installed
        // gives the toast, which is read after the looper idles.
        ListView apps = choices();
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        shadowOf(getMainLooper()).idle();
        assertEquals("您的手机中没有安装高德地图!", ShadowToast.getTextOfLatestToast());
    }

    /** The shop's search finds its goods by name, and says so when nothing matches. */
    @Test
    public void searchingTheShopsGoods() {
        MarketDetailActivity shop = teaHouse();
        // The search action belongs to the options menu, which teaHouse() makes sure is built
        // before the shop's data arrives.
        shop.findViewById(R.id.action_search).performClick();
        MenuPagerActivity menu = Shopper.next(MenuPagerActivity.class);
        waitFor(() -> texts(menu).contains("Pastries"));
        search(menu, "cake");
        // Waits for any result first. Both cake goods match "cake" and the tea must not.
        waitFor(() -> texts(menu.findViewById(R.id.recycler_search_meals)).size() > 0);
        assertTrue(texts(menu.findViewById(R.id.recycler_search_meals)).containsAll(Arrays.asList("Osmanthus cakes", "Lotus mooncakes")));
        assertTrue(!texts(menu.findViewById(R.id.recycler_search_meals)).contains("Longjing green tea 250 g"));

        search(menu, "durian");
        // A word with no match shows "No goods found" on the menu screen.
        waitFor(() -> texts(menu).contains("No goods found"));
    }

    /** Sharing needs the privacy terms agreed, offers WeChat only for a market, and WeChat itself. */
    @Test
    public void sharingTheShop() {
        MarketDetailActivity shop = teaHouse();
        // Sharing first shows the privacy terms. Tapping vAgree agrees, and the share sheet
        // becomes the latest dialog.
        shop.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vAgree).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("WeChat", "Moments"), texts(sheet.getWindow().getDecorView()));
        // With no WeChat package installed, choosing WeChat shows a toast instead of sharing.
        sheet.findViewById(R.id.ll_wechat).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Install WeChat to share there", ShadowToast.getTextOfLatestToast());

        // Installing a package named com.tencent.mm makes WeChat present. The second share goes
        // straight to the sheet, since the terms were agreed above.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        shop.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat_friend).performClick();
        shadowOf(getMainLooper()).idle();
        // With WeChat present, the share to friends ends with the cancelled toast.
        assertEquals("Sharing cancelled", ShadowToast.getTextOfLatestToast());
    }
}
