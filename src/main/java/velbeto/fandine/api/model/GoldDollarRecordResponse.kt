/*
 * Holds two Double gold dollar totals and a list of nested change records, each with a time, an
 * amount and two description strings.
 */
package velbeto.fandine.api.model

import java.io.Serializable

class GoldDollarRecordResponse : Serializable {
    var total_gold_dollar: Double = 0.0
    var now_gold_dollar: Double = 0.0

    class GoldDollarResponse : Serializable {
        var changed_time = ""
        /**
         * Float here, unlike the Double totals above, so sums of these amounts may not match the
         * totals exactly.
         */
        var change_of_gold_dollar_amount = 0f
        var source_desc_en = ""
        var source_desc_cn = ""
    }

    var gold_dollars = ArrayList<GoldDollarResponse>()
}
