// Stand-in for ShareSDK 3.x (cn.sharesdk, MobTech), written from the app's calls.
// A message that WeChat hands to the app, with its content object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** The content of a message. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
