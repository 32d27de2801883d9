/*
 * Handles a push by showing the rewards notification with the push description as its text,
 * whatever its custom content holds.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.model.Push;

public class GetRewardPushStrategy extends IPushStrategy {
    @Override
    public void execute(Push push) {
        NotificationHelper.INSTANCE.showUserGetRewardsNotification(FanDineApplication.getAppContext(), push.getDescription());
    }
}
