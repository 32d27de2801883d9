/*
 * Runs the screen for creating a new hangout or editing an existing one. It fills a form from the
 * configured activity defaults and, when a FullActivity extra is present, from that object. It
 * then turns the form back into a FullActivity that the presenter previews, creates or updates.
 * onCreate must load the configured activity before initView, setListeners and initData run,
 * because almost every step reads it. measureLayout records the natural heights of the foldable
 * sections, so the toggle listeners can animate them with foldAnim between zero and those heights.
 * Photos, addresses, topics and descriptions come back through onActivityResult and the view
 * callbacks, which update the fields that generateFullActivity later reads.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityCreateEventBinding
import velbeto.fandine.event.EventCreated
import velbeto.fandine.event.EventUpdate
import velbeto.fandine.helpers.DecimalDigitsInputFilter
import velbeto.fandine.helpers.MaxLengthWatcher
import velbeto.fandine.model.Activity
import velbeto.fandine.model.BonusConfig
import velbeto.fandine.model.FullActivity
import velbeto.fandine.model.SimpleUser
import velbeto.fandine.model.restaurant.Address
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.services.PhotoService
import velbeto.fandine.ui.presenter.CreateEventPresenter
import velbeto.fandine.ui.view.ICreateEventView
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.DateTimePickerDialog
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.transitionseverywhere.TransitionManager
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * create hangout activity
 */
class CreateEventActivity : BaseActivity(), ICreateEventView, View.OnClickListener, OnSeekChangeListener {
    /**
     * View binding inflated in onCreate; every UI access in this class goes through it.
     */
    private lateinit var binding: ActivityCreateEventBinding
    /**
     * Set in onCreate from the app configuration's activity. If the configuration has none,
     * onCreate returns early and this stays uninitialised, which onSaveInstanceState checks before
     * generating a snapshot.
     */
    private lateinit var activity: Activity
    /**
     * The hangout being edited, taken from the launch extra or from restored state. Null means
     * create mode. generateFullActivity mutates this object when it exists instead of building a
     * new one.
     */
    private var fullActivity: FullActivity? = null
    /**
     * URI of a locally taken or cropped photo. When it is non-null, its file path is passed to the
     * presenter alongside the FullActivity, and choosing a recommended photo sets it back to null.
     */
    private var localPhotoUri: Uri? = null
    /**
     * Becomes true once any photo, recommended or local, is picked. generateFullActivity combines
     * it with isEventEdit and localPhotoUri to decide which photo URL to write.
     */
    private var pictureSelected: Boolean = false
    private lateinit var createEventPresenter: CreateEventPresenter
    /**
     * Discard-changes confirmation, built once by showDialog and reused after that.
     */
    private var dialog: AlertDialog? = null
    /**
     * Holds only the most recently inflated category chip; initEventType overwrites it on each
     * loop pass.
     */
    private lateinit var eventTypeView: View
    /**
     * True after the online option is picked, and set from the edited hangout in initData. When
     * true, the restaurant-name check is skipped and a null address is written.
     */
    private var isOnline: Boolean = false
    /**
     * Replaced by the address returned from the location screen. generateFullActivity falls back
     * to the edited hangout's address while this one has no restaurant.
     */
    private var address = Address()
    /**
     * Picker builder created on the first open and reused afterwards. onBackPressed dismisses it
     * while it is showing, and onDestroy drops it.
     */
    private var dateTimeDialog: DateTimePickerDialog.Builder? = null
    /**
     * Set in initData to now plus half an hour, with the seconds dropped. New hangouts cannot
     * start before this time.
     */
    private var currentDate: Date? = null
    private var isEventEdit: Boolean = false
    private var addressBottomSheet: BottomSheetDialog? = null
    /**
     * Index into activity.photos for the recommended photo. It is saved and restored across
     * recreation.
     */
    var selectedPhotoIndex = 0
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private val HALF_AN_HOUR = (30 * 60 * 1000).toInt()
    /**
     * Stays -1 until measured. It serves as the expanded height for the guest stepper, the fee
     * stepper and the phone field.
     */
    private var flobHeight = -1//measured in measureLayout()
    /**
     * Expanded height of the bonus row, animated by the fee toggle.
     */
    private var redPocketHeight = -1
    /**
     * Expanded height of the seek-bar tip, including an extra 16dp.
     */
    private var seekBarTipHeight = -1
    /**
     * Default start time string in FORMAT_TO_MIN. The picker compares the field text against it to
     * tell the untouched default apart from a time the user chose.
     */
    private var firstInTime = ""
    private val FORMAT_TO_MIN = "yyyy-MM-dd HH:mm"
    private val FORMAT_TO_DAY = "yyyy-MM-dd"
    /**
     * Bonus rate taken live from the seek bar. It is written to BonusConfig.rate only when both
     * the fee toggle and the bonus toggle are on.
     */
    private var send_percent = 10
    /**
     * Label of the selected chip, in Chinese or English depending on the locale.
     * generateFullActivity maps it back to the category's en value by matching either language.
     */
    private var category = "ACTIVITY"

    /**
     * Two entry points: without an extra the screen creates a hangout; with a FullActivity under
     * FULLACTIVITY it edits that hangout.
     */
    companion object {
        /**
         * Request code for the login screen. A cancelled result while the user is still logged out
         * closes this screen.
         */
        const val REQUEST_LOGIN = 123
        fun launch(context: android.app.Activity) {
            val intent = Intent(context, CreateEventActivity::class.java)
            context.startActivity(intent)
        }

        fun launch(context: android.app.Activity, fullActivity: FullActivity) {
            val intent = Intent(context, CreateEventActivity::class.java)
            intent.putExtra(FULLACTIVITY, fullActivity)
            context.startActivity(intent)
        }

        const val FULLACTIVITY = "fullActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The form is still built while the login screen is open. onActivityResult finishes this
        // screen if login is cancelled and the user is still logged out.
        if (!AuthService.isUserLoggedIn()) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.putExtra("DIRECT_LOGIN", true)
            startActivityForResult(intent, REQUEST_LOGIN)
        }
        // The presenter is created before any early return, so onDestroy can always call it.
        createEventPresenter = CreateEventPresenter(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding = ActivityCreateEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a configured activity the method returns after the layout is set, leaving the
        // form without data, listeners or an EventBus registration.
        if (GlobalDataService.getInstance().appConfigure.activity != null) {
            activity = GlobalDataService.getInstance().appConfigure.activity!!
        } else {
            return
        }
        fullActivity = intent.getSerializableExtra(FULLACTIVITY) as FullActivity?//create or edit? it's a question
        isEventEdit = fullActivity != null
        // setListeners runs before initData on purpose. In edit mode, initData's setChecked calls
        // then fire the toggle listeners, which animate the collapsed sections open to their
        // measured heights.
        initView()
        setListeners()
        initData()
        // Registers for EventCreated so onEventCreated can close the screen.
        EventBus.getDefault().register(this)
        L.e(binding.stepperGuests.etContent.text.toString())
    }

    /**
     * measures the foldable sections and collapses them
     */
    private fun measureLayout() {
        // An UNSPECIFIED spec lets each view report its natural height, even while it is not laid
        // out yet.
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.stepperGuests.layoutStepper.measure(w, w)
        binding.llSeekBarTip.measure(w, w)
        binding.rlSendRedPackage.measure(w, w)
        //save those three params
        flobHeight = binding.stepperGuests.layoutStepper.measuredHeight
        redPocketHeight = binding.rlSendRedPackage.measuredHeight
        // Adds 16dp to the measured tip height, so the expanded tip leaves that much extra space.
        seekBarTipHeight = binding.llSeekBarTip.measuredHeight + Utils.dp2px(this, 16f)
        // All five foldable views start collapsed. The fee stepper and the phone field reuse the
        // guest stepper's height when they expand.
        binding.llSeekBarTip.layoutParams.height = 0
        binding.stepperGuests.layoutStepper.layoutParams.height = 0
        binding.stepperLottery.layoutStepper.layoutParams.height = 0
        binding.etPhone.layoutParams.height = 0
        binding.rlSendRedPackage.layoutParams.height = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter's cleanup runs before the EventBus subscription is removed.
        createEventPresenter.onDestroy()
        dateTimeDialog = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Back never closes the screen directly. It first closes an open date picker, otherwise it
     * toggles the discard dialog, whose confirm button calls finish.
     */
    override fun onBackPressed() {
        if (dateTimeDialog != null && dateTimeDialog!!.isShow) {
            dateTimeDialog!!.dismiss()
            return
        }
        showDialog()
    }

    private fun initView() {
        initPhoto()
        binding.ivPhoto.apply {
            // Sets a 16:10 photo height from the width minus 24dp. For example, a 1080px width
            // minus 72px gives 1008 × 10 / 16 = 630px, matching the crop aspect ratio.
            layoutParams.height = (FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(
                24f)) * 10 / 16
        }
        // In edit mode the photo already exists, so the edit icon shows from the start.
        if (isEventEdit) {
            binding.ivEdit.visibility = View.VISIBLE
        }
        binding.etTopic.apply {
            requestFocus()
            // Limits the topic to the same maximum length used by the topic template screen.
            addTextChangedListener(MaxLengthWatcher(TextTemplateSelectionActivity.TEXT_MAX_NUM, binding.etTopic))
        }
        binding.stepperGuests.etContent.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            setText(activity.default_num.toString())
            L.e(text.toString())
            // Caps the guest count at five digits, so toInt in checkData and generateFullActivity
            // stays within Int range.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(5))
        }

        binding.stepperLottery.etContent.apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(5, 2))
            // Shows the default fee with two decimals; for example, 5.0 becomes "5.00".
            setText(java.lang.String.format("%.2f", activity.default_per_fee))
        }
        binding.rlFree.visibility = View.VISIBLE
        binding.editor.setMaxHeight(600)
        binding.editor.setPlaceholder(getString(R.string.add_description))
        binding.editor.setPadding(5, 15, 5, 15)
        // Typing in the editor is disabled; the description is changed only through
        // EventDescriptionActivity, opened by btnEdit.
        binding.editor.setInputEnabled(false)
        initEventType()
        // Runs after the fields are filled, so measured heights include their content. It also
        // collapses the foldable sections.
        measureLayout()
    }

    override fun initData() {
        // Adds half an hour, then formats to the minute and parses back, which drops the seconds.
        // For example, 10:12:45 becomes 10:42:45, then "…10:42", then 10:42:00.
        currentDate = Date()
        currentDate!!.time = currentDate!!.time + HALF_AN_HOUR
        firstInTime = DateUtils.formatDate(currentDate, FORMAT_TO_MIN)
        currentDate = DateUtils.parseStringToDateUsingDefaultTimeZone(firstInTime, FORMAT_TO_MIN)
        // Create mode shows both preview and publish. Edit mode hides preview and the divider and
        // turns the second button into save.
        if (!isEventEdit) {
            binding.layoutAction.btnOne.text = getString(R.string.preview)
            binding.layoutAction.btnTwo.text = getString(R.string.publish)
            supportActionBar?.setTitle(R.string.activity_create_hangout)
        } else {
            binding.layoutAction.btnOne.visibility = View.GONE
            binding.layoutAction.viewDivider.visibility = View.GONE
            binding.layoutAction.btnTwo.text = getString(R.string.edit_save)
            supportActionBar?.setTitle(R.string.activity_edit_hangout)
        }
        // Fills the form only when there is a hangout to show, which happens in edit mode.
        if (fullActivity != null) {
            // A local photo takes precedence; otherwise the stored photo URL is shown and the
            // add-photo mask is hidden.
            if (localPhotoUri != null) {
                createEventPresenter.loadLocalPhoto(localPhotoUri!!)
            } else if (isEventEdit || pictureSelected) {
                binding.rlMask.visibility = View.GONE
                Utils.loadImage(mContext, fullActivity!!.photo, binding.ivPhoto, R.drawable.pic_addpic)
            }
            binding.etTopic.setText(fullActivity!!.topic)
            if (fullActivity!!.goods != null)
                // When goods are attached, the first category chip is hidden.
                binding.aceFlexBox.getChildAt(0).visibility = View.GONE

            // The stored category may be either language's value. An unmatched value gives index
            // -1, which falls back to the first chip.
            val type = activity.category!!.firstOrNull {
                it.cn == fullActivity!!.category || it.en == fullActivity!!.category
            }
            val index = activity.category!!.indexOfFirst { it == type }
            selectEventType(if (index < 0) 0 else index)


            // Converts the stored begin time, given in the pattern with literal T and Z, into the
            // minute format the picker and checkData parse.
            if (!TextUtils.isEmpty(fullActivity!!.begin_time))
                binding.etFromTime.setText(DateUtils
                    .formatDate(DateUtils
                        .parseStringToDate(
                            fullActivity!!.begin_time,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        ),
                        FORMAT_TO_MIN
                    ))
            if (!TextUtils.isEmpty(fullActivity!!.end_time))
                binding.etToTime.setText(DateUtils
                    .formatDate(DateUtils
                        .parseStringToDate(
                            fullActivity!!.end_time,
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                        ),
                        FORMAT_TO_MIN
                    ))
            isOnline = fullActivity!!.is_online
            // An online hangout shows the online label and hides the restaurant row. An offline
            // one fills the fields only when its address has a restaurant.
            if (isOnline) {
                binding.rlRestaurantName.visibility = View.GONE
                binding.etLocation.setText(getString(R.string.online_activity))
            } else {
                val address = fullActivity!!.address
                if (address?.restaurant != null) {
                    binding.rlRestaurantName.visibility = View.VISIBLE
                    binding.etRestaurantName.setText(address.restaurant?.restaurant_name)
                    binding.etLocation.setText(address.address1)
                }
            }
            // A num of -1 means no head-count limit; generateFullActivity writes -1 when the
            // toggle is off. Null or -1 leaves the limit toggle off; any other value turns it on.
            binding.tbPeopleNum.isChecked = fullActivity!!.num != null && fullActivity!!.num != -1
            // With the toggle off, the stepper shows the default count, so switching the limit on
            // later starts from that default.
            binding.stepperGuests.etContent.setText((if (binding.tbPeopleNum.isChecked) fullActivity!!.num else activity.default_num).toString())
            // A fee of 0 means free. A charged fee shows its raw float text (12.5 becomes "12.5");
            // otherwise the default fee is shown with two decimals.
            binding.tbPeopleMoney.isChecked = fullActivity!!.per_fee != 0f
            binding.stepperLottery.etContent.setText(if (binding.tbPeopleMoney.isChecked) fullActivity!!.per_fee?.toString() else String.format(
                    "%.2f",
                    activity.default_per_fee
                ))
            // Ensures a config exists before its bonus flag and rate are copied into the toggle
            // and seek bar.
            if (fullActivity!!.bonus_config == null)
                fullActivity!!.bonus_config = BonusConfig()
            val config = fullActivity!!.bonus_config!!
            binding.tbSendRedPackage.isChecked = config.is_bonus
            binding.seekBarTip.setProgress(config.rate.toFloat())
            // The rich HTML description is preferred; the plain introduction is used only when it
            // is empty.
            if (TextUtils.isEmpty(fullActivity!!.rich_introduction)) {
                binding.editor.html = fullActivity!!.introduction
            } else {
                binding.editor.html = fullActivity!!.rich_introduction
            }
            // A non-empty description changes the button label to continue editing.
            if (!TextUtils.isEmpty(binding.editor.html)) {
                binding.btnEdit.text = getString(R.string.continue_editing)
            } else {
                binding.btnEdit.text = ""
            }
            binding.tbPromotion.isChecked = fullActivity!!.is_public
            // Only non-empty contact info turns the phone toggle on; its listener then expands the
            // phone field.
            if (!TextUtils.isEmpty(fullActivity!!.contact_info)) {
                binding.tbPhoneNumber.isChecked = true
                binding.etPhone.setText(fullActivity!!.contact_info)
            }
        }
    }

    private fun initPhoto() {
        val default_background_photo = activity.default_background_photo
        // Shows the configured default background first; initData or a later pick may replace it.
        Utils.loadImage(mContext, default_background_photo, binding.ivPhoto, R.drawable.pic_addpic)
    }

    private fun initEventType() {
        // Inflates one chip per category, in list order. The first chip starts highlighted and the
        // rest are outlined grey.
        val categoryList = activity.category!!
        for ((categoryIndex, category) in categoryList.withIndex()) {
            eventTypeView =
                LayoutInflater.from(this).inflate(R.layout.view_history_text, binding.aceFlexBox, false)
            val tvEventType = eventTypeView.findViewById<TextView>(R.id.tv_history)
            // The locale decides the label. selectEventType stores this label, which is why
            // generateFullActivity matches both cn and en.
            tvEventType.text = if(Utils.isChineseEnv()) category.cn else category.en
            if (categoryIndex == 0) {
                eventTypeView.background = ContextCompat
                    .getDrawable(mContext, R.drawable.item_background_solid_red)
                tvEventType.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
                binding.aceFlexBox.addView(eventTypeView)
            } else {
                eventTypeView.background = ContextCompat
                    .getDrawable(mContext, R.drawable.item_background_stroke_gray)
                binding.aceFlexBox.addView(eventTypeView)
            }
            // Looks up the chip's position when it is clicked, so the index passed matches the
            // category list order.
            eventTypeView.setOnClickListener { view -> selectEventType(binding.aceFlexBox.indexOfChild(view)) }
        }
    }

    /**
     * show date and time picker
     */
    private fun showDateTimePicker(editText: EditText, selectTime: String, isFrom: Boolean) {
        // For edits the earliest allowed time is now. For new hangouts it is currentDate + 4 min
        // 59 s; for example, 10:42:00 gives 10:46:59.
        val minDate = Date()
        if (!isEventEdit)
            minDate.time = currentDate!!.time + 4 * 60 * 1000 + 59 * 1000
        // Format, colour, title and mustBeOnFuture are set only on the first open. Default date
        // and minimum range are reset on every call.
        if (dateTimeDialog == null) {
            dateTimeDialog = DateTimePickerDialog.Builder(this)
            dateTimeDialog!!.setDayFormatter(SimpleDateFormat(FORMAT_TO_DAY)).minDateRange(minDate)
                .mainColor(ContextCompat.getColor(this, R.color.colorAccent))
                .title(getString(R.string.choose_pick_up_time)).mustBeOnFuture()
        }
        // The start field still holds the untouched default, so the picker opens at the earliest
        // allowed time.
        if (selectTime == firstInTime && isFrom) {
            dateTimeDialog!!.defaultDate(minDate).minDateRange(minDate)
        } else if (selectTime != firstInTime && isFrom) {
            dateTimeDialog!!.defaultDate(DateUtils
                .parseStringToDateUsingDefaultTimeZone(
                    selectTime,
                    FORMAT_TO_MIN
                )).minDateRange(minDate)
        } else if (!isFrom) {
            // For the end field, selectTime is the start text, or firstInTime when the start is
            // empty. The picker opens at the existing end time if there is one.
            val minDate2 = DateUtils.parseStringToDateUsingDefaultTimeZone(selectTime, FORMAT_TO_MIN)
            minDate2.time = minDate2.time + 5 * 60 * 1000 - 1
            val defaultDate = if (TextUtils.isEmpty(binding.etToTime.text.toString())) {
                minDate2    //minDate2 是开始时间+5分钟-1毫秒
            } else {
                DateUtils
                    .parseStringToDateUsingDefaultTimeZone(binding.etToTime.text.toString(), FORMAT_TO_MIN)
            }
            dateTimeDialog!!.defaultDate(defaultDate).minDateRange(minDate2)
        }
        // setShow(false) marks the picker closed for onBackPressed. New hangouts reject times
        // before currentDate with a toast and leave the field unchanged.
        dateTimeDialog!!.listener {
            dateTimeDialog!!.setShow(false)
            if (!isEventEdit && it.time < currentDate!!.time) {
                Toast.makeText(this, getString(R.string.half_an_hour), Toast.LENGTH_SHORT).show()
                return@listener
            }
            editText.setText(DateUtils.formatDate(it, FORMAT_TO_MIN))
        }.display()
    }

    override fun setListeners() {
        // All plain clicks go to onClick, which dispatches on the view id.
        binding.ivEdit.setOnClickListener(this)
        binding.etFromTime.setOnClickListener(this)
        binding.etToTime.setOnClickListener(this)
        binding.etLocation.setOnClickListener(this)
        binding.btnEdit.setOnClickListener(this)
        binding.layoutAction.btnOne.setOnClickListener(this)
        binding.layoutAction.btnTwo.setOnClickListener(this)
        binding.ivSelectTopic.setOnClickListener(this)
        binding.activityResult.setOnClickListener(this)
        binding.ibtnClear.setOnClickListener(this)
        binding.ibtnToTime.setOnClickListener(this)
        binding.ivPhoto.setOnClickListener(this)
        binding.seekBarTip.setOnSeekChangeListener(this)
        binding.ivPlanHelp.setOnClickListener(this)
        binding.llAddThemeImage.setOnClickListener(this)
        // The stepper buttons let the presenter change the field text in place: integers for
        // guests, decimals for the fee.
        binding.stepperGuests.btnMinus.setOnClickListener {
            createEventPresenter.minusInt(binding.stepperGuests.etContent)
        }
        binding.stepperGuests.btnPlus.setOnClickListener {
            createEventPresenter.plusInt(binding.stepperGuests.etContent)
        }
        binding.stepperLottery.btnMinus.setOnClickListener {
            createEventPresenter.minusDouble(binding.stepperLottery.etContent)
        }
        binding.stepperLottery.btnPlus.setOnClickListener {
            createEventPresenter.plusDouble(binding.stepperLottery.etContent)
        }
        binding.tbPeopleNum.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Expanding the guest stepper hides the "any" label; collapsing it shows the label
                // again.
                foldAnim(binding.stepperGuests.layoutStepper, 0, 1, flobHeight)
                binding.tvAny.visibility = View.GONE
            } else {
                foldAnim(binding.stepperGuests.layoutStepper, 1, 0, flobHeight)
                binding.tvAny.visibility = View.VISIBLE
            }
        }
        binding.tbPeopleMoney.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Turning the fee on opens the fee stepper and the bonus row, and the rate tip
                // only if the bonus is already on. Turning it off collapses all three.
                foldAnim(binding.stepperLottery.layoutStepper, 0, 1, flobHeight)
                foldAnim(binding.rlSendRedPackage, 0, 1, redPocketHeight)
                if (binding.tbSendRedPackage.isChecked)
                    foldAnim(binding.llSeekBarTip, 0, 1, seekBarTipHeight)
                binding.tvFree.visibility = View.GONE
            } else {
                foldAnim(binding.stepperLottery.layoutStepper, 1, 0, flobHeight)
                foldAnim(binding.rlSendRedPackage, 1, 0, redPocketHeight)
                foldAnim(binding.llSeekBarTip, 1, 0, seekBarTipHeight)
                binding.tvFree.visibility = View.VISIBLE
            }
        }
        // The bonus toggle only shows or hides the rate tip. Whether the rate is used is decided
        // in generateFullActivity.
        binding.tbSendRedPackage.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                foldAnim(binding.llSeekBarTip, 0, 1, seekBarTipHeight)
            } else {
                foldAnim(binding.llSeekBarTip, 1, 0, seekBarTipHeight)
            }
        }
        binding.tbPhoneNumber.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The phone field expands to the same measured height as the guest stepper.
                foldAnim(binding.etPhone, 0, 1, flobHeight)
                binding.tvConfidentiality.visibility = View.GONE
            } else {
                foldAnim(binding.etPhone, 1, 0, flobHeight)
                binding.tvConfidentiality.visibility = View.VISIBLE
            }
        }
        binding.etRestaurantName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                TransitionManager.beginDelayedTransition(binding.rlRestaurantName)
                // The clear button appears only while the restaurant name is non-empty. INVISIBLE
                // keeps its layout space.
                binding.ibtnClear.visibility = if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        })
        binding.etToTime.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                TransitionManager.beginDelayedTransition(binding.rlToTime)
                // Same rule for the end-time clear button, which empties the optional end time.
                binding.ibtnToTime.visibility = if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun selectEventType(index: Int) {
        // Resets every chip to grey before highlighting one. index must be a valid child position.
        for (i in 0 until binding.aceFlexBox.childCount) {
            binding.aceFlexBox.getChildAt(i).background = ContextCompat
                .getDrawable(mContext, R.drawable.item_background_stroke_gray)
            binding.aceFlexBox.getChildAt(i).findViewById<TextView>(R.id.tv_history)
                .setTextColor(ContextCompat.getColor(mContext, R.color.textColorPrimary))
        }
        val view = binding.aceFlexBox.getChildAt(index)
        view.background = ContextCompat.getDrawable(mContext, R.drawable.item_background_solid_red)
        view.findViewById<TextView>(R.id.tv_history)
            .setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent))
        // The highlighted chip's label becomes the category read by generateFullActivity.
        category = view.findViewById<TextView>(R.id.tv_history).text.toString()
    }

    private fun generateFullActivity(): FullActivity {
        // Edits mutate the existing object; creation builds a new one.
        val fullActivity: FullActivity = fullActivity ?: FullActivity()
        // Photo choice: create with no pick uses the default background. Create with a pick, or
        // edit with a pick, and no local URI uses photos[selectedPhotoIndex]. Edit without a pick
        // keeps the old URL. When a local URI exists the field is left alone and the file path is
        // passed separately.
        if (!isEventEdit && !pictureSelected) {
            fullActivity.photo =  activity.default_background_photo
        }else if((!isEventEdit && localPhotoUri == null) || (isEventEdit && pictureSelected && localPhotoUri == null))
        {
            val photos = activity.photos!!
            fullActivity.photo = photos[selectedPhotoIndex]
        }
        fullActivity.topic = binding.etTopic.text.toString()
        // Maps the chip label back to the category, which must match one entry, and stores its en
        // value.
        val type = activity.category!!.firstOrNull {
            it.cn == category || it.en == category
        }
        fullActivity.category = type!!.en!!
        // Parses the field in the default time zone and converts it to GMT. An empty field clears
        // the time.
        if (!TextUtils.isEmpty(binding.etFromTime.text.toString())) {
            fullActivity.begin_time = DateUtils
                .turnLocalTimeToGMT(
                    DateUtils.parseStringToDateUsingDefaultTimeZone(
                        binding.etFromTime.text.toString(),
                        FORMAT_TO_MIN
                    ).time
                )
        } else {
            fullActivity.begin_time = null
        }
        if (!TextUtils.isEmpty(binding.etToTime.text.toString())) {
            fullActivity.end_time = DateUtils
                .turnLocalTimeToGMT(
                    DateUtils.parseStringToDateUsingDefaultTimeZone(
                        binding.etToTime.text.toString(),
                        FORMAT_TO_MIN
                    ).time
                )
        } else {
            fullActivity.end_time = null
        }
        fullActivity.is_online = isOnline
        // Online hangouts carry no address. Offline ones reuse the stored address when no
        // restaurant was picked this session.
        if (isOnline) {
            fullActivity.address = null
        } else {
            if (address.restaurant == null && fullActivity.address != null) {
                address = fullActivity.address!!
            }
            if (address.restaurant != null) {
                // A restaurant name edited in the field is written back into the chosen
                // restaurant.
                address.restaurant!!.restaurant_name = binding.etRestaurantName.text.toString()
            }
            fullActivity.address = address
        }
        // Empty steppers are refilled with "1" and "1.0" before parsing, so toInt and toFloat do
        // not see empty text.
        if (TextUtils.isEmpty(binding.stepperGuests.etContent.text)) {
            binding.stepperGuests.etContent.setText("1")
        }
        if (TextUtils.isEmpty(binding.stepperLottery.etContent.text)) {
            binding.stepperLottery.etContent.setText("1.0")
        }
        // A disabled limit is written as -1 and a free hangout as a fee of 0.
        if (!binding.tbPeopleNum.isChecked) {
            fullActivity.num = -1
        } else {
            fullActivity.num = binding.stepperGuests.etContent.text.toString().toInt()
        }
        if (!binding.tbPeopleMoney.isChecked) {
            fullActivity.per_fee = 0f
        } else {
            fullActivity.per_fee = binding.stepperLottery.etContent.text.toString().toFloat()
        }
        if (binding.tbPhoneNumber.isChecked) {
            val phoneNumber = binding.etPhone.text.toString()
            fullActivity.contact_info = phoneNumber
        } else {
            fullActivity.contact_info = null
        }
        // Both the plain text and the HTML of the description are sent.
        fullActivity.introduction = binding.editor.text
        fullActivity.rich_introduction = binding.editor.html
        val user = AuthService.getInstance().user
        // The organiser is the currently logged-in user, taken from AuthService.
        fullActivity.user = SimpleUser(user.id, user.dispName, user.avatarPath)
        fullActivity.is_public = binding.tbPromotion.isChecked
        // A fresh config is built each time, so is_bonus is true only when the fee and bonus
        // toggles are both on. The rate keeps the BonusConfig default unless the bonus applies.
        var bonusConfig = BonusConfig()
        if (binding.tbPeopleMoney.isChecked) {
            bonusConfig.is_bonus = binding.tbSendRedPackage.isChecked
            if (bonusConfig.is_bonus) {
                bonusConfig.rate = send_percent
            }
        } else {
            bonusConfig.is_bonus = false
        }
        fullActivity.bonus_config = bonusConfig
        return fullActivity
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button asks for confirmation. Every item is reported as handled.
        when (item.itemId) {
            android.R.id.home -> showDialog()
            else -> {
            }
        }
        return true
    }

    private fun showDialog() {
        // The first call builds and shows the dialog. Later calls dismiss it if it is showing,
        // otherwise show it again.
        if (dialog == null) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.forgive_edit))
            builder.setPositiveButton(R.string.confirm) { _, _ -> finish() }
            builder.setNegativeButton(R.string.cancel) { _, _ -> }
            dialog = builder.show()
        } else if (dialog!!.isShowing) {
            dialog!!.dismiss()
        } else dialog!!.show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.activity_result -> {
                openActivityRule()
            }
            R.id.btn_edit -> {
                // Opens the description editor with the configured introduction templates and the
                // current HTML, or "" if there is none.
                EventDescriptionActivity.launch(
                    this,
                    activity.introductions!!,
                    if (binding.editor.html == null) "" else binding.editor.html,
                    1
                )
            }
            R.id.btn_one -> {
                showPreview()
            }
            R.id.btn_two -> {
                // The second button publishes in create mode and saves in edit mode.
                if (!isEventEdit) createActivity() else upDateActivity()
            }
            R.id.et_from_time -> {
                // An empty start field opens the picker at the default first time.
                if (TextUtils.isEmpty(binding.etFromTime.text.toString())) {
                    showDateTimePicker(binding.etFromTime, firstInTime, true)
                } else {
                    showDateTimePicker(binding.etFromTime, binding.etFromTime.text.toString(), true)
                }
            }
            R.id.et_location -> {
                // Builds the address sheet once. Its three options send their clicks back to this
                // method.
                if (addressBottomSheet == null) {
                    val view = View.inflate(this, R.layout.bottom_sheet_event_address, null)
                    addressBottomSheet = Utils.getBottomSheetDialog(this, view)
                    view.findViewById<TextView>(R.id.tv_input_address).setOnClickListener(this)
                    view.findViewById<TextView>(R.id.tv_online_activity).setOnClickListener(this)
                    view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
                }
                addressBottomSheet?.show()
            }
            R.id.et_to_time -> {
                // The end picker's lower bound derives from the start text, or from the default
                // when the start is empty.
                if (TextUtils.isEmpty(binding.etFromTime.text.toString())) {
                    showDateTimePicker(binding.etToTime, firstInTime, false)
                } else {
                    showDateTimePicker(binding.etToTime, binding.etFromTime.text.toString(), false)
                }
            }
            R.id.ibtn_clear -> binding.etRestaurantName.setText("")
            R.id.ibtn_to_time -> binding.etToTime.setText("")
            // All three photo views open the chooser with the recommended photos and the current
            // selection.
            R.id.iv_photo, R.id.iv_edit, R.id.ll_add_theme_image -> {
                ViewUtils.hiddenKeyBoard(this)
                PhotoService.getInstance().showPhotoChooserSheetWithRecommend(
                    this,
                    binding.bottomsheet,
                    activity.photos,
                    selectedPhotoIndex
                )
            }
            R.id.iv_plan_help -> Utils.buildDialogConfirm(
                this,
                getString(R.string.promotion_plan_tip),
                getString(R.string.confirm),
                null,
                null
            ).show()
            R.id.iv_select_topic -> {
                TextTemplateSelectionActivity.launch(
                    this,
                    activity.topics!!,
                    binding.etTopic.text.toString(), 0
                )
            }
            R.id.tv_cancel -> {
                addressBottomSheet?.dismiss()
            }
            // Offline is set before the location screen opens. The chosen address arrives through
            // onActivityResult.
            R.id.tv_input_address -> {
                isOnline = false
                CreateEventLocationActivity.launch(this)
                addressBottomSheet?.dismiss()
            }
            R.id.tv_online_activity -> {
                // Online mode fills the location text, which satisfies checkData's location check,
                // and hides the restaurant row.
                isOnline = true
                binding.etLocation.setText(getString(R.string.online_activity))
                binding.rlRestaurantName.visibility = View.GONE
                addressBottomSheet?.dismiss()
            }
        }
    }

    private fun openActivityRule() {
        val intent = Intent(this, WebViewActivity::class.java)
        // Shows the rules page from the configured base URL in the in-app web view.
        intent.putExtra(WebViewActivity.TITLE, getString(R.string.hangout_rule))
        intent.putExtra(
            WebViewActivity.URL,
            GlobalDataService.getInstance().appConfigure.new_yueba_url + "splash?mode=light"
        )
        startActivity(intent)
    }

    private fun createActivity() {
        // Validation runs before the confirm dialog. The fast double-click guard keeps repeated
        // taps from submitting twice.
        if (!checkData()) return

        Utils.buildDialogConfirm(
            this,
            getString(R.string.publish_event),
            getString(R.string.confirm_publish),
            getString(R.string.confirm),
            getString(R.string.cancel)
        ) { _, _ ->
            if (ViewUtils.isFastDoubleClick())
                return@buildDialogConfirm
            createEventPresenter.createActivity(
                generateFullActivity(), if (localPhotoUri != null)
                    PhotoService.getInstance().getPath(localPhotoUri!!)
                else
                    null
            )
        }.show()
    }

    private fun upDateActivity() {
        // Same flow as createActivity, except that it calls the presenter's update path.
        if (!checkData()) return

        Utils.buildDialogConfirm(
            this,
            getString(R.string.update_event),
            getString(R.string.confirm_edit_hangout),
            getString(R.string.confirm),
            getString(R.string.cancel)
        ) { _, _ ->
            if (ViewUtils.isFastDoubleClick())
                return@buildDialogConfirm
            createEventPresenter.upDateActivity(
                generateFullActivity(),
                if (localPhotoUri != null)
                    PhotoService.getInstance().getPath(localPhotoUri!!)
                else
                    null
            )
        }.show()
    }

    private fun showPreview() {
        // Preview validates and then sends without a confirmation dialog.
        if (!checkData()) return
        createEventPresenter.showPreview(generateFullActivity(), if (localPhotoUri != null)
            PhotoService.getInstance().getPath(localPhotoUri!!)
        else
            null)
    }

    private fun checkData(): Boolean {
        // Checks run in order and stop at the first failure, which shows a toast and returns
        // false.
        if (TextUtils.isEmpty(binding.etTopic.text.toString().trim())) {
            Utils.toast(R.string.topic_tip)
            return false
        }
        if (TextUtils.isEmpty(binding.etFromTime.text.toString())) {
            Utils.toast(R.string.start_time_not_empty)
            return false
        }
        // The end time is optional, but when set it must be strictly after the start; equal times
        // are rejected.
        if (!TextUtils.isEmpty(binding.etToTime.text.toString())) {
            val startTime = DateUtils
                .parseStringToDate(binding.etFromTime.text.toString(), FORMAT_TO_MIN)
            val toTime = DateUtils
                .parseStringToDate(binding.etToTime.text.toString(), FORMAT_TO_MIN)
            if (startTime.time >= toTime.time) {
                Utils.toast(R.string.end_time_not_right)
                return false
            }
        }
        // The online label also fills this field, so online hangouts pass here.
        if (TextUtils.isEmpty(binding.etLocation.text)) {
            Utils.toast(R.string.address_cant_empty)
            return false
        }
        // Guest count must be at least 1 only when the limit toggle is on.
        if (binding.tbPeopleNum.isChecked) {
            if (TextUtils.isEmpty(binding.stepperGuests.etContent.text)) {
                Utils.toast(R.string.head_count_tip)
                return false
            }
            if (binding.stepperGuests.etContent.text.toString().toInt() < 1) {
                Utils.toast(R.string.head_count_tip)
                return false
            }
        }
        // A charged fee must be at least 1. The field is scrolled toward mid-screen: for example,
        // y 1500 + bar 72 − 2000/2 = 572.
        if (binding.tbPeopleMoney.isChecked && (TextUtils.isEmpty(binding.stepperLottery.etContent.text) || binding.stepperLottery.etContent.text.toString().toFloat() < 1)) {
            Utils.toast(R.string.event_lottery_tip)
            val scrollY =
                ViewUtils.getY(binding.stepperLottery.etContent) + ViewUtils.getSystemBarHeight() - FanDineApplication.getDeviceHeight() / 2
            binding.nestedScrollView.scrollY = scrollY.toInt()
            binding.stepperLottery.etContent.requestFocus()
            ViewUtils.showKeyBoard(binding.stepperLottery.etContent)
            return false
        }
        // Offline hangouts also need a restaurant name.
        if (!isOnline) {
            if (TextUtils.isEmpty(binding.etRestaurantName.text.toString().trim())) {
                Utils.toast(R.string.address_cant_empty)
                return false
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK and cancelled results are handled; other result codes are ignored.
        when (resultCode) {
            android.app.Activity.RESULT_OK -> when (requestCode) {
                // picked from gallery
                2 -> startCropImage(data!!.data)
                // photo taken with the camera
                1 -> {
                    val photoUri = PhotoService.getInstance().lastPhotoUri
                    // Revokes the URI permissions granted for camera capture before handing the
                    // URI to the cropper.
                    revokeUriPermission(photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    startCropImage(photoUri)
                }
                UCrop.REQUEST_CROP -> {
                    // The cropped file URI goes to the presenter to load.
                    val resultUri = UCrop.getOutput(data!!)
                    createEventPresenter.loadLocalPhoto(resultUri!!)
                }
                // address chosen
                2112 -> {
                    // The returned address is expected to have a restaurant. The cursor moves to
                    // the end of its name.
                    address = data!!.getSerializableExtra("address") as Address
                    binding.rlRestaurantName.visibility = View.VISIBLE
                    binding.etRestaurantName.setText(address.restaurant!!.restaurant_name)
                    binding.etRestaurantName.setSelection(binding.etRestaurantName.text.toString().length)
                    binding.etLocation.setText(address.address1)
                }
                // edited topic or description
                11 -> {
                    // content_type 0 updates the topic and any other value updates the
                    // description. A missing content string is ignored.
                    val content = data!!.getStringExtra("content")
                    when (data.getIntExtra("content_type", 0)) {
                        0 -> if (content != null) {
                            onTopicEdited(content)
                        }
                        else -> if (content != null) {
                            onDescriptionEdited(content)
                        }
                    }
                }
                // recommended photo chosen
                3 -> {
                    // A missing index falls back to the first recommended photo.
                    onPictureSelectedFromRecommend(data!!.getIntExtra("selectedPhotoIndex", 0))
                }
            }
            android.app.Activity.RESULT_CANCELED -> {
                // A cancel from other screens does nothing; only a cancelled login with no
                // logged-in user closes the form.
                if (requestCode == REQUEST_LOGIN && !AuthService.isUserLoggedIn()) {
                    finish()
                }
            }
        }
    }

    private fun startCropImage(photoUri: Uri?) {
        // Every crop writes to the same cache file, replacing the previous one.
        val destinationUri = Uri.fromFile(File(cacheDir, "sampleCropImage.jpeg"))
        val options = UCrop.Options()
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.textColorPrimary))
        options.setHideBottomControls(true)
        // Only scaling is allowed, and the grid lines are hidden.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
        options.setCropGridColumnCount(0)
        options.setCropGridRowCount(0)
        // Nothing happens for a null URI. Height is computed as width / 16 × 10 with integer
        // division first: 1080 / 16 = 67, × 10 = 670.
        if (photoUri != null) {
            UCrop.of(photoUri, destinationUri)
                .withAspectRatio(16f, 10f)
                .withOptions(options)
                .withMaxResultSize(
                    FanDineApplication.getDeviceWidth(),
                    FanDineApplication.getDeviceWidth() / 16 * 10
                )
                .start(this)
        }
    }

    /**
     * Runs after onCreate, so it only refills fields; the keys match those written in
     * onSaveInstanceState.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        fullActivity =
            savedInstanceState.getSerializable(FULLACTIVITY) as FullActivity?//create or edit? it's a question
        localPhotoUri = savedInstanceState.getParcelable("localPhotoUri")
        pictureSelected = savedInstanceState.getBoolean("pictureSelected")
        isEventEdit = savedInstanceState.getBoolean("isEventEdit")
        selectedPhotoIndex = savedInstanceState.getInt("selectedPhotoIndex")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A snapshot of the current form is saved only when activity is set, because
        // generateFullActivity reads it.
        if (::activity.isInitialized) {
            outState.putSerializable(FULLACTIVITY, generateFullActivity())
        }
        outState.putParcelable("localPhotoUri", localPhotoUri)
        outState.putBoolean("pictureSelected", pictureSelected)
        outState.putBoolean("isEventEdit", isEventEdit)
        outState.putInt("selectedPhotoIndex", selectedPhotoIndex)
        super.onSaveInstanceState(outState)
    }

    /**Animation used to change the height of a view
     * @param v the view whose height will change
     * @param start the original scale
     * @param end the target scale
     */
    private fun foldAnim(v: View, start: Int, end: Int, height: Int) {
        // Animates a fraction from start to end over 300 ms and sets height × fraction; for
        // example, 200px at 0.5 gives 100px.
        val valueAnimator: ValueAnimator = ValueAnimator.ofFloat(start.toFloat(), end.toFloat())
        valueAnimator.duration = 300L
        valueAnimator.addUpdateListener { animation ->
            val value: Float = animation.animatedValue as Float
            val layoutParams: ViewGroup.LayoutParams = v.layoutParams
            layoutParams.height = (height * value).toInt()
            // Reassigning the layout params triggers a new layout with the updated height.
            v.layoutParams = layoutParams
        }
        valueAnimator.start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCreated(event: EventCreated) {
        finish()
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
    }

    override fun onSeeking(seekParams: SeekParams?) {
        // Follows the slider live, so the last seeked value is the rate that gets sent.
        send_percent = seekParams!!.progress
    }

    override fun onPreviewShownSuccess(activityString: String) {
        uiHelper.hideDarkProgress()
        // Opens the preview page, passing the serialized hangout string along with it.
        ViewUtils.launchUrlWithExtraJs(
            this, R.string.preview, GlobalDataService
                .getInstance().appConfigure.new_yueba_url + "event?action=preview", activityString, null
        )
    }

    override fun onPreviewShownFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    override fun onCreateActivityStart() {
        uiHelper.showDarkProgress()
    }

    override fun onCreateActivitySuccess(id: String, fullActivity: FullActivity) {
        uiHelper.hideDarkProgress()
        // Notifies subscribers, opens the new hangout's page built from its id, launches the
        // success screen and then finishes.
        EventBus.getDefault().post(EventCreated())
        val url = String
            .format(GlobalDataService.getInstance().appConfigure.new_yueba_url + "event/%s", id)
        ViewUtils
            .launchUrlWithExtraJs(this, R.string.hangout_title, url, null, fullActivity)
        CreateEventSuccessActivity.launch(this, fullActivity, url)
        finish()
    }

    override fun onCreateActivityFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    override fun onUpdateActivityStart() {
        uiHelper.showDarkProgress()
    }

    override fun onUpdateActivitySuccess(fullActivity: FullActivity) {
        uiHelper.hideDarkProgress()
        // Notifies subscribers of the edit and closes the form.
        EventBus.getDefault().post(EventUpdate())
        finish()
    }

    override fun onUpdateActivityFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        Utils.showErrorHint(e)
    }

    override fun onTopicEdited(content: String) {
        binding.etTopic.setText(content)
        // Moves the cursor to the end of the inserted topic.
        binding.etTopic.setSelection(content.length)
    }

    override fun onDescriptionEdited(content: String) {
        // An empty description restores the placeholder and clears the button label; the HTML is
        // set in both cases.
        if (!TextUtils.isEmpty(content)) {
            binding.btnEdit.text = getString(R.string.continue_editing)
        } else {
            binding.editor.setPlaceholder(getString(R.string.add_description))
            binding.btnEdit.text = ""
        }
        binding.editor.html = content
    }

    override fun onPictureSelectedFromRecommend(selected_index: Int) {
        // Clearing the local URI makes generateFullActivity use photos[selected_index] and send no
        // file path.
        localPhotoUri = null
        selectedPhotoIndex = selected_index
        val photos = activity.photos!!
        val photo = photos[selectedPhotoIndex]
        Utils.loadImage(mContext, photo, binding.ivPhoto, R.drawable.bg_placeholder)
        pictureSelected = true
        binding.ivEdit.visibility = View.VISIBLE
        binding.rlMask.visibility = View.GONE
    }

    override fun onPictureTakenOrChoseFromGallery(uri: Uri) {
        // The local URI is kept for upload as a file path; the FullActivity photo URL is not
        // changed here.
        localPhotoUri = uri
        Utils.loadImage(mContext, uri, binding.ivPhoto, R.drawable.bg_placeholder)
        pictureSelected = true
        binding.ivEdit.visibility = View.VISIBLE
        binding.rlMask.visibility = View.GONE
    }
}
