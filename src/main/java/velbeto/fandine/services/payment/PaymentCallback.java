/*
 * Reports a payment's outcome: onSuccess, or onFailed with its cause.
 */
package velbeto.fandine.services.payment;

public interface PaymentCallback {

    void onSuccess();

    void onFailed(Throwable t);

}
