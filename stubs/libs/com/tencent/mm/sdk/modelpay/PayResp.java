// Stand-in for the WeChat SDK (com.tencent.mm.sdk, libammsdk 3.x), written from the app's calls.
// The answer to a WeChat Pay request, with the extData the request carried.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String extData;
}
