/*
 * Immutable record that pairs an amount with its currency code.
 */
package velbeto.fandine.model.v2

data class Price(
    val amount: Double,
    val currency_code: String
)
