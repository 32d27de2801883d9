/*
 * Pass record; strings default to empty, while user and activity default to new instances.
 */
package velbeto.fandine.model

data class EPassInfo(
        var _id: String? = "",
        var code: String? = "",
        var status: String? = "",
        var user: User? = User(),
        var activity: FullActivity? = FullActivity()
)
