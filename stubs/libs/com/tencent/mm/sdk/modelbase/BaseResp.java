// Stand-in for the WeChat SDK (com.tencent.mm.sdk, libammsdk 3.x), written from the app's calls.
// An answer from WeChat: its result code and error text.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
}
