package velbeto.fandine.model.order

import java.io.Serializable

class Price(var amount: Double) : Serializable
