package velbeto.fandine.model.meal;

import velbeto.fandine.model.Name;
import velbeto.fandine.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Node in a tree of meal options: each entity has a type, an id, a price, a chosen quantity,
 * localized names and child entities in items. The static description walks such a tree
 * depth-first and collects display names for every chosen CHOICE node, appending a count when more
 * than one was picked. OrderItem feeds its combinations through that walk to build the text shown
 * for an order line.
 */
public class CombinationEntity implements Serializable {

    /**
     * Type strings compared against the type field; only TYPE_CHOICE nodes contribute names in
     * description.
     */
    public static final String TYPE_MODIFIER = "MODIFIER";
    public static final String TYPE_CHOICE = "CHOICE";

    private String type;
    private String _id;
    /**
     * Boxed so a missing price can be stored as null; getPrice turns that into 0.
     */
    private Double price;
    private int quantity;
    /**
     * Child options; description recurses into them whatever this node's type or quantity.
     */
    private List<CombinationEntity> items;
    private List<Name> longNames;
    private List<Name> description;
    /**
     * Plain ints defaulting to 0; nothing in this class checks quantity against them.
     */
    private int maximum_value;
    private int minimum_value;


    public int getMaximum_value() {
        return maximum_value;
    }

    public void setMaximum_value(int maximum_value) {
        this.maximum_value = maximum_value;
    }

    public int getMinimum_value() {
        return minimum_value;
    }

    public void setMinimum_value(int minimum_value) {
        this.minimum_value = minimum_value;
    }

    /**
     * Returns 0 when no price was set, so callers can add prices without null checks.
     */
    public double getPrice() {
        return price == null ? 0 : price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public List<CombinationEntity> getItems() {
        return items;
    }

    public void setItems(List<CombinationEntity> items) {
        this.items = items;
    }

    public List<Name> getLongNames() {
        return longNames;
    }

    public void setLongNames(List<Name> longNames) {
        this.longNames = longNames;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Delegates to Utils to pick a name from longNames, either for the default locale or for a
     * given locale name.
     */
    public String getLocalizedName() {
        return Utils.getNameOfLocale(longNames);
    }

    public String getLocalizedName(String localeName) {
        return Utils.getNameOfLocale(longNames, localeName);
    }

    public List<Name> getDescription() {
        return description;
    }

    public void setDescription(List<Name> description) {
        this.description = description;
    }

    /**
     * Appends to nameList and returns that same list, so callers may pass a fresh list or one
     * already holding names. A node adds names only when its quantity is positive, its id is
     * non-null and its type equals TYPE_CHOICE.
     */
    public static ArrayList<Name> description(ArrayList<Name> nameList, List<CombinationEntity> combinationEntities) {
        for (CombinationEntity ce: combinationEntities) {
            if(ce.getQuantity() > 0) {
                if(ce.get_id() != null) {
                    if(TYPE_CHOICE.equals(ce.getType())) {
                        // With exactly one name, its locale is not checked: a CHOICE with quantity
                        // 2 and the single name "Coke" adds "Coke(2)", while quantity 1 adds plain
                        // "Coke".
                        if(ce.getLongNames() != null && ce.getLongNames().size() == 1) {
                            Name name = new Name();
                            name.setName(ce.getLongNames().get(0).getName() +
                                    (ce.getQuantity() > 1 ? "(" + ce.getQuantity() + ")" : ""));
                            name.setLocale(ce.getLongNames().get(0).getLocale());
                            nameList.add(name);
                        } else {
                            if(ce.getLongNames() != null && !ce.getLongNames().isEmpty()) {
                                // With several names, every name whose locale contains the request
                                // locale name is added, so one node can add more than one entry,
                                // or none if no locale matches.
                                String requestLocaleName = Utils.getRequestLocaleName();
                                for(Name factName: ce.getLongNames()) {
                                    if(factName.getLocale() != null && factName.getLocale().contains(requestLocaleName)) {
                                        Name name = new Name();
                                        name.setName(factName.getName() +
                                                (ce.getQuantity() > 1 ? "(" + ce.getQuantity() + ")" : ""));
                                        name.setLocale(factName.getLocale());
                                        nameList.add(name);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Recursion runs after this node's own names, so parents come before their children in
            // the result, and it runs even for nodes with zero quantity.
            if(ce.getItems() != null && ce.getItems().size() > 0) {
                description(nameList, ce.getItems());
            }
        }
        return nameList;
    }
}
