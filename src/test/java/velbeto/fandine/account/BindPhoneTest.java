/*
 * Signs in through WeChat by calling the sign-in service directly, then follows the login screen
 * to the bind screen and binds a fresh mobile. The bind screen asks for a captcha, an SMS code
 * and, for a mobile with no account yet, a password; the result handed back to login opens home
 * with that mobile and the WeChat name on the user.
 */
package velbeto.fandine.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.R;
import velbeto.fandine.api.HttpClient;
import velbeto.fandine.api.WebService;
import velbeto.fandine.event.WeChatLoginEvent;
import velbeto.fandine.services.AuthService;
import velbeto.fandine.testing.Accounts;
import velbeto.fandine.testing.Backend;
import velbeto.fandine.ui.activities.BindPhoneActivity;
import velbeto.fandine.ui.activities.LoginActivity;
import velbeto.fandine.ui.activities.MainActivity;

/** An account signed up through WeChat has no mobile and binds one before it gets in. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    /**
     * The backend is started once for the class, before any activity is built.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void weChatAccountBindsANewMobile() {
        // Built before the event is posted, since the next started activity is read from this
        // login screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what WXEntryActivity does with WeChat's answer, which the WeChat stand-in never gives
        WebService.storeTokenInfo(HttpClient.getInstance().oauthApiService.loginByWeChat("WEIXIN:wechat-demo-token",
                "wechat-demo-openid", "password", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET").blockingFirst());
        // Loads the signed-in user into AuthService before the login screen is told of the WeChat
        // sign-in.
        AuthService.getInstance().getUserInfo().blockingFirst();
        EventBus.getDefault().post(new WeChatLoginEvent(1));

        // Started for a result, so the bind outcome can be fed back to login below.
        ShadowActivity.IntentForResult toBind = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(BindPhoneActivity.class.getName(), toBind.intent.getComponent().getClassName());
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind.intent).setup().get();
        // The password row stays hidden until the mobile entered turns out to need one.
        assertEquals(View.GONE, bind.findViewById(R.id.rl_new_password).getVisibility());
        // The captcha image must be loaded before its answer is typed.
        Accounts.waitFor(() -> ((ImageView) bind.findViewById(R.id.iv_captcha)).getDrawable() instanceof PictureDrawable);

        String mobile = Accounts.newMobile();
        ((EditText) bind.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) bind.findViewById(R.id.et_captcha)).setText(Accounts.captcha());
        // Asks for the SMS code, sending the mobile and captcha entered above.
        bind.findViewById(R.id.tv_resend).performClick();
        // a new mobile needs a password for the account
        Accounts.waitFor(() -> bind.findViewById(R.id.rl_new_password).getVisibility() == View.VISIBLE);
        ((EditText) bind.findViewById(R.id.et_valid_code)).setText(Accounts.smsCode(mobile));
        bind.findViewById(R.id.tv_submit).performClick();
        // With the SMS code but no password, submit is refused with this toast and the screen
        // stays open.
        assertEquals(bind.getString(R.string.input_password), ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_password)).setText("bound123");
        bind.findViewById(R.id.tv_submit).performClick();
        Accounts.waitFor(bind::isFinishing);
        assertEquals(bind.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        // The bind screen finishes with RESULT_OK, which login needs to go on.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // Hands the bind result to the login screen, as the system would on return.
        shadowOf(login).receiveResult(toBind.intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored mobile carries the 86 country prefix before the number typed.
        assertEquals("86" + mobile, AuthService.getInstance().getUser().getMobile());
        assertEquals("WeChat Demo", AuthService.getInstance().getUser().getDispName());
    }
}
