/*
 * Serializable app-wide configuration grouping version, redeem, promotion, URL and activity
 * settings; nested objects stay null until filled, so callers must null-check them.
 */
package velbeto.fandine.model

import velbeto.fandine.api.model.RedeemResponse
import velbeto.fandine.api.model.YuebaResponse
import java.io.Serializable

class AppConfigure : Serializable {
    var floating_window: String? = null
    var floating_window_v2: String? = null
    var type: String? = null
    var redeem: RedeemResponse? = null
    var latest_version: AppVersion? = null
    var yueba: YuebaResponse? = null
    var promotions: List<Promotion>? = null
    var fans_url: String? = null
    var new_yueba_url: String? = null
    /**
     * Both flags default to false, so these features stay off when not set.
     */
    var can_withdraw: Boolean = false
    var region_replace_city: Boolean = false
    var activity: Activity? = null
}
