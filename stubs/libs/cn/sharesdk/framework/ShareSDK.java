// Stand-in for ShareSDK 3.x (cn.sharesdk, MobTech), written from the app's calls.
// Gives the platform of a name ("Wechat", "WechatMoments", "QQ", "SinaWeibo", ...).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
