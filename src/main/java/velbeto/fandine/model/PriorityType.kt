/*
 * Pairs an Int text value with an Int order type; both are mutable.
 */
package velbeto.fandine.model

class PriorityType(var text: Int, var order_type: Int)
