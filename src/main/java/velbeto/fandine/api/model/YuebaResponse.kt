/*
 * Holds integer reward caps and percentages plus an optional url; numbers default to zero.
 */
package velbeto.fandine.api.model

import java.io.Serializable

class YuebaResponse : Serializable {
    var max_reward_amount_pre_order = 0
    var max_times_pre_day = 0
    var reward_percent_for_customer = 0
    var reward_percent_for_owner = 0
    var url: String? = null
}
