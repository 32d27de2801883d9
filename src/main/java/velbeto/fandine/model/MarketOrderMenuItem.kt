package velbeto.fandine.model

class MarketOrderMenuItem {
    var menu_id: String? = null
    var quantity: Int = 0
}
