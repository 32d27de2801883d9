/*
 * Serializable wrapper for one promo-code check result, held in a public boolean that setValid and
 * getValid also reach.
 */
package velbeto.fandine.model;

import java.io.Serializable;

public class PromoCodeValid implements Serializable{

    public boolean validResult;

    public void setValid(boolean valid) {
        this.validResult = valid;
    }

    public boolean getValid(){
        return validResult;
    }


}
