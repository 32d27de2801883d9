package velbeto.fandine.model.order

import java.io.Serializable

/**
 * A tax line of an order.
 */
class Tax : Serializable
