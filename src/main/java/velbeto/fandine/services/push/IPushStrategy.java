/*
 * Base type for push handlers. MqttManager gets a subclass from PushStrategyBuilder and calls
 * execute on it, and subclasses call isCurrentOrder to check whether the push names the order in
 * progress.
 */
package velbeto.fandine.services.push;

import velbeto.fandine.model.Push;
import velbeto.fandine.services.order.OrderService;

public abstract class IPushStrategy {
    boolean isCurrentOrder(Push push) {
        return OrderService.getInstance().getCurrentOrder() != null &&
                push.getCustom_content() != null &&
                push.getCustom_content().getOrder_id().equals(OrderService.getInstance().getCurrentOrder().getOrder_id());
    }

    abstract void execute(Push push);
}
