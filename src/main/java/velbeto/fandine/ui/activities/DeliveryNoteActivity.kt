/*
 * Lets the user confirm a delivery address, enter delivery notes and, for goods orders, request an
 * invoice, then submit the order. The activity is the view for DeliveryNotePresenter, which holds
 * the current defaultAddress and reports progress through the onGetDefaultAddress* and
 * onSubmitOrder* callbacks. The invoice section is shown only when OrderService reports isGoods,
 * and its fields are prefilled from DefaultSharedPreference. A new address comes back through
 * onActivityResult from the address list or edit screens. Submitting validates the form, then
 * picks the food-market or restaurant order path.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityDeliveryNotesBinding
import velbeto.fandine.helpers.InputManagerHelper
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.model.order.Invoice
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.presenter.DeliveryNotePresenter
import velbeto.fandine.ui.view.IDeliveryNotesView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.StringUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton

class DeliveryNoteActivity : BaseActivity(), IDeliveryNotesView {

    private lateinit var binding: ActivityDeliveryNotesBinding

    private lateinit var deliveryNotePresenter: DeliveryNotePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created and started before the layout is inflated, so any view callback
        // that reached binding at this point would throw, because binding is lateinit.
        deliveryNotePresenter = DeliveryNotePresenter(this)
        deliveryNotePresenter.onCreate()

        binding = ActivityDeliveryNotesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Listeners must be registered before initData: prefilling rbCompany or rbPersonal fires
        // the radio group listener, which sets the title hint and the tax number row.
        initViews()
        setListeners()
        initData()
    }

    override fun initViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        InputManagerHelper.attachToActivity(this).bind(binding.scrollView)
            .offset(FanDineApplication.getPxFromDp(90.0f))
        // Orders that are not goods hide the whole invoice card, and placeOrder never builds an
        // invoice for them.
        binding.cardInvoice.visibility = if (OrderService.getInstance().isGoods) View.VISIBLE else View.GONE
    }

    override fun setListeners() {
        binding.tvSubmit.setOnClickListener { placeOrder() }

        binding.cardAddress.setOnClickListener {
            val defaultAddress = deliveryNotePresenter.defaultAddress
            // Opening the address list needs the current address id, so the tap does nothing until
            // an address with an id is loaded.
            if (defaultAddress != null && defaultAddress.id != null) {
                AddressListActivity.launch(mContext, deliveryNotePresenter.defaultAddress!!.id!!)
            }
        }

        binding.flAddAddress.setOnClickListener { EditAddressActivity.launch(mContext) }

        // The tax number row needs both conditions: for example, with the switch on and Personal
        // chosen, the type and title rows show but the tax row stays hidden.
        binding.switchNeedInvoice.setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            binding.viewDivider1.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.viewDivider2.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.trInvoiceType.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.trInvoiceTitle.visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.viewDivider3.visibility = if (binding.rbCompany.isChecked && isChecked) View.VISIBLE else View.GONE
            binding.trTaxNumber.visibility = if (binding.rbCompany.isChecked && isChecked) View.VISIBLE else View.GONE
        })

        // This mirrors the switch logic from the other side: choosing Company shows the tax row
        // only when the invoice switch is already on.
        binding.rgInvoiceType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_company -> {
                    binding.viewDivider3.visibility = if (binding.switchNeedInvoice.isChecked) View.VISIBLE else View.GONE
                    binding.trTaxNumber.visibility = if (binding.switchNeedInvoice.isChecked) View.VISIBLE else View.GONE
                    binding.etInvoiceTitle.setHint(R.string.invoice_company_title_hint)
                }
                R.id.rb_personal -> {
                    binding.viewDivider3.visibility = View.GONE
                    binding.trTaxNumber.visibility = View.GONE
                    binding.etInvoiceTitle.setHint(R.string.invoice_title_hint)
                }
            }
        }
    }

    override fun initData() {
        val goods = OrderService.getInstance().isGoods
        if (goods) {
            val sp = DefaultSharedPreference()
            val invoiceInfo = sp.getInvoiceInfo()
            // If the saved type matches neither constant, both buttons stay unchecked, and
            // placeOrder then treats the invoice as PERSONAL because rbCompany is not checked.
            binding.rbCompany.isChecked = (invoiceInfo.type == Invoice.COMPANY)
            binding.rbPersonal.isChecked = (invoiceInfo.type == Invoice.PERSONAL)
            binding.etInvoiceTitle.setText(invoiceInfo.name)
            binding.etTaxNumber.setText(invoiceInfo.tax_number)
        }

        // The result arrives through onGetDefaultAddressStart, then Success or Failed.
        deliveryNotePresenter.getDefaultAddress_2()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored, so the address shown stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == AddressListActivity.REQUEST_SELECT_ADDRESS) {
                data?.let {
                    if (it.getSerializableExtra("DEFAULT_ADDRESS") != null) {
                        // A picked address replaces the presenter's copy directly; a newly created
                        // address is instead fetched again from the presenter.
                        deliveryNotePresenter.defaultAddress = it.getSerializableExtra("DEFAULT_ADDRESS") as DeliveryAddress

                        fillDefaultAddress()
                    }
                }
            } else if (requestCode == EditAddressActivity.ACTIVITY_REQUEST_CODE_CREATE_DELIVERY_ADDR) {
                deliveryNotePresenter.getDefaultAddress_2()
            }
        }
    }

    /**
     * Builds the address line from the presenter's defaultAddress rather than from any argument,
     * using the receiver name, the mobile number with its country code removed and the street
     * address.
     */
    private fun fillDefaultAddress() {
        val defaultAddress = deliveryNotePresenter.defaultAddress
        val receiverName = defaultAddress?.receiver?.name
        val mobile = defaultAddress?.receiver?.mobile
        var receiverMobile = StringUtils.removeCountryCode(mobile)
        val streetAddress = defaultAddress?.address?.street_address
        val postalCode = defaultAddress?.address?.postal_code
        val city = defaultAddress?.address?.city

        val addressType = defaultAddress?.address?.address_type
        if ("APARTMENT" == addressType) {
            val building = defaultAddress?.address?.building
            val room = defaultAddress?.address?.room
        }

        val chinaAddress = deliveryNotePresenter.getChinaAddress(receiverName, receiverMobile, streetAddress)

        binding.tvAddress.text = chinaAddress
    }

    private fun placeOrder() {
        ViewUtils.hiddenKeyBoard(mContext)

        // The keyboard is hidden first, so a failed check shows its toast with the form fully
        // visible.
        if (!checkForm()) return

        val notes = binding.etDeliveryNotes.text.toString()

        if (OrderService.getInstance().isGoods) {
            var invoice: Invoice?

            if (binding.switchNeedInvoice.isChecked) {
                invoice = Invoice()
                invoice.type = if (binding.rbCompany.isChecked) Invoice.COMPANY else Invoice.PERSONAL
                invoice.name = binding.etInvoiceTitle.text.toString()
                // Personal invoices send an empty tax number, even if the hidden field still holds
                // text.
                invoice.tax_number = if (binding.rbCompany.isChecked) binding.etTaxNumber.text.toString() else ""
            } else {
                // With the switch off, the food-market order is placed without an invoice.
                invoice = null
            }

            deliveryNotePresenter.placeFoodMarketOrder(notes, invoice)
        } else {
            // Restaurant orders never carry an invoice.
            deliveryNotePresenter.placeRestaurantOrder(notes, null)
        }

    }

    /**
     * Returns false at the first failed rule and shows its toast. An address is always required;
     * the title is required only when an invoice is requested; the tax number is required only for
     * company invoices.
     */
    private fun checkForm(): Boolean {
        if (deliveryNotePresenter.defaultAddress == null) {
            Utils.toast(R.string.invalid_address)
            return false
        }
        if (binding.switchNeedInvoice.isChecked) {
            if (TextUtils.isEmpty(binding.etInvoiceTitle.text)) {
                Utils.toast(R.string.input_invoice_title_hint)
                return false
            }
            if (binding.rbCompany.isChecked && TextUtils.isEmpty(binding.etTaxNumber.text)) {
                Utils.toast(R.string.input_tax_number_hint)
                return false
            }
        }
        return true
    }

    override fun onGetDefaultAddressStart() {
        uiHelper.showDarkProgress()
    }

    /**
     * A null result hides the progress but leaves the add-address and address views as they were.
     * Filling reads the presenter's defaultAddress, not this parameter.
     */
    override fun onGetDefaultAddressSuccess(deliveryAddresses: DeliveryAddress?) {
        uiHelper.hideDarkProgress()
        if (deliveryAddresses != null) {

            binding.flAddAddress.visibility = View.GONE
            binding.llDefaultAddress.visibility = View.VISIBLE
            fillDefaultAddress()
        }
    }

    /**
     * On failure the add-address entry is shown so the user can create one.
     */
    override fun onGetDefaultAddressFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        binding.flAddAddress.visibility = View.VISIBLE
        binding.llDefaultAddress.visibility = View.GONE
    }


    override fun onDestroy() {
        super.onDestroy()
        deliveryNotePresenter.onDestroy()
    }

    override fun onOrderFinished() {
        mContext.finish()
    }

    override fun onSubmitOrderStart() {
        uiHelper.showDarkProgress()
    }

    override fun onSubmitOrderSuccess() {
        uiHelper.hideDarkProgress()
        // The progress shown by onSubmitOrderStart is hidden before moving to the order detail
        // screen.
        Utils.goToOrderDetailActivity(mContext)
    }

    override fun onSubmitOrderFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        L.e(e)
        Utils.showErrorHint(e)
    }

    override fun onOutOfMaxDeliveryDistance() {
        // The restaurant's max_distance is formatted into the message as a float. The submit
        // progress is hidden after the toast.
        Utils.toast(mContext.getString(R.string.out_of_max_delivery_distance,
                OrderService.getInstance().restaurant.delivery_config.max_distance.toFloat()))
        uiHelper.hideDarkProgress()
    }

    companion object {

        /**
         * Starts the screen with no extras and no request code; all order state is read from
         * OrderService and the presenter.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, DeliveryNoteActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
