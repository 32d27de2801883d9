package velbeto.fandine.model.restaurant;

/**
 * A restaurant found by name; only the number of results is read.
 */
public class SearchRestaurant {
}
