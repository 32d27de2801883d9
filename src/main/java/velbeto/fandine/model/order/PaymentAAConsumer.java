package velbeto.fandine.model.order;

/**
 * A consumer sharing the bill of a split (AA) order.
 */
public class PaymentAAConsumer {
}
