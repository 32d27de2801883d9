// Stand-in for the WeChat SDK (com.tencent.mm.sdk, libammsdk 3.x), written from the app's calls.
// A WeChat Pay request, with the fields signed by the payment server.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;
}
