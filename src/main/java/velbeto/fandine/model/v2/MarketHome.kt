/*
 * Top-level market home model that groups the four sections; Gson reads the best_selling and
 * selected JSON keys into bestSelling and featured.
 */
package velbeto.fandine.model.v2

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MarketHome(
) : Serializable {
    var advertisement: Advertisement? = null
    @SerializedName("best_selling") var bestSelling: BestSale? = null
    var category: Category? = null
    @SerializedName("selected") var featured: Featured? = null
}
