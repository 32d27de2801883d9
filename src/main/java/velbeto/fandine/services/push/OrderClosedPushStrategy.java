/*
 * Handles an order-closed push. When the push matches the order in progress, that order is closed
 * with action CLOSED, and the close notification is always shown. For the ONLINE_PAID_TAKEOUT or
 * ONLINE_PAID_DELIVERY codes, a RefreshOrderListEvent is also posted on the default EventBus.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.event.RefreshOrderListEvent;
import velbeto.fandine.model.Push;
import velbeto.fandine.services.order.OrderService;
import velbeto.fandine.utils.L;

import org.greenrobot.eventbus.EventBus;

public class OrderClosedPushStrategy extends IPushStrategy {
    @Override
    public void execute(Push push) {
        if (isCurrentOrder(push)) {
            L.i("DoRestAfterPayOrCloseOrder action is CANCELED");
            OrderService.getInstance().closeOrderWithAction("CLOSED");
        }
        NotificationHelper.INSTANCE.showOrderCloseNotification(FanDineApplication.getAppContext(), push.getDescription());
        if ("ONLINE_PAID_TAKEOUT".equals(push.getCustom_content().getCode()) || "ONLINE_PAID_DELIVERY".equals(push.getCustom_content().getCode()))
            EventBus.getDefault().post(new RefreshOrderListEvent());
    }
}
