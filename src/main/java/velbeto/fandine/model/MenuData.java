/*
 * Groups menu items by catalogue: a list of catalogue names plus a map from a string key to its
 * RestaurantMenuItem list. The two collections are set separately, and nothing here keeps them
 * consistent.
 */
package velbeto.fandine.model;

import velbeto.fandine.model.restaurant.RestaurantMenuItem;

import java.util.List;
import java.util.Map;

public class MenuData {
    private List<String> catalogues;
    private Map <String, List<RestaurantMenuItem>> data;

    public List<String> getCatalogues() {
        return catalogues;
    }

    public void setCatalogues(List<String> catalogues) {
        this.catalogues = catalogues;
    }

    public Map<String, List<RestaurantMenuItem>> getData() {
        return data;
    }

    public void setData(Map<String, List<RestaurantMenuItem>> data) {
        this.data = data;
    }
}
