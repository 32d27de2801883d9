/*
 * Tests the cart from the home screen through to the bill, with Shopper handling sign-in and
 * adding goods. The helpers find views by their text: goodsCard waits for a home-screen card, row
 * looks up a cart row at once, and count reads that row's quantity field. The subtotals follow
 * from the unit prices, ¥39.90 for the oranges and ¥168.00 for the tea, so each one can be checked
 * by hand.
 */
package velbeto.fandine.checkout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Shopper.next;
import static velbeto.fandine.testing.Shopper.text;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import velbeto.fandine.R;
import velbeto.fandine.model.VipCard;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.LoginActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketMenuDetailActivity;
import velbeto.fandine.ui.activities.MarketOrderDetailActivity;
import velbeto.fandine.ui.activities.MyMarketCartActivity;

/** Adding goods to the cart, reviewing and editing it, and submitting it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CartTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /** The home screen's cart buttons add goods once signed in; signed out they ask to sign in. */
    @Test
    public void addFromHome() {
        // OrderService.onLogout puts the app in the signed-out state, so the first tap leads to
        // the login screen instead of adding to the cart.
        OrderService.getInstance().onLogout();
        MainActivity home = Shopper.home();
        View tea = goodsCard(home, "Longjing green tea 250 g");
        tea.findViewById(R.id.iv_cart_add).performClick();
        next(LoginActivity.class);

        Shopper.logIn();
        // After signing in, the home screen is built again and the card found anew, since the
        // earlier views belong to the previous activity.
        home = Shopper.home();
        tea = goodsCard(home, "Longjing green tea 250 g");
        tea.findViewById(R.id.iv_cart_add).performClick();
        tea.findViewById(R.id.iv_cart_add).performClick();
        goodsCard(home, "Osmanthus cakes").findViewById(R.id.iv_cart_add).performClick();
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.action_my_cart).performClick();
        MyMarketCartActivity cart = next(MyMarketCartActivity.class);
        assertEquals("2", count(row(cart, "Longjing green tea 250 g")));
        assertEquals("1", count(row(cart, "Osmanthus cakes")));
        // ¥381.00 = 2 × 168.00 for the tea + 45.00 for the cakes.
        assertEquals("¥381.00", text(cart, R.id.footer_my_cart_subtotal));
    }

    /** Counts, selection, the member saving and clearing, with goods of two shops. */
    @Test
    public void reviewAndEdit() {
        Shopper.logIn();
        Shopper.addToCart("g-orange", 1);
        MarketMenuDetailActivity page = Shopper.addToCart("g-longjing", 1);
        page.findViewById(R.id.action_my_cart).performClick();
        MyMarketCartActivity cart = next(MyMarketCartActivity.class);
        // ¥207.90 = 39.90 + 168.00, with both rows selected from the start.
        assertEquals("¥207.90", text(cart, R.id.footer_my_cart_subtotal));
        assertEquals("Next (2)", text(cart, R.id.btn_my_cart_submit));
        assertEquals("Members save ¥14.0 on this order", text(cart, R.id.vOpenMemberTag));
        Shopper.pause(); // the shops' overseas check answers and puts the cart's rows back: a tap before it is lost
        shadowOf(getMainLooper()).idle();

        // One more orange: 207.90 + 39.90 = ¥247.80.
        row(cart, "Navel oranges 5 kg").findViewById(R.id.btn_add).performClick();
        Accounts.waitFor(() -> "2".equals(count(row(cart, "Navel oranges 5 kg"))));
        assertEquals("¥247.80", text(cart, R.id.footer_my_cart_subtotal));

        // Deselecting the tea leaves 2 × 39.90 = ¥79.80 and one selected row.
        row(cart, "Longjing green tea 250 g").findViewById(R.id.rl_cell_item_cb).performClick();
        assertEquals("¥79.80", text(cart, R.id.footer_my_cart_subtotal));
        assertEquals("Next (1)", text(cart, R.id.btn_my_cart_submit));

        // Back to one orange: ¥39.90.
        row(cart, "Navel oranges 5 kg").findViewById(R.id.btn_minus).performClick();
        Accounts.waitFor(() -> "1".equals(count(row(cart, "Navel oranges 5 kg"))));
        assertEquals("¥39.90", text(cart, R.id.footer_my_cart_subtotal));

        // Clearing asks for confirmation, and the empty-cart image shows once the cart has been
        // emptied.
        shadowOf(cart).clickMenuItem(R.id.action_clear_cart);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Accounts.waitFor(() -> cart.findViewById(R.id.iv_empty_cart).getVisibility() == View.VISIBLE);
    }

    /** Nothing selected only gets a hint; the selected goods become an order on the bill. */
    @Test
    public void submit() {
        Shopper.logIn();
        MarketMenuDetailActivity page = Shopper.addToCart("g-tangerine", 2);
        page.findViewById(R.id.action_my_cart).performClick();
        MyMarketCartActivity cart = next(MyMarketCartActivity.class);
        // Rows start selected, so the first tap on select-all clears the selection and the second
        // selects everything again.
        cart.findViewById(R.id.rl_select_all).performClick();
        cart.findViewById(R.id.btn_my_cart_submit).performClick();
        assertEquals("Select at least one item", ShadowToast.getTextOfLatestToast());

        cart.findViewById(R.id.rl_select_all).performClick();
        Shopper.pause();
        cart.findViewById(R.id.btn_my_cart_submit).performClick();
        MarketOrderDetailActivity bill = next(MarketOrderDetailActivity.class);
        Accounts.waitFor(() -> Shopper.toPay(bill).length() > 0);
        // The two tangerines appear on the bill as one line with quantity x2.
        assertEquals("x2", ((TextView) bill.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("¥67.80", Shopper.toPay(bill));
    }

    /** A member's cart counts member prices, where goods have them, and offers no membership. */
    @Test
    public void memberPrices() {
        Shopper.logIn();
        // An ACTIVE VIP card set on the signed-in user in memory is enough for the cart to use
        // member prices and hide the membership offer.
        AuthService.getInstance().getUser().setVipCard(new Gson().fromJson("{\"status\":\"ACTIVE\"}", VipCard.class));
        Shopper.addToCart("g-orange", 1);
        Shopper.addToCart("g-tangerine", 1).findViewById(R.id.action_my_cart).performClick();
        MyMarketCartActivity cart = next(MyMarketCartActivity.class);
        assertEquals("¥65.80", text(cart, R.id.footer_my_cart_subtotal));
        assertEquals(View.GONE, cart.findViewById(R.id.vMemberLayout).getVisibility());
    }

    /** The home screen's goods card showing the title (the home page loads from the stand-in). */
    static View goodsCard(MainActivity home, String title) {
        View[] card = new View[1];
        // The whole decor view is searched, so the card is found wherever it sits on the home
        // page.
        Accounts.waitFor(() -> (card[0] = Shopper.find(home.getWindow().getDecorView(), R.id.card_goods, title)) != null);
        return card[0];
    }

    /** The cart's row of the goods. */
    static View row(MyMarketCartActivity cart, String title) {
        // Unlike goodsCard, this does not wait, so callers wait on the row's count where the list
        // changes.
        RecyclerView list = cart.findViewById(R.id.recyclerView);
        return Shopper.find(list, R.id.rl_item_view, title);
    }

    static String count(View row) {
        return ((TextView) row.findViewById(R.id.et_current_count)).getText().toString();
    }
}
