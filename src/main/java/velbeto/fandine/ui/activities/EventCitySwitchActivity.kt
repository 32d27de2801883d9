package velbeto.fandine.ui.activities

import velbeto.fandine.AllCity
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityEventSwitchCityBinding
import velbeto.fandine.model.Area
import velbeto.fandine.ui.adapter.AllCityAdapter
import velbeto.fandine.ui.presenter.EventCitySwitchPresenter
import velbeto.fandine.ui.view.ICitySwitchView
import velbeto.fandine.utils.Utils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The city for event places: every city that has events, A to Z. The chosen one goes back to
 * CreateEventLocationActivity as the Area extra "CITY" (request 1112).
 */
class EventCitySwitchActivity : BaseActivity(), ICitySwitchView {

    companion object {
        private const val REQUEST_SWITCH_CITY = 1112
        private const val CURRENT_CITY = "CURRENT_CITY"

        fun launch(context: Activity, currentCity: String) {
            val intent = Intent(context, EventCitySwitchActivity::class.java)
            intent.putExtra(CURRENT_CITY, currentCity)
            context.startActivityForResult(intent, REQUEST_SWITCH_CITY)
        }
    }

    private lateinit var binding: ActivityEventSwitchCityBinding
    private lateinit var eventCitySwitchPresenter: EventCitySwitchPresenter
    private val adapter = AllCityAdapter(R.layout.item_yueba_all_city, ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventSwitchCityBinding.inflate(layoutInflater)
        eventCitySwitchPresenter = EventCitySwitchPresenter(this)
        setContentView(binding.root)
        initViews()
        setListeners()
        initData()
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra(CURRENT_CITY)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun setListeners() {
        adapter.setOnItemClickListener { _, _, position ->
            val area = Area()
            area.city = adapter.getItem(position)?.city
            setResult(RESULT_OK, Intent().putExtra("CITY", area))
            finish()
        }
    }

    override fun initData() {
        eventCitySwitchPresenter.getAllYuebaCityList()
    }

    override fun getAllYuebaCityList(localCityList: ArrayList<AllCity>, strings: Array<String>) {
        adapter.setNewData(localCityList.sortedBy { it.first.uppercase() })
    }

    override fun getCityListFailed(e: Throwable) {
        Utils.showErrorHint(e)
    }

    override fun onGetLocationSuccess(city: String, country: String) {}

    override fun onGetLocationFailed(reDetect: Boolean) {}

    override fun getGeocodingSuccess(city: String) {}

    override fun getCityListSuccess(areaList: List<Area>) {}

    override fun onDestroy() {
        eventCitySwitchPresenter.onDestroy()
        super.onDestroy()
    }
}
