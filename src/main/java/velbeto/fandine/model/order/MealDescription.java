/*
 * Serializable summary of one menu entry: a number kept as a string, a float price and localized
 * names as a list of Name objects. The price is a float, so it carries less precision than the
 * double amounts used elsewhere.
 */
package velbeto.fandine.model.order;

import velbeto.fandine.model.Name;

import java.io.Serializable;
import java.util.List;

public class MealDescription implements Serializable {

    private String menu_num;
    private float menu_price;
    private List<Name> menu_name;

    public String getMenu_num() {
        return menu_num;
    }

    public void setMenu_num(String menu_num) {
        this.menu_num = menu_num;
    }

    public float getMenu_price() {
        return menu_price;
    }

    public void setMenu_price(float menu_price) {
        this.menu_price = menu_price;
    }

    public List<Name> getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(List<Name> menu_name) {
        this.menu_name = menu_name;
    }
}
