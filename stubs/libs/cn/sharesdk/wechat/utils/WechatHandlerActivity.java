// Stand-in for ShareSDK 3.x (cn.sharesdk, MobTech), written from the app's calls.
// The activity WeChat opens in the app; its hooks hear the messages WeChat passes on (none come,
// WeChat not being here).
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
