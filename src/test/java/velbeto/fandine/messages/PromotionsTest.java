/*
 * Checks the promotion features against the test backend: the promotion list hosted in the message
 * center's container, the web page activities, the H5 page's script bridges, and the configured
 * popup. Pages that need the user must get an address carrying the user id, the token saved at
 * sign-in and a locale. signed() rebuilds that address from shared preferences for comparison,
 * while pages that do not need the user open bare. Tests that need an account register a fresh
 * Shopper through signedUpAndIn.
 */
package velbeto.fandine.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.model.GetPromotionsResponse;
import velbeto.fandine.model.Promotion;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.services.PromotionService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.FansDetailActivity;
import velbeto.fandine.ui.activities.LoginActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MessageCenterActivity;
import velbeto.fandine.ui.activities.PromotionDialogActivity;
import velbeto.fandine.ui.activities.PromotionH5Activity;
import velbeto.fandine.ui.activities.PromotionWebViewActivity;
import velbeto.fandine.ui.fragments.PromotionMessageFragment;
import velbeto.fandine.utils.ViewUtils;

/**
 * The promotions (data.json: two started, one to come; the configuration names
 * the tea week, which needs the signed-in user), their pages and the popup.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Registers a new account, signs it in and returns its id. AuthService then holds that user
     * for signed() and for the screens.
     */
    private static String signedUpAndIn() {
        Accounts.logIn(Accounts.register("Shopper", "secret9"), "secret9");
        return AuthService.getInstance().getUser().getId();
    }

    /** The address of a page that needs the user: the user, the token and the language added. */
    private static String signed(String url) {
        // Reads the token from the same preferences file and key the app writes. An empty token
        // fails here, rather than producing an expected address that differs only by a blank
        // otoken.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("shared_prefs_key", 0).getString("prefs_token", "");
        assertTrue(token.length() > 0);
        // For example, the tea page with user u1 and token t becomes
        // .../promotions/tea?userid=u1&otoken=t&locale=NA.
        return url + "?userid=" + AuthService.getInstance().getUser().getId() + "&otoken=" + token + "&locale=NA";
    }

    /**
     * Fetches the first page of up to twenty promotions straight from the API, blocking, with no
     * UI involved.
     */
    private static List<GetPromotionsResponse> promotions() throws Exception {
        return HttpClient.getInstance().orderApiService.getPromotions(1, 20).execute().body();
    }

    @Test
    public void startedPromotionsAreListedNewestFirstAndOpenTheirPage() {
        signedUpAndIn();
        // nothing in the app hosts the list: the message center's container does here
        MessageCenterActivity center = Screens.open(MessageCenterActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageCenterActivity.class));
        // commitNow attaches the fragment synchronously, so its RecyclerView can be found on the
        // very next line.
        center.getSupportFragmentManager().beginTransaction().replace(R.id.container, new PromotionMessageFragment()).commitNow();
        RecyclerView list = center.findViewById(R.id.recyclerView);
        // Waits for both the adapter count and the laid-out children to reach 2. The promotion
        // still to come is left out, and getChildAt needs the views, not just the data.
        Screens.until(() -> list.getAdapter().getItemCount() == 2);
        Screens.until(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_clickable).getVisibility());

        list.getChildAt(0).findViewById(R.id.cardView).performClick();
        Intent tea = Screens.started(PromotionWebViewActivity.class);
        // The first row is the tea week, which needs the user, so its address is signed. The
        // second row, spring, opens with its bare address.
        assertEquals(signed("https://h5" + System.getProperty("fandine.base_url") + "/promotions/tea"), tea.getStringExtra("url"));
        assertEquals("Promotion Details", tea.getStringExtra("title"));
        list.getChildAt(1).findViewById(R.id.cardView).performClick();
        assertEquals("https://h5" + System.getProperty("fandine.base_url") + "/promotions/spring",
                Screens.started(PromotionWebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void aPromotionPageLoadsItsAddressSharesAndHandsOnWhatItsScriptAsks() throws Exception {
        MainActivity home = Screens.home();
        // Index 1 of the API's list is the spring promotion, the one that opens unsigned in the
        // list test.
        Promotion spring = promotions().get(1).getPromotion_page();
        ViewUtils.launchPromotionWebview(home, R.string.activity_details, spring);
        // No one is signed in yet, so the page starts LoginActivity. Cancelling that login must
        // finish the page.
        PromotionWebViewActivity signedOut = Screens.open(PromotionWebViewActivity.class, Screens.started(PromotionWebViewActivity.class));
        Intent login = Screens.started(LoginActivity.class);
        shadowOf(signedOut).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(signedOut.isFinishing());

        // After signing in, the same launch loads the page directly.
        signedUpAndIn();
        ViewUtils.launchPromotionWebview(home, R.string.activity_details, spring);
        PromotionWebViewActivity page = Screens.open(PromotionWebViewActivity.class, Screens.started(PromotionWebViewActivity.class));
        assertEquals("Promotion Details", page.getSupportActionBar().getTitle());
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        // The WebView is taken as the container's first child, and it must have loaded the
        // promotion's own url.
        assertEquals(spring.getUrl(), shadowOf(web).getLastLoadedUrl());
        shadowOf(page).clickMenuItem(R.id.action_share);
        // The agreement button in the first share dialog is clicked before the WeChat option in
        // the next one. With no WeChat installed, that option only shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.vAgree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat).performClick();
        assertEquals("Install WeChat to share there", ShadowToast.getTextOfLatestToast());

        // the promotions' H5 page calls back into the app from its script
        PromotionH5Activity.Companion.launch(home, spring);
        PromotionH5Activity h5 = Screens.open(PromotionH5Activity.class, Screens.started(PromotionH5Activity.class));
        WebView h5Web = h5.findViewById(R.id.webview);
        assertEquals(spring.getUrl(), shadowOf(h5Web).getLastLoadedUrl());
        ((PromotionH5Activity.TurnToDetailPageJsInterface) shadowOf(h5Web).getJavascriptInterface("turnToDetailPageJsInterface"))
                .turnToDetailPage("{\"promotion_page\":{\"url\":\"https://h5.example/promotions/fair\",\"need_authorized\":false}}");
        assertEquals("https://h5.example/promotions/fair", Screens.started(PromotionWebViewActivity.class).getStringExtra("url"));
        ((PromotionH5Activity.TurnToRestaurantDetailJsInterface) shadowOf(h5Web).getJavascriptInterface("turnToRestaurantPageJsInterface"))
                .turnToRestaurantDetailPage("https://h5.example/fans/s-orchard", "s-orchard", "Sunny Orchard", true);
        Intent fans = Screens.started(FansDetailActivity.class);
        assertEquals("s-orchard", fans.getStringExtra(FansDetailActivity.Companion.getRESTAURANT_ID()));
    }

    @Test
    public void theConfiguredPromotionPopsUpAndOpensItsPageOnceSignedIn() {
        MainActivity home = Screens.home();
        // The popup needs the configured promotion that PromotionService loads asynchronously
        // after home starts.
        Screens.until(() -> PromotionService.getInstance().hasPromotion());
        PromotionDialogActivity.Companion.launch(home, 600, 300);
        PromotionDialogActivity popup = Screens.open(PromotionDialogActivity.class, Screens.started(PromotionDialogActivity.class));
        ViewGroup.LayoutParams size = popup.findViewById(R.id.iv_promotion).getLayoutParams();
        // The image spans the device width less 64dp, and its height is half its width.
        assertEquals(FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(64f), size.width);
        assertEquals(size.width / 2, size.height);
        popup.findViewById(R.id.iv_promotion).performClick();
        // Tapped while signed out, the popup sends the user to a direct login and closes itself.
        assertTrue(Screens.started(LoginActivity.class).getBooleanExtra("DIRECT_LOGIN", false));
        assertTrue(popup.isFinishing());

        signedUpAndIn();
        PromotionDialogActivity.Companion.launch(home, 600, 300);
        popup = Screens.open(PromotionDialogActivity.class, Screens.started(PromotionDialogActivity.class));
        popup.findViewById(R.id.iv_promotion).performClick();
        // Signed in, the same tap opens the tea week page, signed because it needs the user.
        assertEquals(signed("https://h5" + System.getProperty("fandine.base_url") + "/promotions/tea"),
                Screens.started(PromotionWebViewActivity.class).getStringExtra("url"));

        PromotionDialogActivity.Companion.launch(home, 600, 300);
        popup = Screens.open(PromotionDialogActivity.class, Screens.started(PromotionDialogActivity.class));
        // The close button alone must finish the popup.
        popup.findViewById(R.id.btn_promotion_close).performClick();
        assertTrue(popup.isFinishing());
    }
}
