/*
 * Adds yueba-order dishes, passing check after the base checks and the restaurant and type check
 * alone.
 */
package velbeto.fandine.services.order;

public class YuebaOrderAddDishStrategy extends AddDishStrategy {

    public YuebaOrderAddDishStrategy(AddDishData addDishData) {
        super(addDishData);
    }

    @Override
    public boolean check() {
        if (!super.check())
            return false;

        if (!checkRestaurantAndType()) return false;

        return true;
    }

    @Override
    public int getOrderType() {
        return OrderService.ORDER_TYPE_YUEBA;
    }

}
