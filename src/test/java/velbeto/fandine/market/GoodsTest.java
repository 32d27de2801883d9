package velbeto.fandine.market;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Views.row;
import static velbeto.fandine.testing.Views.texts;
import static velbeto.fandine.testing.Views.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.CombinationActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketDetailActivity;
import velbeto.fandine.ui.activities.MarketMenuDetailActivity;
import velbeto.fandine.ui.activities.MyMarketCartActivity;
import velbeto.fandine.ui.activities.OpeningHoursActivity;

/** Goods with their reviews, a combo's options, a shop's opening hours, sharing goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class GoodsTest {

    /** The navel oranges, opened from home's best sellers. */
    private static MarketMenuDetailActivity oranges() {
        MainActivity home = MarketHomeTest.home();
        View bestSellers = (View) row(home.getWindow().getDecorView(), "Enter the shop").getParent();
        row(bestSellers, "Navel oranges 5 kg").performClick();
        MarketMenuDetailActivity goods = Shopper.next(MarketMenuDetailActivity.class);
        waitFor(() -> texts(goods).contains("Reviews"));
        return goods;
    }

    /** Name, member and original price, the reviews, and the way to its shop. */
    @Test
    public void goodsShowReviews() {
        Shopper.logIn(); // a viewer who has blocked no author, with an empty cart
        MarketMenuDetailActivity goods = oranges();
        // Robolectric's WebView takes no frame: the goods' web page, the row above the reviews and
        // a list high on a device, is given no height here, as the list could not lay out under it
        View page = goods.findViewById(R.id.webview);
        page.getLayoutParams().height = 0;
        page.requestLayout();
        List<String> texts = texts(goods);
        assertEquals(Arrays.asList("Navel oranges 5 kg", "¥35.90", "¥39.90 (original price)"), texts.subList(0, 3));
        goods.findViewById(R.id.rl_review).performClick();
        waitFor(() -> texts(goods).contains("Good oranges, one was bruised."));
        assertTrue(texts(goods).containsAll(Arrays.asList("Wei", "Lily", "Sweet and juicy, they arrived fresh.")));

        goods.findViewById(R.id.btn_go_to_shop).performClick();
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MarketDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("s-orchard", ((Restaurant) shop.getSerializableExtra("RESTAURANT")).get_id());
    }

    /** Goods are offered to WeChat only; with WeChat there, the share ends as WeChat answers. */
    @Test
    public void sharingGoods() {
        MarketMenuDetailActivity goods = oranges();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        goods.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vAgree).performClick();
        assertEquals(Arrays.asList("WeChat", "Moments"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat_friend).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Sharing cancelled", ShadowToast.getTextOfLatestToast());
    }

    private static String price(Activity combo) {
        return ((TextView) combo.findViewById(R.id.rl_cart).findViewById(R.id.tv_price)).getText().toString();
    }

    /**
     * A combo opened as the orders list opens a liked pre-order's goods; the required tea
     * comes chosen with its packaging page, another tea drops that page, a snack is added, and the
     * chosen combo goes to the cart.
     */
    @Test
    public void comboOptions() {
        Shopper.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketMenuDetailActivity.class)
                .putExtra("MENUID", "g-giftbox").putExtra("ORDER_TYPE", 1);
        MarketMenuDetailActivity goods = Robolectric.buildActivity(MarketMenuDetailActivity.class, intent).setup().get();
        waitFor(() -> texts(goods).contains("Tea gift box"));
        goods.findViewById(R.id.btn_add_to_cart).performClick();
        CombinationActivity combo = Shopper.next(CombinationActivity.class);
        waitFor(() -> texts(combo).contains("Biluochun"));
        assertEquals(Arrays.asList("Tea", "Required, choose up to 1", "Longjing", "Biluochun", "¥20.00"), texts(combo).subList(0, 5));
        RecyclerView pages = combo.findViewById(R.id.viewpager);
        pages.scrollToPosition(1); // swiped to the next page: the chosen tea's packaging, its first one chosen
        waitFor(() -> texts(combo).contains("Packaging") && price(combo).equals("¥138.00"));

        pages.scrollToPosition(0);
        waitFor(() -> texts(combo).contains("Biluochun"));
        row(combo.getWindow().getDecorView(), "Biluochun").findViewById(R.id.rb_check).performClick();
        pages.scrollToPosition(1);
        waitFor(() -> texts(combo).contains("Snacks"));
        assertFalse(texts(combo).contains("Packaging"));
        assertEquals("¥148.00", price(combo));
        Shopper.clearTapGuard();
        row(combo.getWindow().getDecorView(), "Osmanthus cake").findViewById(R.id.btn_add).performClick();
        waitFor(() -> price(combo).equals("¥163.00"));

        combo.findViewById(R.id.rl_cart).performClick();
        shadowOf(goods).receiveResult(shadowOf(goods).getNextStartedActivityForResult().intent, shadowOf(combo).getResultCode(), shadowOf(combo).getResultIntent());
        RestaurantMenuItem inCart = OrderService.getInstance().getMyOrderList().get(0);
        assertEquals(1, inCart.getOrderedCount());
        assertEquals(163.0, inCart.getBasePrice(), 0);
        assertEquals("Biluochun, Osmanthus cake", inCart.getDescription().trim());
    }

    /** The cart's shop shows its week, one or two opening ranges a day, a day without hours closed. */
    @Test
    public void openingHours() {
        Shopper.logIn();
        Shopper.addToCart("g-orange", 1).findViewById(R.id.action_my_cart).performClick();
        MyMarketCartActivity cart = Shopper.next(MyMarketCartActivity.class);
        cart.findViewById(R.id.iv_openhouring).performClick();
        OpeningHoursActivity hours = Shopper.next(OpeningHoursActivity.class);
        List<String> week = texts(hours);
        int monday = week.indexOf("-  Monday  -");
        assertEquals(Arrays.asList("-  Monday  -", "08:00 AM - 08:00 PM"), week.subList(monday, monday + 2));
        assertEquals(Arrays.asList("-  Saturday  -", "09:00 AM - 12:00 PM\n02:00 PM - 06:00 PM", "-  Sunday  -", "Closed"),
                week.subList(monday + 10, monday + 14));
    }
}
