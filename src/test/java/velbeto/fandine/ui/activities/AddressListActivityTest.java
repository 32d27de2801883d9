/*
 * Tests the delivery address list reached from the "me" tab, and the address form it opens. Each
 * test signs in through Orders.logIn, opens home on its third bottom tab, taps the "my delivery
 * address" entry of MeFragment and waits until the list has stopped refreshing. The form is built
 * by hand from the intent the list started. Once the form finishes, its result is handed back to
 * the list with receiveResult, as the system would deliver it, and the list is then read again by
 * the names on its cards.
 */
package velbeto.fandine.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static velbeto.fandine.testing.Screen.assertShows;
import static velbeto.fandine.testing.Screen.next;
import static velbeto.fandine.testing.Screen.nextIntent;
import static velbeto.fandine.testing.Screen.text;
import static velbeto.fandine.testing.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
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
import velbeto.fandine.testing.Orders;
import velbeto.fandine.ui.fragments.MeFragment;
import velbeto.fandine.view.ListDialog;

/** My delivery addresses, from the "me" page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AddressListActivityTest {

    /**
     * Resolves the app's string resource, so that toasts and field errors are compared with the
     * text the app itself shows.
     */
    private static String get(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static AddressListActivity openFromMe() throws Exception {
        Orders.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.ahBottomNavigation)).setCurrentItem(2);
        // Only the MeFragment among home's fragments gets the tap; the others are passed over.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) f.getView().findViewById(R.id.tv_my_delivery_address).performClick();
        }
        AddressListActivity list = next(AddressListActivity.class);
        // The list is returned only once its refresh has ended, so that names() reads the loaded
        // addresses and not an empty or half-filled list.
        waitFor(() -> !list.<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout).isRefreshing());
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    /** The names on the address cards, top to bottom. */
    private static List<String> names(Activity list) {
        List<String> names = new ArrayList<>();
        // Only rows the RecyclerView has laid out are its children, so addresses scrolled out of
        // view are not read; the tall screen set in @Config keeps more of them laid out.
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            names.add(((TextView) rows(list).getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View row(Activity list, String name) {
        // names() keeps child order, so the index of a name is also the child index of its card;
        // with two cards of one name the upper one is used.
        int i = names(list).indexOf(name);
        if (i < 0) throw new AssertionError("no address of " + name + " in " + names(list));
        return rows(list).getChildAt(i);
    }

    /** Picks the item in the open province or city picker. */
    private static void pick(String item) {
        // The open picker is taken to be the latest dialog shown, a ListDialog, and its list the
        // first child of its content view. The row is found by the item's index in the picker's
        // data, so pick("浙江") clicks the position where "浙江" stands there.
        ListDialog picker = (ListDialog) ShadowDialog.getLatestDialog();
        ListView items = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int position = Arrays.asList(picker.getData()).indexOf(item);
        items.performItemClick(null, position, position);
    }

    private static CharSequence error(Activity form, int layout) {
        // Null while the layout shows no error.
        return ((TextInputLayout) form.findViewById(layout)).getError();
    }

    private static void type(Activity form, int field, String text) {
        ((TextView) form.findViewById(field)).setText(text);
    }

    private static void save(Activity form) throws Exception {
        // Toasts are reset first, so that getTextOfLatestToast reads only what this save showed.
        ShadowToast.reset();
        shadowOf(form).clickMenuItem(R.id.action_save);
        // The condition always holds, so this wait returns as soon as it has first checked.
        waitFor(() -> true);
    }

    /** Each missing or wrong field is named in turn; the complete form is saved. */
    @Test
    public void addsAnAddressOnceTheFormIsComplete() throws Exception {
        AddressListActivity list = openFromMe();
        list.findViewById(R.id.rl_add_address).performClick();
        Intent add = nextIntent();
        EditAddressActivity form = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
        assertEquals("13900000000", ((TextView) form.findViewById(R.id.et_phone_number)).getText().toString());

        // One complaint per save, in a fixed order: province and city as toasts, then name and
        // phone as errors under their fields.
        save(form);
        assertEquals(get(R.string.select_province), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.et_province).performClick();
        pick("浙江");
        save(form);
        assertEquals(get(R.string.select_city), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.et_city_china).performClick();
        pick("杭州");
        save(form);
        assertEquals(get(R.string.name_cant_null), error(form, R.id.layout_contact_name));
        type(form, R.id.et_contact_name, "王小明");
        type(form, R.id.et_street_address, "文三路 90号");
        // Seven digits are rejected as an invalid phone; the eleven-digit number set later is
        // accepted.
        type(form, R.id.et_phone_number, "1391234");
        save(form);
        assertEquals(get(R.string.phone_invalid), error(form, R.id.layout_phone_number));
        type(form, R.id.et_phone_number, "13912345678");
        ((SwitchCompat) form.findViewById(R.id.switch_default_address)).setChecked(true);
        save(form);
        waitFor(form::isFinishing);

        // The add intent is passed as the request that the result answers.
        shadowOf(list).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitFor(() -> names(list).contains("王小明"));
        // The row joins province, city and street with spaces, and the street shows without the
        // space it was typed with: "文三路 90号" reads "文三路90号".
        assertShows(text(row(list, "王小明")), "13912345678\n浙江 杭州 文三路90号");
        assertTrue(row(list, "王小明").findViewById(R.id.tv_default_address).isShown());
        assertEquals("王小明", names(list).get(0));
    }

    /** A tapped address opens filled in; the change is saved. */
    @Test
    public void editsAnAddress() throws Exception {
        // Saved before the list opens, so that it comes in the list's first load.
        Orders.addAddress("赵敏", "北京", "北京", "长安街1号", false);
        AddressListActivity list = openFromMe();
        // The card's content area opens the form; the swipe layout around it holds the delete
        // action.
        row(list, "赵敏").findViewById(R.id.rl_view_content).performClick();
        Intent edit = nextIntent();
        EditAddressActivity form = Robolectric.buildActivity(EditAddressActivity.class, edit).setup().get();
        assertEquals("长安街1号", ((TextView) form.findViewById(R.id.et_street_address)).getText().toString());
        assertEquals("北京", ((TextView) form.findViewById(R.id.et_city_china)).getText().toString());

        type(form, R.id.et_street_address, "长安街2号");
        save(form);
        waitFor(form::isFinishing);
        shadowOf(list).receiveResult(edit, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The list reloads after the result, so the new street is waited for and not read at once.
        waitFor(() -> text(row(list, "赵敏")).contains("北京 长安街2号"));
    }

    /** The default address first, then the newest; a swiped address is deleted. */
    @Test
    public void listsDefaultFirstThenNewestAndDeletes() throws Exception {
        Orders.addAddress("张三", "上海", "上海", "淮海路1号", false);
        Orders.addAddress("李四", "上海", "上海", "淮海路2号", true);
        Orders.addAddress("王五", "上海", "上海", "淮海路3号", false);
        AddressListActivity list = openFromMe();
        // Only the top three cards are compared, so rows below them do not matter: 李四 is the
        // default, and 王五 is newer than 张三.
        assertEquals(Arrays.asList("李四", "王五", "张三"), names(list).subList(0, 3));

        SwipeLayout swipe = row(list, "王五").findViewById(R.id.swipeLayout);
        // Opened without animation, so that the delete button can be tapped straight away.
        swipe.open(false);
        swipe.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> !names(list).contains("王五"));
        assertEquals(Arrays.asList("李四", "张三"), names(list).subList(0, 2));
    }
}
