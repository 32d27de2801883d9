package velbeto.fandine.model.order;

import java.io.Serializable;

/**
 * A scanned table of a restaurant, and whether someone is already seated at it.
 */
public class Table implements Serializable {

    private String table_id;
    private String table_no;
    private String restaurant_id;
    private String restaurant_name;
    private boolean is_table_seated;

    public String getTable_id() {
        return table_id;
    }

    public String getTable_no() {
        return table_no;
    }

    public String getRestaurant_id() {
        return restaurant_id;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public boolean is_table_seated() {
        return is_table_seated;
    }
}
