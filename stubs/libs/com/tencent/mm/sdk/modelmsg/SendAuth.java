// Stand-in for the WeChat SDK (com.tencent.mm.sdk, libammsdk 3.x), written from the app's calls.
// WeChat sign-in: the request (scope, state) and the answer (an authorisation code).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
    }
}
