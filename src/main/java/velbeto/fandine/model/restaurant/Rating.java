package velbeto.fandine.model.restaurant;

import java.io.Serializable;

/**
 * One double per star level, FIVE down to ONE. The upper-case field names are the keys a
 * name-based mapper reads. The values are not checked for range or total.
 */
public class Rating implements Serializable {

    private double FIVE;
    private double FOUR;
    private double THREE;
    private double TWO;
    private double ONE;
    /**
     * @return the fIVE
     */
    public double getFIVE() {
        return FIVE;
    }
    /**
     * @param fIVE the fIVE to set
     */
    public void setFIVE(double fIVE) {
        FIVE = fIVE;
    }
    /**
     * @return the fOUR
     */
    public double getFOUR() {
        return FOUR;
    }
    /**
     * @param fOUR the fOUR to set
     */
    public void setFOUR(double fOUR) {
        FOUR = fOUR;
    }
    /**
     * @return the tHREE
     */
    public double getTHREE() {
        return THREE;
    }
    /**
     * @param tHREE the tHREE to set
     */
    public void setTHREE(double tHREE) {
        THREE = tHREE;
    }
    /**
     * @return the tWO
     */
    public double getTWO() {
        return TWO;
    }
    /**
     * @param tWO the tWO to set
     */
    public void setTWO(double tWO) {
        TWO = tWO;
    }
    /**
     * @return the oNE
     */
    public double getONE() {
        return ONE;
    }
    /**
     * @param oNE the oNE to set
     */
    public void setONE(double oNE) {
        ONE = oNE;
    }

}
