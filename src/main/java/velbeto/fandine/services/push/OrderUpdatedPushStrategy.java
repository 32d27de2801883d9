/*
 * Handles an order-update push. It posts RefreshOrderEvent on the default EventBus only when the
 * push matches the order in progress, then shows the update notification for any order.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.event.RefreshOrderEvent;
import velbeto.fandine.model.Push;

import org.greenrobot.eventbus.EventBus;

public class OrderUpdatedPushStrategy extends IPushStrategy {
    @Override
    public void execute(Push push) {
        if (isCurrentOrder(push)) EventBus.getDefault().post(new RefreshOrderEvent());
        NotificationHelper.INSTANCE.showUpdateOrderNotification(FanDineApplication.getAppContext(), push.getDescription());
    }
}
