// Stand-in for ShareSDK 3.x (cn.sharesdk, MobTech), written from the app's calls.
// App-defined content of a WeChat message: the app's own extra information.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
