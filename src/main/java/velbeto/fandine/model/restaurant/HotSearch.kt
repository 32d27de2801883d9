package velbeto.fandine.model.restaurant

/**
 * A popular search keyword.
 */
class HotSearch {
    var name: String = ""
}
