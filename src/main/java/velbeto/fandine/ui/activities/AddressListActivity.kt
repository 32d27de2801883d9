/*
 * Shows the delivery addresses in a pull-to-refresh list, either just for viewing or, when opened
 * through launch, for picking one. The activity builds an AddressListPresenter, gives it the mode
 * and selected address id, and shares it with the list adapter. The presenter reports load and
 * delete progress back through the IAddressListView callbacks below. A successful create, edit or
 * delete reloads the whole list with getAddressList instead of changing rows in place.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityAddressListBinding
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.ui.adapter.AddressListAdapter
import velbeto.fandine.ui.presenter.AddressListPresenter
import velbeto.fandine.ui.view.IAddressListView
import velbeto.fandine.utils.Utils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager

class AddressListActivity : BaseActivity(), IAddressListView {

    private lateinit var addressListAdapter: AddressListAdapter
    private lateinit var addressListPresenter: AddressListPresenter

    private lateinit var binding: ActivityAddressListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addressListPresenter = AddressListPresenter(this)
        supportActionBar?.setTitle(R.string.activity_main_addresses)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // On first creation the mode and id come from the intent, with MODE_NORMAL used if no mode
        // was passed. After recreation they come from the bundle written in onSaveInstanceState,
        // because the presenter is rebuilt empty each time.
        if (savedInstanceState == null) {
            addressListPresenter.mode = intent.getIntExtra(MODE, MODE_NORMAL)
            addressListPresenter.selectedAddressId = intent.getStringExtra(SELECTED_ADDRESS_ID)
        } else {
            addressListPresenter.mode = savedInstanceState.getInt(MODE)
            addressListPresenter.selectedAddressId = savedInstanceState.getString(SELECTED_ADDRESS_ID)
        }
        // The binding must exist before initView and setListeners, since both use its views.
        binding = ActivityAddressListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setListeners()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(MODE, addressListPresenter.mode)
        outState.putString(SELECTED_ADDRESS_ID, addressListPresenter.selectedAddressId)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the presenter that this view is going away.
        addressListPresenter.onDestroy()
    }

    private fun initView() {
        // Replaces the default title that onCreate set earlier.
        if (addressListPresenter.mode == MODE_SELECTION) {
            supportActionBar?.setTitle(R.string.select_address)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter gets this activity's presenter instance rather than the activity itself.
        addressListAdapter = AddressListAdapter(binding.recyclerView, addressListPresenter)
        binding.recyclerView.adapter = addressListAdapter
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
        // Starts the first load; onGetAddressListStart then shows the refresh spinner.
        addressListPresenter.getAddressList()
    }

    override fun setListeners() {
        binding.swipeRefreshLayout.setOnRefreshListener({ addressListPresenter.getAddressList() })
        // The request code lets onActivityResult recognise the result from the create screen.
        binding.rlAddAddress.setOnClickListener({ startActivityForResult(Intent(this, EditAddressActivity::class.java), EditAddressActivity.ACTIVITY_REQUEST_CODE_CREATE_DELIVERY_ADDR) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An address added here, or one edited
        if (resultCode == Activity.RESULT_OK && (requestCode == EditAddressActivity.ACTIVITY_REQUEST_CODE_CREATE_DELIVERY_ADDR || requestCode == EditAddressActivity.ACTIVITY_REQUEST_CODE_MODIFY_DELIVERY_ADDR)) {
            // Cancelled or unrelated results leave the list unchanged.
            addressListPresenter.getAddressList()
        }
    }

    //region view callbacks

    override fun onGetAddressListStart() {
        // The spinner is turned on for swipe refreshes and for reloads started in code alike.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onGetAddressListFailed(e: Throwable) {
        // The spinner is turned off on both failure and success so it never stays on.
        binding.swipeRefreshLayout.isRefreshing = false
        Utils.showErrorHint(e)
    }

    override fun onGetAddressListSuccess(addressList: List<DeliveryAddress>) {
        binding.swipeRefreshLayout.isRefreshing = false
        addressListAdapter.setData(addressList)
    }

    override fun onDeleteAddressStart() {
        // A blocking progress view covers the screen while a delete runs, and both outcomes hide
        // it.
        uiHelper.showDarkProgress()
    }

    override fun onDeleteAddressFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    override fun onDeleteAddressSuccess() {
        uiHelper.hideDarkProgress()
        // Reloads from the presenter instead of dropping the row locally.
        addressListPresenter.getAddressList()
    }

    //endregion

    companion object {

        val MODE = "MODE"
        val SELECTED_ADDRESS_ID = "SELECTED_ADDRESS_ID"

        val MODE_NORMAL = 0
        val MODE_SELECTION = 1

        /**
         * The caller of launch matches this code in its own onActivityResult.
         */
        val REQUEST_SELECT_ADDRESS = 1

        /**
         * Always opens in selection mode, with addressId passed as the current selection.
         */
        fun launch(context: Activity, addressId: String) {
            val intent = Intent(context, AddressListActivity::class.java)
            intent.putExtra(MODE, MODE_SELECTION)
            intent.putExtra(SELECTED_ADDRESS_ID, addressId)
            context.startActivityForResult(intent, REQUEST_SELECT_ADDRESS)
        }
    }
}
