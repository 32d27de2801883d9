package velbeto.fandine.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static velbeto.fandine.testing.Views.texts;
import static velbeto.fandine.testing.Views.waitFor;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velbeto.fandine.R;
import velbeto.fandine.helpers.LocationHelper;
import velbeto.fandine.model.MarketType;
import velbeto.fandine.services.GlobalDataService;
import velbeto.fandine.testing.Shopper;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.MarketChildActivity;
import velbeto.fandine.utils.Utils;

/**
 * The shops of one market type. Nothing in the app calls MarketChildActivity.launch, so
 * that is where the test starts it, with a type the home page loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MarketChildTest {

    @Test
    public void shopsOfOneTypeInTheCityAndSearched() {
        MainActivity home = MarketHomeTest.home();
        waitFor(() -> !GlobalDataService.getInstance().getMarketTypes().isEmpty());
        // the stand-in's shops: one in each city, each of another type (earlier tests may have switched the city)
        String[][] shops = {{"上海", "生鲜", "Sunny Orchard"}, {"杭州", "地方特产", "West Lake Tea House"}, {"北京", "进口商品", "Global Pantry"}};
        String[] shop = null;
        for (String[] each : shops) if (each[0].equals(LocationHelper.Companion.getInstance().getCurrentLocation().getCity())) shop = each;
        MarketType type = null, other = null;
        for (MarketType each : GlobalDataService.getInstance().getMarketTypes()) {
            if (shop[1].equals(Utils.getNameOfLocale(each.getNames(), "zh_CN"))) type = each;
            else other = each;
        }
        MarketChildActivity.Companion.launch(home, type);
        MarketChildActivity markets = Shopper.next(MarketChildActivity.class);
        assertEquals(Utils.getName(type.getNames()), markets.getSupportActionBar().getTitle().toString());
        String name = shop[2];
        waitFor(() -> texts(markets.findViewById(R.id.recyclerView)).contains(name));

        ((EditText) markets.findViewById(R.id.et_content)).setText("durian");
        waitFor(() -> texts(markets).contains(markets.getString(R.string.no_recommend_restaurant)));
        assertFalse(texts(markets.findViewById(R.id.recyclerView)).contains(name));

        // another type has no shop in this city
        MarketChildActivity.Companion.launch(home, other);
        MarketChildActivity none = Shopper.next(MarketChildActivity.class);
        waitFor(() -> texts(none).contains(none.getString(R.string.no_recommend_restaurant)));
    }
}
