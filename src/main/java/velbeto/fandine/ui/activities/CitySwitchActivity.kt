/*
 * Lets the user pick a city from a two-column grid and shows the city detected from the device
 * location. onCreate builds the presenter, wires the clicks and asks it for the location and the
 * city list. The presenter reports back through the ICitySwitchView callbacks in this class.
 * Choosing a grid cell or the located city tells the presenter to switch and closes the screen.
 * When detection fails because location is off or not allowed, a dialog can send the user to
 * system settings; on return, onActivityResult starts detection again.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.AllCity
import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivitySwitchCityBinding
import velbeto.fandine.helpers.LocationHelper
import velbeto.fandine.model.Area
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.ui.presenter.CitySwitchPresenter
import velbeto.fandine.ui.view.ICitySwitchView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import android.Manifest
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class CitySwitchActivity : BaseActivity(), ICitySwitchView, View.OnClickListener {

    private lateinit var binding: ActivitySwitchCityBinding

    private lateinit var citySwitchPresenter: CitySwitchPresenter

    /**
     * Kept in a field so onGetLocationSuccess can close the dialog if a location arrives while it
     * is still open.
     */
    private var locationUnAvailableDialog: Dialog? = null

    /**
     * whether the location-unavailable dialog may still be shown
     */
    private var firstLocationSetting = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySwitchCityBinding.inflate(layoutInflater)
        // Must be created before initData, which calls into it; it receives this activity as its
        // view.
        citySwitchPresenter = CitySwitchPresenter(this)

        setContentView(binding.root)

        initViews()
        setListeners()
        // Listeners are set before data loading starts, so the located city (or the retry prompt
        // under the title) is clickable once a location result arrives.
        initData()
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun setListeners() {
        binding.tvYourCityText.setOnClickListener(this)
        binding.ivLocation.setOnClickListener(this)
    }

    /**
     * Both requests are issued back to back. Their results arrive only through the view callbacks
     * (getCityListSuccess/getCityListFailed, onGetLocationSuccess/onGetLocationFailed).
     */
    override fun initData() {
        citySwitchPresenter.getCurrentLocation()
        citySwitchPresenter.getCityList()
    }

    /**
     * show pre-defined city list successfully
     */
    override fun getCityListSuccess(areaList: List<Area>) {
        // Clears earlier rows so a reload, such as after a country switch, does not append a
        // second copy of the grid.
        binding.layoutContainer.removeAllViews()
        val regionReplaceCity = GlobalDataService.getInstance().appConfigure.region_replace_city
        // Rounds up so an odd count still gets a row for its last item. For example, 5 areas give
        // 3 rows, and the third row's right cell stays empty; 4 areas give 2 rows.
        val cityCount = if (areaList.size % 2 == 0) areaList.size / 2 else areaList.size / 2 + 1 //两列
        for (j in 0 until cityCount) {
            val view = LayoutInflater.from(this).inflate(R.layout.cell_city, binding.layoutContainer, false)
            val tvCity1 = view.findViewById<TextView>(R.id.tv_city1)

            // Index 2j always exists because j is below the rounded-up half of the list size.
            val area1 = areaList[j * 2]
            // When the config flag region_replace_city is set, the region name is used as the
            // label and for matching against the located city.
            val cityTitle1 = if (regionReplaceCity) area1.region else area1.city
            tvCity1.text = cityTitle1

            // In region mode, the cell is highlighted when the title matches the located city and
            // the country code matches the located country, both compared case-sensitively. If
            // that test fails, the next branch compares the title with the city ignoring case. For
            // example, "Ontario" against a located "ontario" fails here, is equal in the next
            // test, and so is still highlighted by the last branch. With no current location, the
            // comparisons with null fail and the cell gets the normal style.
            if (regionReplaceCity && cityTitle1.equals(LocationHelper.getInstance().currentLocation?.city, false)
                && area1.country_code.equals(LocationHelper.getInstance().currentLocation?.country, false)) {
                tvCity1.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                tvCity1.setBackgroundResource(R.color.fandine_grey)
            } else if (!cityTitle1.equals(LocationHelper.getInstance().currentLocation?.city, true)) {
                tvCity1.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary))
                tvCity1.setBackgroundResource(R.drawable.bg_square_light_grey_selector)
            } else {
                tvCity1.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                tvCity1.setBackgroundResource(R.color.fandine_grey)
            }
            // Selecting a cell switches the city through the presenter and closes the screen at
            // once.
            tvCity1.setOnClickListener {
                citySwitchPresenter.switchCurrentCity(area1)
                finish()
            }

            val tvCity2 = view.findViewById<TextView>(R.id.tv_city2)

            val index = j * 2 + 1
            // With an odd count, the last row has no second area.
            if (index < areaList.size) {
                val area2 = areaList[index]
                val cityTitle2 = if (regionReplaceCity) area2.region else area2.city
                tvCity2.text = cityTitle2

                if (regionReplaceCity && cityTitle2.equals(LocationHelper.getInstance().currentLocation?.city, false)
                    && area2.country_code.equals(LocationHelper.getInstance().currentLocation?.country, false)) {
                    tvCity2.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                    tvCity2.setBackgroundResource(R.color.fandine_grey)
                } else if (!cityTitle2.equals(LocationHelper.getInstance().currentLocation?.city, true)) {
                    tvCity2.setTextColor(ContextCompat.getColor(this, R.color.textColorPrimary))
                    tvCity2.setBackgroundResource(R.drawable.bg_square_light_grey_selector)
                } else {
                    tvCity2.setTextColor(ContextCompat.getColor(this, android.R.color.white))
                    tvCity2.setBackgroundResource(R.color.fandine_grey)
                }
                tvCity2.setOnClickListener {
                    citySwitchPresenter.switchCurrentCity(area2)
                    finish()
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space in the row.
                tvCity2.visibility = View.INVISIBLE
            }

            binding.layoutContainer.addView(view)
        }

    }

    override fun getCityListFailed(e: Throwable) {
        L.e(e)
        Utils.showErrorHint(e)
    }

    /**
     * Replaces any located-city display with a failure title and a retry prompt; tapping
     * tvYourCityText then goes through onClick. The dialog path runs only when reDetect is true.
     */
    override fun onGetLocationFailed(reDetect: Boolean) {
        binding.layoutCityAvailable.visibility = View.VISIBLE
        binding.layoutCityUnavailable.visibility = View.GONE
        binding.flAddress.visibility = View.GONE
        binding.tvYourCityTitle.isEnabled = true
        binding.tvYourCityTitle.setText(R.string.detect_location_failed)
        binding.tvYourCityText.setText(R.string.click_try_again)
        if (reDetect) {
            showLocationFailedDialog()
        }
    }

    private fun showLocationFailedDialog() {
        // Coarse location counts as granted only when the runtime permission is granted and the
        // app-op mode is not MODE_IGNORED.
        val locationEnable = Utils.isLocationServiceEnable()
        var checkNetworkLocationPermission: Boolean =
            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val appOps = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val checkNetworkLocationMODE: Boolean = appOps.checkOp(
            AppOpsManager.OPSTR_COARSE_LOCATION,
            android.os.Process.myUid(), FanDineApplication.getAppContext().packageName
        ) == AppOpsManager.MODE_IGNORED
        if (checkNetworkLocationMODE) {
            checkNetworkLocationPermission = false
        }
        // When the service is on and permission is effectively granted, settings would not help,
        // so only a toast is shown.
        if (locationEnable && checkNetworkLocationPermission) {
            Utils.toast(R.string.detect_location_failed_toast)
            return
        } else {
            // Once the user has answered the dialog, it is not shown again until a tap in onClick
            // sets the flag back to true.
            if (!firstLocationSetting) return
            locationUnAvailableDialog = Utils.buildDialogConfirm(this,
                getString(R.string.location_unavailable_title),
                getString(R.string.location_unavailable_message),
                getString(R.string.go_setting),
                getString(R.string.do_nothing)
            ) { dialogInterface, which ->
                firstLocationSetting = false
                // Any button clears firstLocationSetting; only the positive button opens a
                // settings screen.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialogInterface.dismiss()
                    // If the location service is off, the user is sent to the location source
                    // settings; otherwise the problem is permission, so the app's details page is
                    // opened. Both use REQUEST_GPS_SETTING.
                    if (!locationEnable) {
                        startActivityForResult(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS_SETTING)
                    } else {
                        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:" + FanDineApplication.getAppContext().packageName)
                        startActivityForResult(intent, REQUEST_GPS_SETTING)
                    }
                }
            }
            locationUnAvailableDialog?.setCanceledOnTouchOutside(false)
            locationUnAvailableDialog?.show()
        }
    }

    /**
     * Closes a still-open unavailable dialog, since a location now exists.
     */
    override fun onGetLocationSuccess(city: String, country: String) {
        if (locationUnAvailableDialog != null) {
            if (locationUnAvailableDialog!!.isShowing) {
                locationUnAvailableDialog!!.dismiss()
            }
        }

        // A city that is in the list appears in the clickable tvYourCityText, together with the
        // address frame. Otherwise it appears in the unavailable layout, and the address frame is
        // hidden.
        val isCurrentCityInCityList = citySwitchPresenter.isCurrentCityInCityList(city)
        if (isCurrentCityInCityList) {
            binding.tvYourCityText.text = city
        } else {
            binding.tvUnavailableCity.text = city
        }
        binding.tvYourCityTitle.setText(R.string.your_location)
        binding.layoutCityUnavailable.visibility = if (isCurrentCityInCityList) View.GONE else View.VISIBLE
        binding.layoutCityAvailable.visibility = if (isCurrentCityInCityList) View.VISIBLE else View.GONE
        binding.flAddress.visibility = if (isCurrentCityInCityList) View.VISIBLE else View.GONE
    }

    /**
     * Left empty; this screen has no use for the full city list.
     */
    override fun getAllYuebaCityList(cityList: ArrayList<AllCity>, alphabeticArray: Array<String>) {}


    override fun getGeocodingSuccess(address: String) {
        binding.tvAddress.text = address
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_your_city_text -> {
                // After a successful detection, a tap switches to the located city and closes the
                // screen. Otherwise the tap retries detection and lets the dialog be shown again.
                if (citySwitchPresenter.isGetLocationSuccess) {
                    citySwitchPresenter.switchCityToCurrentCity()
                    finish()
                } else {
                    firstLocationSetting = true
                    citySwitchPresenter.getLocation()
                }
            }
            R.id.iv_location -> {
                firstLocationSetting = true
                citySwitchPresenter.getLocation()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Detection is retried after either settings screen returns, whatever the resultCode.
        if (requestCode == REQUEST_GPS_SETTING) {
            citySwitchPresenter.getLocation()
        } else if (requestCode == REQUEST_GOOGLE_GPS_SETTING) {
            if (resultCode == RESULT_OK) {
                citySwitchPresenter.getLocation()
            }
        } else if (requestCode == REQUEST_SWITCH_COUNTRY) {
            if (resultCode == RESULT_OK) {
                // Reloads the grid for the newly chosen country and rebuilds the options menu.
                citySwitchPresenter.getCityListAfterSwitchCountry()
                //update menu
                invalidateOptionsMenu()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_national_flag, menu)
        val menuDrawable = menu?.findItem(R.id.action_switch_country);
        // The switch-country item is always hidden in this menu.
        menuDrawable?.setVisible(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_switch_country -> {
                startActivityForResult(Intent(mContext, CountrySwitchActivity::class.java), REQUEST_SWITCH_COUNTRY)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release what it holds once the activity is gone.
        citySwitchPresenter.onDestroy()
    }

    companion object {

        /**
         * Request codes that tell the results apart in onActivityResult.
         */
        private const val REQUEST_GPS_SETTING = 112
        private const val REQUEST_GOOGLE_GPS_SETTING = 113
        private const val REQUEST_SWITCH_COUNTRY = 114
    }
}
