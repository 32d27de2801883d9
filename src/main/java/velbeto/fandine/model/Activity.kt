/*
 * Serializable holder of activity settings used by AppConfigure; default fee and count start at
 * one unless overwritten.
 */
package velbeto.fandine.model

import java.io.Serializable

class Activity : Serializable{
    var photos: List<String>? = null
    var category: List<HangoutType>? = null
    var topics: List<String>? = null
    var introductions: List<String>? = null
    var default_per_fee:Float? = 1.0f
    var default_num:Int? = 1
    var default_background_photo:String? = ""
}
