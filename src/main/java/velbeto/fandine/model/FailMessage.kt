/*
 * Failure message with en and cn text, both defaulting to empty strings.
 */
package velbeto.fandine.model

data class FailMessage(
        var en: String? = "",
        var cn: String? = ""
)
