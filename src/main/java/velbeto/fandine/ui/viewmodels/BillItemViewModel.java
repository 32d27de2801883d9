/*
 * Turns a combo entry or an order item into one bill row, holding the raw numbers beside their
 * formatted strings: a ¥ sign with two decimals, and an "x" before the quantity. Formatting uses
 * the device's default locale, so the decimal separator can differ between devices.
 */
package velbeto.fandine.ui.viewmodels;

import velbeto.fandine.model.meal.CombinationEntity;
import velbeto.fandine.model.order.OrderItem;

import java.util.Locale;

public class BillItemViewModel {

    public boolean isCombo;

    public double unitPrice;

    /**
     * Combo rows take it from the caller; order-item rows always set 0.
     */
    public int indentLevel;

    public String itemName;

    public String itemId;

    /**
     * Starts empty, so a row with quantity zero or below, or built from a null order item, shows
     * no quantity text.
     */
    public String quantityString = "";

    public String subtotalString;

    public String unitPriceString = "";

    public int quantity;

    public double subtotal;

    public BillItemViewModel(CombinationEntity combinationEntity, int lvl, String language) {
        isCombo = true;
        indentLevel = lvl;
        itemName = combinationEntity.getLocalizedName(language);
        quantity = combinationEntity.getQuantity();
        unitPrice = combinationEntity.getPrice();
        // For example, price 12.5 and quantity 2 give subtotal 25.0, formatted below as "¥12.50",
        // "x2" and "¥25.00" in a locale using a dot.
        subtotal = quantity * unitPrice;
        unitPriceString = "";
        quantityString = "";
        unitPriceString = String.format(Locale.getDefault(), "%s%.2f", "\u00a5", combinationEntity.getPrice());
        this.quantityString = String.format(Locale.getDefault(), "x%d", combinationEntity.getQuantity());
        this.subtotalString = String.format(Locale.getDefault(), "%s%.2f", "\u00a5", this.subtotal);

    }

    public BillItemViewModel(OrderItem orderItem) {
        // A null item leaves every field at its default: empty quantity and unit-price strings,
        // null name, id and subtotal string, and zero numbers.
        if (null == orderItem) {
            return;
        }
        this.itemName = orderItem.getItem_name_locale();
        this.itemId = orderItem.getItem_id();
        unitPrice = orderItem.getPrice().getAmount();
        quantity = orderItem.getQuantity();
        subtotal = quantity * unitPrice;
        this.unitPriceString = "";
        this.quantityString = "";

        unitPriceString = String.format(Locale.getDefault(), "%s%.2f", "\u00a5", orderItem.getPrice().getAmount());
        if (quantity > 0) {
            this.quantityString = String.format(Locale.getDefault(), "x%d", orderItem.getQuantity());
        }
        subtotalString = String.format(Locale.getDefault(), "%s%.2f", "\u00a5", subtotal);
        indentLevel = 0;
    }

}
