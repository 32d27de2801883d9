/*
 * Lets the user create or edit a delivery address and hands the result to EditAddressPresenter.
 * The form has a province and city picker, a street field, a contact name and a mobile number. The
 * presenter holds the address being edited, and whether it is present decides edit or create mode,
 * the screen title and whether the delete button appears. onCreate must run initView, setListeners
 * and initData in that order, because the province text watcher clears the city on every province
 * change, so any later fill must set the province before the city. Saved addresses pack province,
 * city and street into one space-separated string, which showAddressInfo splits again when an
 * address is edited.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityEditAddressBinding
import velbeto.fandine.helpers.Validators
import velbeto.fandine.model.Contact
import velbeto.fandine.model.SimpleUser
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.model.order.ResidentAddress
import velbeto.fandine.model.restaurant.Address
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.presenter.EditAddressPresenter
import velbeto.fandine.ui.view.IEditAddressView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.StringUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.ListDialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * The presenter reports back through the IEditAddressView callbacks. setResult(RESULT_OK) is
 * called only after a successful delete or save, and each of those also finishes the activity.
 */
class EditAddressActivity : BaseActivity(), IEditAddressView {

    /**
     * Holds the address being edited, and null means a new address. It is assigned in onCreate
     * before any view code reads it.
     */
    private lateinit var editAddressPresenter: EditAddressPresenter
    /**
     * Whether delete may be offered. It comes from the intent on a fresh launch and from the
     * bundle after recreation, and it only takes effect when an address exists.
     */
    private var deletable: Boolean = false
    /**
     * True only when rebuilt from saved state. It stops initData from asking for the current
     * location again, because that result would overwrite the street, province and city.
     */
    private var restored: Boolean = false

    /**
     * Built in initView, after construction, which is why they are nullable. The click listener
     * dereferences them with !!, so they must exist before any tap.
     */
    private var provinceDialog: ListDialog? = null
    private var cityDialog: ListDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        editAddressPresenter = EditAddressPresenter(this)
        // A fresh launch reads the intent, while a recreation reads what onSaveInstanceState
        // wrote. Both paths restore the same two values under the same keys.
        if (savedInstanceState == null) {
            if (intent.getSerializableExtra(EditAddressActivity.DELIVERY_ADDRESS) != null)
                editAddressPresenter.deliveryAddress = (
                    intent.getSerializableExtra(DELIVERY_ADDRESS) as DeliveryAddress
                )
            deletable = intent.getBooleanExtra(EditAddressActivity.DELETABLE, false)
        } else {
            savedInstanceState.getSerializable(EditAddressActivity.DELIVERY_ADDRESS)?.let {
                editAddressPresenter.deliveryAddress = it as DeliveryAddress
            }
            deletable = savedInstanceState.getBoolean(EditAddressActivity.DELETABLE)
            restored = true
        }

        // Chosen after the address is restored, so a recreated edit screen keeps the edit title.
        val titleId =
            if (editAddressPresenter.deliveryAddress == null) R.string.title_activity_new_address
            else R.string.title_activity_edit_address

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(titleId)

        // binding is lateinit and must be assigned here, before initView, setListeners and
        // initData touch any view.
        binding = ActivityEditAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        setListeners()
        initData()
    }

    private lateinit var binding: ActivityEditAddressBinding

    private fun initView() {
        binding.layoutAddressForm.layoutStreetAddress.hint = "${getString(R.string.address)}"
        // Hides the generic form parts (type selector, building, room, free-text city and postal
        // code). It shows the location button and the province/city picker row instead.
        binding.layoutAddressForm.tvAddressType.visibility = View.GONE
        binding.layoutAddressForm.rgAddressType.visibility = View.GONE
        binding.layoutAddressForm.layoutBuilding.visibility = View.GONE
        binding.layoutAddressForm.layoutRoom.visibility = View.GONE
        binding.layoutAddressForm.layoutCity.visibility = View.GONE
        binding.layoutAddressForm.layoutPostalCode.visibility = View.GONE
        binding.layoutAddressForm.ivLocation.visibility = View.VISIBLE
        binding.layoutAddressForm.llCnCity.visibility = View.VISIBLE
        provinceDialog = ListDialog(this@EditAddressActivity)
        cityDialog = ListDialog(this@EditAddressActivity)

        // The city and province fields cannot be typed into or focused. Their text comes only from
        // the dialogs, the stored address or the location callback, and a tap opens a list.
        binding.layoutAddressForm.etCityChina.isFocusable = false
        binding.layoutAddressForm.etCityChina.inputType = InputType.TYPE_NULL

        binding.layoutAddressForm.etProvince.isFocusable = false
        binding.layoutAddressForm.etProvince.inputType = InputType.TYPE_NULL

        // Delete needs both an existing address and the caller's permission, since a new address
        // has nothing to delete.
        binding.btnDelete.visibility =
            if (editAddressPresenter.deliveryAddress != null && deletable)
                View.VISIBLE
            else
                View.GONE
    }

    override fun initData() {
        // A new address gets the signed-in user's phone, passed through removeCountryCode because
        // saveAddress adds "86" again. An existing address fills every field from the stored data.
        if (editAddressPresenter.deliveryAddress == null) {
            // The location is requested only on a fresh launch, so a rotation does not replace
            // what the user already has.
            if (!restored) editAddressPresenter.getCurrentLocation()
            if (!TextUtils.isEmpty(AuthService.getInstance().user.mobile)) {
                binding.layoutAddressForm.etPhoneNumber.setText(
                    StringUtils.removeCountryCode(AuthService.getInstance().user.mobile)
                )
            }
        } else {
            showAddressInfo()
        }
    }

    private fun showAddressInfo() {
        val address: DeliveryAddress? = editAddressPresenter.deliveryAddress

        binding.layoutAddressForm.etContactName.setText(address?.receiver?.name)
        binding.layoutAddressForm.etPhoneNumber.setText(
            StringUtils.removeCountryCode(editAddressPresenter.deliveryAddress?.receiver?.mobile)
        )

        // Saved street addresses have the form "province [city] street"
        val street = editAddressPresenter.deliveryAddress?.address?.street_address!!
        // Example: "P C 12MainSt" splits into three parts and shows "12MainSt". "P 12MainSt"
        // splits into two parts and also shows "12MainSt". A string without a space is shown whole
        // as the street.
        if (street.contains(" ")) {
            val result = street.split(" ")
            if (result.size > 2) {
                binding.layoutAddressForm.etStreetAddress.setText(result[2])
            } else {
                binding.layoutAddressForm.etStreetAddress.setText(result[1])
            }
            // Province is set before city in both branches because the province watcher blanks the
            // city whenever the province text changes.
            binding.layoutAddressForm.etProvince.setText(
                editAddressPresenter.deliveryAddress?.address?.province
            )
            binding.layoutAddressForm.etCityChina.setText(
                editAddressPresenter.deliveryAddress?.address?.city
            )
        } else {
            binding.layoutAddressForm.etProvince.setText(
                editAddressPresenter.deliveryAddress?.address?.province
            )
            binding.layoutAddressForm.etCityChina.setText(
                editAddressPresenter.deliveryAddress?.address?.city
            )
            binding.layoutAddressForm.etStreetAddress.setText(
                street
            )
        }
        binding.layoutAddressForm.etAddressInst.setText(
            editAddressPresenter.deliveryAddress?.address?.instruction
        )

        // The !! holds because initData calls this only when the presenter holds an address.
        binding.switchDefaultAddress.isChecked = editAddressPresenter.deliveryAddress!!.is_default_address

    }

    override fun setListeners() {
        binding.layoutAddressForm.etStreetAddress.addTextChangedListener(object : TextWatcher {
            // Shows the clear icon only while the street field has text.
            override fun afterTextChanged(s: Editable?) {
                binding.layoutAddressForm.ivClear.visibility =
                    if (TextUtils.isEmpty(binding.layoutAddressForm.etStreetAddress.text))
                        View.INVISIBLE
                    else
                        View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.layoutAddressForm.ivClear.setOnClickListener {
            binding.layoutAddressForm.etStreetAddress.setText("")
        }

        // A manual location request. The result arrives in onGetCurrentLocationSuccess and
        // replaces the street, province and city.
        binding.layoutAddressForm.ivLocation.setOnClickListener {
            editAddressPresenter.getCurrentLocation()
        }

        binding.btnDelete.setOnClickListener { editAddressPresenter.deleteAddress() }

        // Shows building and room only for apartments. The type group itself is hidden in
        // initView.
        binding.layoutAddressForm.rgAddressType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_house -> {
                    binding.layoutAddressForm.layoutBuilding.visibility = View.GONE
                    binding.layoutAddressForm.layoutRoom.visibility = View.GONE
                }
                R.id.rb_apartment -> {
                    binding.layoutAddressForm.layoutBuilding.visibility = View.VISIBLE
                    binding.layoutAddressForm.layoutRoom.visibility = View.VISIBLE
                }
            }
        }

        // One listener serves both the fields and their arrow icons. A tap toggles the matching
        // dialog, and the list is rebuilt from resources each time the dialog opens.
        val onClickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.et_province, R.id.iv_showprovince -> {
                    if (provinceDialog!!.isShowing) provinceDialog?.dismiss() else {
                        provinceDialog?.show()
                        val result =
                            resources.getStringArray(R.array.province_item)
                        val strings = Array(result.size, { "" })
                        for (i in result.indices) {
                            // Each province_item entry is comma separated, and only its first
                            // field, the province name, goes into the list. dropLastWhile discards
                            // empty trailing fields left by a trailing comma.
                            val split = result[i].split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            strings[i] = split[0]
                        }
                        provinceDialog?.setData(strings)
                    }
                }
                R.id.et_city_china, R.id.iv_showcity -> {
                    if (cityDialog!!.isShowing) cityDialog?.dismiss() else {
                        // The city list depends on the province, so the city dialog stays closed
                        // until a province is chosen.
                        if (TextUtils.isEmpty(binding.layoutAddressForm.etProvince.text)) return@OnClickListener
                        cityDialog?.show()
                        val result =
                            resources.getStringArray(R.array.province_item)
                        val strings = Array(result.size, { "" })
                        for (i in result.indices) {
                            val split = result[i].split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            strings[i] = split[0]
                        }
                        // Finds the entry whose name equals the province text. If several match,
                        // the last one wins, and if none matches, entry 0 is used.
                        var provinceIndex: Int? = null
                        for (i in strings.indices) {
                            if (strings[i] == binding.layoutAddressForm.etProvince.text.toString()) {
                                provinceIndex = i
                            }
                        }
                        // The second field of a province entry names its city array resource
                        val provinceFields = result[if (provinceIndex == null) 0 else provinceIndex].split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Example: an entry "Name,key" gives the resource name "city_item_key".
                        // getIdentifier resolves that name to an array id in the app package.
                        val city = "city_item_" + provinceFields[1]
                        val resId: Int = this@EditAddressActivity.resources.getIdentifier(
                            city, "array", FanDineApplication.getAppContext().getPackageName()
                        );
                        val stringArray = getResources().getStringArray(resId)
                        cityDialog?.setData(stringArray)
                    }
                }
            }
        }
        binding.layoutAddressForm.etProvince.setOnClickListener(onClickListener)
        binding.layoutAddressForm.ivShowprovince.setOnClickListener(onClickListener)
        binding.layoutAddressForm.etCityChina.setOnClickListener(onClickListener)
        binding.layoutAddressForm.ivShowcity.setOnClickListener(onClickListener)
        // Province selection
        provinceDialog?.setOnItemClickListener { parent, view, position, id ->
            provinceDialog?.dismiss()
            // Setting the province fires its watcher, which blanks the city. The when then refills
            // the city for the four listed names whose city equals the province, and leaves it
            // empty otherwise so a city must be picked.
            val data = provinceDialog?.getData()
            binding.layoutAddressForm.etProvince.setText(data!![position])
            when (data[position]) {
                "北京" -> binding.layoutAddressForm.etCityChina.setText("北京")
                "上海" -> binding.layoutAddressForm.etCityChina.setText("上海")
                "重庆" -> binding.layoutAddressForm.etCityChina.setText("重庆")
                "天津" -> binding.layoutAddressForm.etCityChina.setText("天津")
                else -> binding.layoutAddressForm.etCityChina.setText("")
            }
        }
        // City selection
        cityDialog?.setOnItemClickListener { parent, view, position, id ->
            cityDialog?.dismiss()
            // The chosen city replaces the field text and leaves the province unchanged.
            binding.layoutAddressForm.etCityChina.setText(cityDialog!!.getData()[position])
        }
        binding.layoutAddressForm.etProvince.addTextChangedListener(object : TextWatcher {
            // Any province change, whether from a dialog, stored data or a location, clears the
            // city. This keeps a city from another province from remaining.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.layoutAddressForm.etCityChina.setText("")
            }
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the presenter's address and the delete flag are saved here. Form text is not
        // written to the bundle.
        outState.putSerializable(DELIVERY_ADDRESS, editAddressPresenter.deliveryAddress)
        outState.putBoolean(DELETABLE, deletable)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_edit_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        when (id) {
            R.id.action_save -> {
                saveAddress()
            }
        }

        // Every item, save included, still passes on to the base class.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Province and city are reported by
     * toast, followed by contact name, street, phone presence, phone format, and room only when
     * apartment is checked.
     */
    private fun isValid(): Boolean {
        if (TextUtils.isEmpty(binding.layoutAddressForm.etProvince.text)) {
            Utils.toast(R.string.select_province)
            return false
        }
        if (TextUtils.isEmpty(binding.layoutAddressForm.etCityChina.text)) {
            Utils.toast(R.string.select_city)
            return false
        }
        // Earlier error labels are reset first, so only the current failure shows.
        binding.layoutAddressForm.layoutContactName.error = ""
        binding.layoutAddressForm.layoutStreetAddress.error = ""
        binding.layoutAddressForm.layoutPhoneNumber.error = ""
        binding.layoutAddressForm.layoutRoom.error = ""
        binding.layoutAddressForm.layoutBuilding.error = ""
        binding.layoutAddressForm.layoutCity.error = ""
        if (TextUtils.isEmpty(binding.layoutAddressForm.etContactName.text)) {
            binding.layoutAddressForm.layoutContactName.error = getString(R.string.name_cant_null)
            return false
        } else if (TextUtils.isEmpty(binding.layoutAddressForm.etStreetAddress.text)) {
            binding.layoutAddressForm.layoutStreetAddress.error =
                getString(R.string.address_cant_null)
            return false
        } else if (TextUtils.isEmpty(binding.layoutAddressForm.etPhoneNumber.text)) {
            binding.layoutAddressForm.layoutPhoneNumber.error =
                getString(R.string.mobile_is_empty)
            return false
        } else if (!Validators.isChinaMobilePhoneNumber(binding.layoutAddressForm.etPhoneNumber.text.toString())) {
            binding.layoutAddressForm.layoutPhoneNumber.error =
                getString(R.string.phone_invalid)
            return false
        } else {
            if (binding.layoutAddressForm.rbApartment.isChecked) {
                if (TextUtils.isEmpty(binding.layoutAddressForm.etRoom.text)) {
                    binding.layoutAddressForm.layoutRoom.error = getString(R.string.room_cant_null)
                    return false
                }
            }
        }

        return true
    }

    private fun saveAddress() {
        val contactName = binding.layoutAddressForm.etContactName.text.toString()
        var streetAddress: String? = null
        // Municipalities have the same province and city, so the city is written only once
        if (binding.layoutAddressForm.etProvince.text.toString() == binding.layoutAddressForm.etCityChina.text.toString()) {
            streetAddress =
                binding.layoutAddressForm.etProvince.text.toString() + " " + binding.layoutAddressForm.etStreetAddress.text.toString()
                    .replace(
                        " ",
                        ""
                    )
        } else {
            streetAddress =
                binding.layoutAddressForm.etProvince.text.toString() + " " + binding.layoutAddressForm.etCityChina.text.toString() +
                        " " + binding.layoutAddressForm.etStreetAddress.text.toString().replace(" ", "")
        }
        val phoneNumber = binding.layoutAddressForm.etPhoneNumber.text.toString()
        val room = binding.layoutAddressForm.etRoom.text.toString()
        val building = binding.layoutAddressForm.etBuilding.text.toString()
        val city = binding.layoutAddressForm.etCity.text.toString()
        val isApartment = binding.layoutAddressForm.rbApartment.isChecked

        TextUtils.isEmpty(building)

        // The field values are read before validation, but nothing is built or submitted unless
        // isValid passes.
        if (!isValid()) return

        val deliveryAddress = DeliveryAddress().apply {
            address = ResidentAddress().apply {

                this.street_address = streetAddress

                this.instruction = binding.layoutAddressForm.etAddressInst.text.toString()

                this.city = binding.layoutAddressForm.etCityChina.text.toString().replace(" ", "")
                this.province =
                    binding.layoutAddressForm.etProvince.text.toString().replace(" ", "")
            }

            receiver = Contact().apply {
                // The stored mobile carries the "86" prefix, which is removed again through
                // removeCountryCode before display.
                mobile = "86$phoneNumber"
                name = contactName
            }

            // The owner fields are taken from the signed-in user held by AuthService.
            user = SimpleUser().apply {
                user_id = AuthService.getInstance().user.id
                avatar_path = AuthService.getInstance().user.avatarPath
                user_name = AuthService.getInstance().user.dispName
            }
        }

        // Copying the id ties the save to the existing record when editing. For a new address the
        // id stays null.
        deliveryAddress.id = editAddressPresenter.deliveryAddress?.id
        deliveryAddress.is_default_address = binding.switchDefaultAddress.isChecked

        // Progress and outcome come back through onSubmitAddressStart and the save callbacks
        // below.
        editAddressPresenter.submitAddress(deliveryAddress)
    }

    /**
     * Delete and save share the dark progress overlay. Each of their success and failure callbacks
     * hides it again.
     */
    override fun onDeleteAddressStart() {
        uiHelper.showDarkProgress()
    }

    /**
     * Ends with RESULT_OK, the same as a save, so the result code alone does not tell delete from
     * save.
     */
    override fun onDeleteAddressSuccess() {
        uiHelper.hideDarkProgress()
        setResult(RESULT_OK)
        finish()
    }

    override fun onDeleteAddressFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        L.e(e)
        Utils.showErrorHint(e)
    }

    /**
     * address1 and address2 are joined with no separator. The state loses its province and city
     * suffix characters to match the picker names. The four listed names take the province as
     * city, and any other state takes the city without its suffix, set after the province because
     * of the watcher.
     */
    override fun onGetCurrentLocationSuccess(address: Address) {
        binding.layoutAddressForm.etStreetAddress.setText(address.address1 + address.address2)

        val state2 = address.state
        val state = state2.replace("省", "").replace("市", "")
        binding.layoutAddressForm.etProvince.setText(state)
        when (state) {
            "北京" -> binding.layoutAddressForm.etCityChina.setText("北京")
            "上海" -> binding.layoutAddressForm.etCityChina.setText("上海")
            "重庆" -> binding.layoutAddressForm.etCityChina.setText("重庆")
            "天津" -> binding.layoutAddressForm.etCityChina.setText("天津")
            else -> binding.layoutAddressForm.etCityChina.setText(address.city.replace("市", ""))
        }
    }

    /**
     * Only an error hint is shown, since no progress overlay was opened for the lookup.
     */
    override fun onGetCurrentLocationFailed(e: Throwable) {

        Utils.showErrorHint(e)
    }

    override fun onSubmitAddressStart() {
        uiHelper.showDarkProgress()
    }

    /**
     * Marks the street and city layouts with errors instead of showing a toast.
     */
    override fun onGetAddressFailed() {
        uiHelper.hideDarkProgress()

        binding.layoutAddressForm.layoutStreetAddress.error = getString(R.string.invalid_address)
        binding.layoutAddressForm.layoutCity.error = getString(R.string.invalid_address_check_city)
    }

    override fun onSaveAddressSuccess() {
        uiHelper.hideDarkProgress()

        setResult(RESULT_OK)
        finish()
    }

    override fun onSaveAddressFailed(e: Throwable) {
        uiHelper.hideDarkProgress()

        Utils.showErrorHint(e)
    }

    /**
     * The extra keys double as saved-state keys, so the intent and the bundle share one layout.
     */
    companion object {

        private const val DELIVERY_ADDRESS = "DELIVERY_ADDRESS"
        private const val DELETABLE = "DELETABLE"

        /**
         * Separate request codes let the caller tell a create result from an edit result.
         */
        const val ACTIVITY_REQUEST_CODE_CREATE_DELIVERY_ADDR = 557
        const val ACTIVITY_REQUEST_CODE_MODIFY_DELIVERY_ADDR = 369

        /**
         * The edit entry point, which passes the address and whether delete is offered.
         */
        fun launch(activity: Activity, deliveryAddress: DeliveryAddress, deletable: Boolean) {
            val intent = Intent(activity, EditAddressActivity::class.java)
            intent.putExtra(DELIVERY_ADDRESS, deliveryAddress)
            intent.putExtra(DELETABLE, deletable)
            activity.startActivityForResult(intent,
                ACTIVITY_REQUEST_CODE_MODIFY_DELIVERY_ADDR
            )
        }

        /**
         * The create entry point, which sends no extras. The presenter therefore starts with no
         * address and deletable stays false.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, EditAddressActivity::class.java)
            activity.startActivityForResult(intent,
                ACTIVITY_REQUEST_CODE_CREATE_DELIVERY_ADDR
            )
        }
    }
}
