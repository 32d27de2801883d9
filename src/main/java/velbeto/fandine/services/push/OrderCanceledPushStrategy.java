/*
 * Handles a cancellation push. If the push names the order in progress, OrderService closes that
 * order with action CANCELLED. The close notification is shown in every case, so pushes about
 * other orders still notify.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.model.Push;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.utils.L;

public class OrderCanceledPushStrategy extends IPushStrategy {
    @Override
    public void execute(Push push) {
        if (isCurrentOrder(push)) {
            L.i("DoRestAfterPayOrCloseOrder action is CANCELED");
            OrderService.getInstance().closeOrderWithAction("CANCELLED");
        }
        NotificationHelper.INSTANCE.showOrderCloseNotification(FanDineApplication.getAppContext(), push.getDescription());
    }
}
