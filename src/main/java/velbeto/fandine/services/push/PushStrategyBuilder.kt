package velbeto.fandine.services.push

import velbeto.fandine.model.Push

/**
 * Picks the strategy for a push by its type; an unknown or missing type shows it as plain text.
 */
object PushStrategyBuilder {
    fun build(push: Push): IPushStrategy = when (push.type) {
        "ORDER_UPDATED" -> OrderUpdatedPushStrategy()
        "ORDER_CLOSED" -> OrderClosedPushStrategy()
        "ORDER_CANCELLED" -> OrderCanceledPushStrategy()
        "DROP" -> DropPushStrategy()
        "REWARD" -> GetRewardPushStrategy()
        "SYSTEM" -> SystemPushStrategy()
        else -> TextPushStrategy()
    }
}
