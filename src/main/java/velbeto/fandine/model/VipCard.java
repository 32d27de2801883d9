package velbeto.fandine.model;

import java.io.Serializable;

/**
 * The user's membership card; member prices apply while status is "ACTIVE".
 */
public class VipCard implements Serializable {

    private String status;

    public String getStatus() {
        return status;
    }
}
