/*
 * Empty hooks for cart and order changes, so listeners override only the events they need.
 */
package velbeto.fandine.services.order;

import velbeto.fandine.model.order.Order;

public abstract class OrderEvent {

    public void onCartChanged() {

    }

    public void onOrderUpdated() {

    }

    public void onOrderFinished(String successMsg) {

    }

    public void onOrderSubmitted(Order order) {

    }
}
