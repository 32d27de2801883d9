// Stand-in for ShareSDK 3.x (cn.sharesdk, MobTech), written from the app's calls.
// Told how an action on a platform (a share) ended: done, failed or cancelled.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
