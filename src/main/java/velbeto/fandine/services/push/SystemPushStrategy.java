/*
 * Handles a system push. It shows a notification carrying the message URL when one is present, or
 * a plain system notification otherwise, then raises the launcher badge by one.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.model.Push;
import velbeto.fandine.sharedpreferences.DefaultSharedPreference;

import android.text.TextUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

public class SystemPushStrategy extends IPushStrategy {
    @Override
    public void execute(Push push) {
        // url
        if (!TextUtils.isEmpty(push.getCustom_content().getMessage_url()))
            NotificationHelper.INSTANCE.showUrlNotification(FanDineApplication.getAppContext(), push.getDescription(), push.getCustom_content().getMessage_url());
        else
            NotificationHelper.INSTANCE.showSystemNotification(FanDineApplication.getAppContext(), push.getDescription());

        //setting icon
        DefaultSharedPreference sharedPreferenceWrapper = new DefaultSharedPreference();
        // The count lives in shared preferences, so it builds up across pushes: a stored 2 becomes
        // 3 and the icon shows 3. ShortcutBadger sets the absolute number, not an increment.
        int badgeCount = sharedPreferenceWrapper.getLauncherBadgeCount() + 1;
        sharedPreferenceWrapper.setLauncherBadgeCount(badgeCount);
        ShortcutBadger.applyCount(FanDineApplication.getAppContext(), badgeCount);
    }
}
