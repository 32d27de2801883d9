/*
 * Serializable member card record; only card_status gets a different JSON name through Gson, while
 * nested types hold the title text and the goods menus.
 */
package velbeto.fandine.model

import velbeto.fandine.model.v2.Menu
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MemberBean : Serializable {
  
  @SerializedName("card_status")
  val cardStatus: String? = null
  val dueDate: String? = null
  val title: TitleBean? = null
  val goods: GoodsBean? = null
  /**
   * Fee defaults to 0.0 rather than null.
   */
  val fee: Double = 0.toDouble()
  
  class GoodsBean : Serializable {
    val content: List<Menu>? = null
  }
  
  class TitleBean : Serializable {
    val cn: String? = null
    val en: String? = null
  }
}
