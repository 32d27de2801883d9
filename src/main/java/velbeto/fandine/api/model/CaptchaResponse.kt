/*
 * Data class pairing a catpchaId with an svg string, both mutable.
 */
package velbeto.fandine.api.model

data class CaptchaResponse(var catpchaId : String, var svg : String)
