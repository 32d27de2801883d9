/*
 * Holds everything needed to show one order in a bill: the order, its restaurant, the meal view
 * models, an item order id and the invoice note data. It has no logic and no validation, and its
 * fields are package-private, so code in this package can also read and set them directly without
 * the accessors.
 */
package velbeto.fandine.services.payment;

import velbeto.fandine.model.order.NoteInvoiceDTO;
import velbeto.fandine.model.order.Order;
import velbeto.fandine.model.restaurant.Restaurant;
import velbeto.fandine.ui.viewmodels.OrderMealViewModel;

import java.util.List;

public class OrderBillItem {

    Order order;
    Restaurant restaurant;
    List<OrderMealViewModel> orderMealViewModels;
    String item_order_id;
    NoteInvoiceDTO noteInvoiceDTO;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public List<OrderMealViewModel> getOrderMealViewModels() {
        return orderMealViewModels;
    }

    public void setOrderMealViewModels(List<OrderMealViewModel> orderMealViewModels) {
        this.orderMealViewModels = orderMealViewModels;
    }

    public String getItem_order_id() {
        return item_order_id;
    }

    public void setItem_order_id(String item_order_id) {
        this.item_order_id = item_order_id;
    }

    public NoteInvoiceDTO getNoteInvoiceDTO() {
        return noteInvoiceDTO;
    }

    public void setNoteInvoiceDTO(NoteInvoiceDTO noteInvoiceDTO) {
        this.noteInvoiceDTO = noteInvoiceDTO;
    }
}
