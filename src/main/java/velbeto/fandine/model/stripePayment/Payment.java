package velbeto.fandine.model.stripePayment;

/**
 * Body of a Stripe payment request.
 */
public class Payment {
}
