package velbeto.fandine.model

import java.io.Serializable

class SimpleUser(
    var user_id: String? = null,
    var user_name: String? = null,
    var avatar_path: String? = null
) : Serializable
