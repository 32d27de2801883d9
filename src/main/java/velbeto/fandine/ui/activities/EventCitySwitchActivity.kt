/*
 * Three presenter requests fill the screen: the located city and its address go into the header,
 * the recommended cities become two-cell rows in the header, and the full list sorted by its first
 * letter fills the adapter below. Taps on the located city, a recommended cell or a list row all
 * end in choose, which sets the result and finishes. A tap on the city before location has
 * succeeded, or on the location icon, asks for the location again.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.AllCity
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityEventSwitchCityBinding
import velbeto.fandine.databinding.CellCityBinding
import velbeto.fandine.databinding.HeaderEventSwitchCityBinding
import velbeto.fandine.model.Area
import velbeto.fandine.ui.adapter.AllCityAdapter
import velbeto.fandine.ui.presenter.EventCitySwitchPresenter
import velbeto.fandine.ui.view.ICitySwitchView
import velbeto.fandine.utils.Utils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The city for event places: the located city, the recommended cities (two a row), then every
 * city that has events, A to Z. The chosen one goes back to CreateEventLocationActivity as the
 * Area extra "CITY" (request 1112).
 */
class EventCitySwitchActivity : BaseActivity(), ICitySwitchView, View.OnClickListener {

    companion object {
        /**
         * A caller started through launch gets the result under this code.
         */
        private const val REQUEST_SWITCH_CITY = 1112
        private const val CURRENT_CITY = "CURRENT_CITY"

        fun launch(context: Activity, currentCity: String) {
            val intent = Intent(context, EventCitySwitchActivity::class.java)
            intent.putExtra(CURRENT_CITY, currentCity)
            context.startActivityForResult(intent, REQUEST_SWITCH_CITY)
        }
    }

    private lateinit var binding: ActivityEventSwitchCityBinding
    private lateinit var header: HeaderEventSwitchCityBinding
    private lateinit var eventCitySwitchPresenter: EventCitySwitchPresenter
    /**
     * Starts empty; getAllYuebaCityList replaces its data once the list arrives.
     */
    private val adapter = AllCityAdapter(R.layout.item_yueba_all_city, ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventSwitchCityBinding.inflate(layoutInflater)
        // The header is its own binding so that initViews can hand it to the adapter as a header
        // view that scrolls with the list.
        header = HeaderEventSwitchCityBinding.inflate(layoutInflater)
        eventCitySwitchPresenter = EventCitySwitchPresenter(this)
        setContentView(binding.root)
        // BaseActivity leaves these hooks to each screen; they run here after the content view and
        // the presenter exist.
        initViews()
        setListeners()
        initData()
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra(CURRENT_CITY)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.addHeaderView(header.root)
        binding.recyclerView.adapter = adapter
    }

    override fun setListeners() {
        header.tvYourCityText.setOnClickListener(this)
        header.ivLocation.setOnClickListener(this)
        adapter.setOnItemClickListener { _, _, position -> choose(adapter.getItem(position)?.city) }
    }

    override fun initData() {
        // Each result comes back through one of the view callbacks below.
        eventCitySwitchPresenter.getCurrentLocation_2()
        eventCitySwitchPresenter.getCityList()
        eventCitySwitchPresenter.getAllYuebaCityList()
    }

    private fun choose(city: String?) {
        val area = Area()
        area.city = city
        setResult(RESULT_OK, Intent().putExtra("CITY", area))
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The text is the located city only after a successful location; before that it holds
            // the try-again prompt, so a tap retries instead of returning the prompt as a city.
            R.id.tv_your_city_text -> if (eventCitySwitchPresenter.isGetLocationSuccess) {
                choose(header.tvYourCityText.text.toString())
            } else {
                eventCitySwitchPresenter.getLocation()
            }
            R.id.iv_location -> eventCitySwitchPresenter.getLocation()
        }
    }

    override fun getAllYuebaCityList(localCityList: ArrayList<AllCity>, strings: Array<String>) {
        // Sorted by first, upper-cased, so lower- and upper-case letters fall together: b and B
        // both sort as B.
        adapter.setNewData(localCityList.sortedBy { it.first.uppercase() })
    }

    override fun getCityListFailed(e: Throwable) {
        Utils.showErrorHint(e)
    }

    override fun onGetLocationSuccess(city: String, country: String) {
        header.tvYourCityTitle.setText(R.string.your_location)
        header.tvYourCityText.text = city
        header.flAddress.visibility = View.VISIBLE
    }

    override fun onGetLocationFailed(reDetect: Boolean) {
        header.tvYourCityTitle.setText(R.string.detect_location_failed)
        header.tvYourCityText.setText(R.string.click_try_again)
        header.flAddress.visibility = View.GONE
        if (reDetect) Utils.toast(R.string.detect_location_failed_toast)
    }

    override fun getGeocodingSuccess(city: String) {
        header.tvAddress.text = city
    }

    /** The recommended cities, two a row; a lone last one keeps the left cell. */
    override fun getCityListSuccess(areaList: List<Area>) {
        header.layoutContainer.removeAllViews()
        for (row in areaList.chunked(2)) {
            // Not attached here; each row is added once its two cells are filled.
            val cells = CellCityBinding.inflate(layoutInflater, header.layoutContainer, false)
            listOf<TextView>(cells.tvCity1, cells.tvCity2).forEachIndexed { i, cell ->
                val area = row.getOrNull(i)
                if (area == null) {
                    // INVISIBLE, not GONE, so the empty cell still takes its space; five cities
                    // give rows of 2, 2 and 1, the last with its right cell blank.
                    cell.visibility = View.INVISIBLE
                } else {
                    cell.text = area.city
                    cell.setOnClickListener { choose(area.city) }
                }
            }
            header.layoutContainer.addView(cells.root)
        }
    }

    override fun onDestroy() {
        eventCitySwitchPresenter.onDestroy()
        super.onDestroy()
    }
}
