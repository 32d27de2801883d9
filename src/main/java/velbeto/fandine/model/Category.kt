/*
 * Category record; its names list starts empty and is never null.
 */
package velbeto.fandine.model

import java.util.ArrayList

class Category {
    var display_sequence : Int = 0
    var names = ArrayList<Name>()
    var photo_path : String = ""
}
