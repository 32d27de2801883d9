/*
 * Serializable version record; every field is nullable, including the force-update flag.
 */
package velbeto.fandine.model

import java.io.Serializable

class AppVersion : Serializable {
    var version: String? = null
    var forceUpdate: Boolean? = null
    var download_url: String? = null
    var update_log: String? = null
}
