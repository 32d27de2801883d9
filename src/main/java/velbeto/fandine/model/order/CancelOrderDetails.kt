/*
 * Pairs a required apply record with an optional, privately set verify record.
 */
package velbeto.fandine.model.order

data class CancelOrderDetails(val apply: CancelOrderModel) {
    var verify: CancelOrderModel? = null
        private set
}
