package velbeto.fandine.model.stripePayment;

/**
 * The user's Stripe customer record.
 */
public class StripeCustomer {
}
