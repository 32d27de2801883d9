package velbeto.fandine.model.restaurant

import java.io.Serializable

/**
 * A cuisine a restaurant serves.
 */
class Cuisine : Serializable
