package velbeto.fandine.event

/**
 * 微信登录: code 0 started, 1 succeeded (with the user's id), 2 cancelled or failed.
 */
class WeChatLoginEvent(val code: Int) {
    var userId: String? = null
}
