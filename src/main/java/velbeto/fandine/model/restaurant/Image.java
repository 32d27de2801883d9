package velbeto.fandine.model.restaurant;

import java.io.Serializable;

/**
 * An uploaded picture in two sizes.
 */
public class Image implements Serializable {

    private String small;
    private String large;

    public String getSmall() {
        return small;
    }

    public String getLarge() {
        return large;
    }
}
