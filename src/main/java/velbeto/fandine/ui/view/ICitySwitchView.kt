/*
 * Callbacks for a city switch screen: a local AllCity list handed over with a string array,
 * location lookup outcomes, a geocoded city name, and Area list loading results.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.AllCity
import velbeto.fandine.model.Area

import java.util.ArrayList

interface ICitySwitchView : IView {

    fun getAllYuebaCityList(localCityList: ArrayList<AllCity>, strings: Array<String>)

    fun onGetLocationSuccess(city: String, country: String)

    fun onGetLocationFailed(reDetect: Boolean)

    fun getGeocodingSuccess(city: String)

    fun getCityListFailed(e: Throwable)

    fun getCityListSuccess(areaList: List<Area>)
}
