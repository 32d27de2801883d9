/*
 * Pre-order uses only the base checks plus the restaurant and type rule, and it always reports the
 * pre-order type whatever the request carried.
 */
package velbeto.fandine.services.order;

public class PreOrderAddDishStrategy extends AddDishStrategy {

    public PreOrderAddDishStrategy(AddDishData addDishData) {
        super(addDishData);
    }

    @Override
    public boolean check() {
        if (!super.check()) {
            return false;
        }
        return checkRestaurantAndType();
    }

    @Override
    public int getOrderType() {
        return OrderService.ORDER_TYPE_PRE_ORDER;
    }
}
