/*
 * Handles a text push by showing the order-close notification with the push description as its
 * text, with no condition.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.model.Push;

public class TextPushStrategy extends IPushStrategy {
    @Override
    public void execute(Push push) {
        NotificationHelper.INSTANCE.showOrderCloseNotification(FanDineApplication.getAppContext(), push.getDescription());
    }
}
