package velbeto.fandine.model.order;

/**
 * Whether the shop with this id is an overseas shop.
 */
public class CheckOverseas {

    private String id;
    private boolean overseaShop;

    public String getId() {
        return id;
    }

    public boolean getOverseaShop() {
        return overseaShop;
    }
}
