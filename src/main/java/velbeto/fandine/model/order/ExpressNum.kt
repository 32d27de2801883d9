/*
 * Two constants, each carrying the lowercase string value many or one.
 */
package velbeto.fandine.model.order

enum class ExpressNum constructor(val value: String) {
    MANY("many"),
    ONE("one")
}
