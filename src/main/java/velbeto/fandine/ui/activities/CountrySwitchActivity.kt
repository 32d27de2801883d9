/*
 * Lists a fixed set of country names in a vertical RecyclerView through CountryListAdapter. This
 * screen does not handle any selection.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivitySwitchCountryBinding
import velbeto.fandine.ui.adapter.CountryListAdapter

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.ArrayList

class CountrySwitchActivity : BaseActivity() {

    private lateinit var binding: ActivitySwitchCountryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySwitchCountryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initData()
    }

    override fun initViews() {
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }
        supportActionBar?.apply { setTitle(R.string.switch_country) }
    }

    override fun initData() {
        // The layout manager is set before the adapter, as a vertical, non-reversed list.
        binding.recyclerView.apply { layoutManager = LinearLayoutManager(this@CountrySwitchActivity, LinearLayoutManager.VERTICAL, false) }
        val mAdapter = CountryListAdapter(binding.recyclerView)
        binding.recyclerView.setAdapter(mAdapter)

        // The names are built in place and handed to the adapter in this order.
        val list = ArrayList<String>()
        list.add("Canada")
        list.add("United States")
        mAdapter.setData(list)
    }
}
