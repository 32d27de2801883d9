/*
 * Ticket check result; both parts default to fresh empty instances, not null.
 */
package velbeto.fandine.model

data class CheckTicketModel(
        var verify_result: VerifyResult? = VerifyResult(),
        var e_pass_info: EPassInfo? = EPassInfo()
)
