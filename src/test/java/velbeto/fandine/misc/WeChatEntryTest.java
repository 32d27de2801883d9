/*
 * Checks WXEntryActivity, the activity the WeChat SDK starts, by calling its SDK callbacks
 * directly with built responses and messages. It also checks that the refresh broadcast resolves
 * to AppRegister. A Heard subscriber on the default EventBus records each WeChatLoginEvent code,
 * so the test can see which responses post one. The subscriber is unregistered in finally so it
 * outlives no test. Each entry() call opens a new entry activity.
 */
package velbeto.fandine.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import velbeto.fandine.event.WeChatLoginEvent;
import velbeto.fandine.testing.Screens;
import velbeto.fandine.ui.activities.GuideActivity;
import velbeto.fandine.wxapi.AppRegister;
import velbeto.fandine.wxapi.WXEntryActivity;

/**
 * What WeChat starts in the app (the SDK stand-in has no WeChat: its answers are handed
 * to the entry activity as the SDK would hand them), and WeChat's registration broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    public static class Heard {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(WeChatLoginEvent event) {
            codes.add(event.getCode());
        }
    }

    private static WXEntryActivity entry() {
        return Screens.open(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class));
    }

    @Test
    public void weChatsAnswersCloseTheEntryItsMessagesShowAndOpenTheApp() {
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            WXEntryActivity entry = entry();
            SendAuth.Resp cancelled = new SendAuth.Resp();
            cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            // A cancelled sign-in posts one event with code 2 and finishes the entry.
            entry.onResp(cancelled);
            assertEquals(List.of(2), heard.codes);
            assertTrue(entry.isFinishing());

            // signed in, but with no code to exchange
            WXEntryActivity noCode = entry();
            SendAuth.Resp ok = new SendAuth.Resp();
            ok.errCode = BaseResp.ErrCode.ERR_OK;
            // ERR_OK with no code set shows a failure toast and posts nothing, so the list still
            // holds only the earlier 2.
            noCode.onResp(ok);
            assertEquals("WeChat sign-in failed", ShadowToast.getTextOfLatestToast());
            assertEquals(List.of(2), heard.codes);
            assertTrue(noCode.isFinishing());
        } finally {
            EventBus.getDefault().unregister(heard);
        }

        WXEntryActivity shown = entry();
        WXAppExtendObject info = new WXAppExtendObject();
        info.extInfo = "Your order is on its way";
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = info;
        // The extInfo of the app extend object is shown as a toast.
        shown.onShowMessageFromWXReq(message);
        assertEquals("Your order is on its way", ShadowToast.getTextOfLatestToast());
        // A message from WeChat opens the app at GuideActivity.
        shown.onGetMessageFromWXReq(message);
        assertEquals(GuideActivity.class.getName(), Screens.started(GuideActivity.class).getComponent().getClassName());
        long now = SystemClock.uptimeMillis();
        // A touch-down anywhere on the entry finishes it.
        shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void weChatsRefreshBroadcastReachesTheRegistrationReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app.getPackageName());
        // The manifest must register AppRegister for the refresh action within this package.
        // onReceive is then called directly with the same intent and must only not throw.
        assertEquals(AppRegister.class.getName(), app.getPackageManager().queryBroadcastReceivers(refresh, 0).get(0).activityInfo.name);
        new AppRegister().onReceive(app, refresh);
    }
}
