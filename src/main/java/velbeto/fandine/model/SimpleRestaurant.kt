/*
 * Restaurant id and name, both nullable, with a photo list that starts empty.
 */
package velbeto.fandine.model

import java.io.Serializable
import java.util.ArrayList

class SimpleRestaurant(var restaurant_id: String?,var restaurant_name:String?) : Serializable {
    var photos = ArrayList<Photo>()
}
