/*
 * Shows the order-close notification with the push description, but only when the push's custom
 * content code is PICKED_UP_TAKEOUT.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.model.Push;

public class DropPushStrategy extends IPushStrategy {
    @Override
    public void execute(Push push) {
        if ("PICKED_UP_TAKEOUT".equals(push.getCustom_content().getCode())) {
            NotificationHelper.INSTANCE.showOrderCloseNotification(FanDineApplication.getAppContext(), push.getDescription());
        }
    }
}
