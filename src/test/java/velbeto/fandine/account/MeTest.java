/*
 * Checks the me tab's account summary, profile editing and the Settings list, each test with a
 * newly registered, signed-in user. meTab opens home, discards what home starts by itself and
 * selects the tab, so later checks of started activities see only what the test's own clicks
 * start. Native graphics are used so the picture written for the avatar is a real PNG.
 */
package velbeto.fandine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.ui.activities.AboutActivity;
import velbeto.fandine.ui.activities.BlackListActivity;
import velbeto.fandine.ui.activities.EditProfileActivity;
import velbeto.fandine.ui.activities.MainActivity;
import velbeto.fandine.ui.activities.SettingsActivity;

/** The "me" tab, editing my profile, and Settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeTest {

    /**
     * Started once for the class, before any activity is built.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void meTabShowsMyNameAndBalances() {
        Accounts.logIn(Accounts.register("Lin Tao", "lintao12"), "lintao12");
        MainActivity main = meTab();
        // The name arrives after the tab loads, so it is waited for; the balances are then checked
        // at once.
        Accounts.waitFor(() -> "Lin Tao".equals(text(main, R.id.tv_nickname)));
        // A new account starts at zero in both balances, shown with two decimals.
        assertEquals("0.00", text(main, R.id.tv_my_gold_dollar));
        assertEquals("0.00", text(main, R.id.tv_my_blue_dollar));
        // The VIP tag is hidden for an ordinary new account.
        assertEquals(View.GONE, main.findViewById(R.id.img_vip_tag).getVisibility());
    }

    /** A new picture from the gallery, a new name and email; the me tab shows the name. */
    @Test
    public void profileEditIsSavedAndShown() throws Exception {
        Accounts.logIn(Accounts.register("Xu Jing", "xujing12"), "xujing12");
        MainActivity main = meTab();
        // Tapping the avatar opens the profile editor.
        main.findViewById(R.id.iv_avatar).performClick();
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText name = edit.findViewById(R.id.et_display_name);
        EditText email = edit.findViewById(R.id.et_email);
        assertEquals("Xu Jing", name.getText().toString());

        email.setText("xu.jing@");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // An address with nothing after the @ is refused on save with this toast.
        assertEquals(edit.getString(R.string.email_error_hint), ShadowToast.getTextOfLatestToast());

        File picture = new File(edit.getCacheDir(), "me.png");
        // A 64 by 64 picture in one colour, written to the cache as the file the gallery returns.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0, 150, 136));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the gallery's answer
        edit.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        name.setText("Xu Jing Jing");
        email.setText("xu.jing@example.com");
        shadowOf(edit).clickMenuItem(R.id.action_save);
        // A good save finishes the editor.
        Accounts.waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // Home's me tab picks up the new name.
        Accounts.waitFor(() -> "Xu Jing Jing".equals(text(main, R.id.tv_nickname)));
        // The avatar now points to an uploaded file on the server.
        assertTrue(AuthService.getInstance().getUser().getAvatarPath().contains("/v1/uploads/"));

        // A new editor reads the saved email back, so it was stored, not only shown.
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        assertEquals("xu.jing@example.com", ((EditText) again.findViewById(R.id.et_email)).getText().toString());
    }

    /** Settings lists About and the blocked users; payment info is not in this build. */
    @Test
    public void settingsLeadOn() {
        Accounts.logIn(Accounts.register("He Ping", "heping12"), "heping12");
        MainActivity main = meTab();
        // Payment info is hidden on the me tab.
        assertEquals(View.GONE, main.findViewById(R.id.ll_payment_info).getVisibility());
        main.findViewById(R.id.tv_settings).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = settings.findViewById(R.id.recyclerView);
        // About is the first row and Blocked Users the second.
        assertEquals("About", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Blocked Users", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals(BlackListActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(0).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Clears what home started meanwhile, so the check below sees only the payment click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what home opened meanwhile
        }
        main.findViewById(R.id.ll_payment_info).performClick();
        // The hidden payment row starts nothing when clicked.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Opens home with its login intent, discards what it starts by itself and selects position 2,
     * the me tab.
     */
    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.Companion.getLoginIntent(RuntimeEnvironment.getApplication())).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what home opens by itself is not looked at here
        }
        ((AHBottomNavigation) main.findViewById(R.id.ahBottomNavigation)).setCurrentItem(2);
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
