/*
 * Wraps the list of cancellation detail entries in a data class.
 */
package velbeto.fandine.model.order

data class CancelOrderList(val details: ArrayList<CancelOrderDetails>)
