package velbeto.fandine.event

/**
 * 搜索评论: show the results for searchKeyWord, or clear the search when showText is false.
 */
class SearchCommentEvent {
    var showText: Boolean = false
    val isShowText: Boolean
        get() = showText
    var searchKeyWord: String = ""
}
