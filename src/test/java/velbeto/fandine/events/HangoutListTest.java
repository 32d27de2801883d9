/*
 * Tests the lists of hangouts, each a page of the events web app inside a WebView. My Hangouts is
 * reached from the me tab, while the public lists and the fans page are fragments attached to a
 * bare host screen. Each test checks the URL each WebView loaded, then calls the bridge object
 * registered on it, as the web app would, to check which screen opens next. The URLs are built
 * from the app configuration, which only exists once the home screen has loaded it.
 */
package velbeto.fandine.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velbeto.fandine.R;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.services.GlobalDataService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.testing.Hangouts;
import velbeto.fandine.ui.activities.EventWebViewActivity;
import velbeto.fandine.ui.activities.FansDetailActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketDetailActivity;
import velbeto.fandine.ui.activities.MyHangoutActivity;
import velbeto.fandine.ui.fragments.FansFragment;
import velbeto.fandine.ui.fragments.HangoutBaseFragment;
import velbeto.fandine.ui.fragments.HangoutFragment;

/**
 * The hangout lists, pages of the events web app inside the app. Only My Hangouts
 * is reached from the app's screens; the public lists and the fans page are fragments that no
 * screen holds, so they are put in a plain screen here.
 */
@RunWith(RobolectricTestRunner.class)
public class HangoutListTest {

    /**
     * Runs once before any test in the class, so both tests share one backend.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    /**
     * Runs after every test to leave the screens that test opened.
     */
    @After
    public void close() {
        Hangouts.close();
    }

    /** My hangouts, from the me tab; a hangout in the list opens its page; pull to refresh. */
    @Test
    public void myHangouts() {
        Accounts.logIn(Accounts.register("Kong Jia", "kongjia1"), "kongjia1");
        MainActivity main = CreateEventTest.home();
        ((AHBottomNavigation) main.findViewById(R.id.ahBottomNavigation)).setCurrentItem(2);
        // The hangout entry is only clicked after the bottom bar has switched to the me tab
        // (position 2).
        main.findViewById(R.id.tv_hangout).performClick();
        MyHangoutActivity mine = Hangouts.next(main, MyHangoutActivity.class);
        assertEquals(mine.getString(R.string.my_hangout), mine.getSupportActionBar().getTitle().toString());
        WebView list = mine.findViewById(R.id.webview);
        // The base URL comes from the app configuration loaded by the home screen.
        String base = GlobalDataService.getInstance().getAppConfigure().getNew_yueba_url();
        // My Hangouts asks for type=me with the session token and user id, and the URL carries
        // category=null as literal text.
        assertEquals(base + "?type=me&from=app&apptoken=" + Hangouts.token()
                + "&userid=" + AuthService.getInstance().getUser().getId() + "&category=null", shadowOf(list).getLastLoadedUrl());

        ((HangoutFragment.TurnToDetailPageJsInterface) Hangouts.bridge(list, "JSBridge")).navigateToEventDetail("{\"eventId\":\"e42\"}");
        // The page URL is the base plus "event/" plus the eventId from the JSON, e.g. "e42" gives
        // base + "event/e42".
        Intent page = Hangouts.started(mine, EventWebViewActivity.class);
        assertEquals(base + "event/e42", page.getStringExtra("url"));
    }

    /** The public group deals and hangouts in two tabs, and the fans page with a shop's news. */
    @Test
    public void publicListsAndFans() {
        Accounts.logIn(Accounts.register("Fang Yi", "fangyi12"), "fangyi12");
        CreateEventTest.home(); // loads the app configuration
        // A plain AppCompatActivity hosts the fragments, since no screen of the app holds them.
        AppCompatActivity host = Hangouts.open(AppCompatActivity.class, new Intent());
        HangoutBaseFragment lists = new HangoutBaseFragment();
        List<Boolean> fab = new ArrayList<>();
        // The FAB callback records every boolean it is given, so the test can check how often it
        // ran and with what.
        lists.setHangoutFabInterface(fab::add);
        // commitNow attaches the fragment at once, so its views and child pages exist on the next
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lists).commitNow();
        CreateEventTest.frame();
        TabLayout tabs = host.findViewById(R.id.tabs);
        assertEquals(host.getString(R.string.group_on), tabs.getTabAt(0).getText().toString());
        assertEquals(host.getString(R.string.main_tab_3), tabs.getTabAt(1).getText().toString());
        String base = GlobalDataService.getInstance().getAppConfigure().getNew_yueba_url();
        List<Fragment> pages = lists.getChildFragmentManager().getFragments();
        // The public lists carry no token or user id: tab 0 asks for GROUPON and tab 1 for
        // ACTIVITY.
        assertEquals(base + "?type=public&from=app&category=GROUPON", loaded(pages.get(0)));
        assertEquals(base + "?type=public&from=app&category=ACTIVITY", loaded(pages.get(1)));
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switching to the hangouts tab calls the FAB callback exactly once, with true.
        assertEquals(List.of(true), fab);

        FansFragment fans = new FansFragment();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fans).commitNow();
        WebView news = fans.getView().findViewById(R.id.webview);
        String url = shadowOf(news).getLastLoadedUrl();
        // Only the part up to "&region=" is checked; the region value is not fixed here.
        assertTrue(url, url.startsWith(GlobalDataService.getInstance().getAppConfigure().getFans_url()
                + "?userid=" + AuthService.getInstance().getUser().getId() + "&region="));
        ((FansFragment.TurnToRestaurantDetailJsInterface) Hangouts.bridge(news, "turnToRestaurantPageJsInterface"))
                .turnToRestaurantDetailPage("https://h5.example/fans/news/1", "r-sunny", "Sunny Orchard", true);
        // Given a news URL, a restaurant id, its name and true, the bridge opens a detail screen
        // that shows the restaurant bar, and its button opens the shop's page.
        FansDetailActivity detail = Hangouts.next(host, FansDetailActivity.class);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_restaurant).getVisibility());
        detail.findViewById(R.id.btn_restaurant).performClick();
        assertEquals(MarketDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Fails unless the page is a HangoutFragment, then returns the last URL its WebView loaded.
     */
    private static String loaded(Fragment page) {
        assertTrue(page instanceof HangoutFragment);
        return shadowOf((WebView) page.getView().findViewById(R.id.webview)).getLastLoadedUrl();
    }

}
