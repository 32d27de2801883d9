/*
 * Holds two reward amounts as doubles, initiator_amount and invitee_amount, each starting at 0.0
 * and exposed through a getter and setter.
 */
package velbeto.fandine.model.order;

public class PaymentAAReward {
    private double initiator_amount;
    private double invitee_amount;

    public double getInitiator_amount() {
        return initiator_amount;
    }

    public void setInitiator_amount(double initiator_amount) {
        this.initiator_amount = initiator_amount;
    }

    public double getInvitee_amount() {
        return invitee_amount;
    }

    public void setInvitee_amount(double invitee_amount) {
        this.invitee_amount = invitee_amount;
    }
}
