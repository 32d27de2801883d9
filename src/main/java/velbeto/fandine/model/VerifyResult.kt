/*
 * Holds a nullable pass flag, defaulting to false, and a failure message.
 */
package velbeto.fandine.model

data class VerifyResult(
    var is_passed: Boolean? = false,
    var fail_message: FailMessage? = FailMessage()
)
