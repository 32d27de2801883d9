package velbeto.fandine.wxapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * WeChat's answer to an access-token request, as WXEntryActivity.onResp tells it apart.
 */
public class GetAccessToken {

    public static class Resp extends BaseResp {
    }
}
