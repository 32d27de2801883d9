// Stand-in for the WeChat SDK (com.tencent.mm.sdk, libammsdk 3.x), written from the app's calls.
// A request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
