/*
 * Hosts a rich-text editor for an event description: launch starts it for a result, initData loads
 * the CONTENT extra into the editor and keeps a copy, and the confirm menu item returns the
 * current content. Toolbar buttons flip the bold, italic and underline flags and open bottom
 * sheets for text colour and font size, and the decoration-change listener keeps pushing those
 * choices back into the editor. Image insertion opens PhotoService's chooser sheet; results on
 * request codes 1 and 2 are cropped with UCrop, and the cropped file's path goes to the
 * presenter's uploadImg. Back and home leave at once when the html is unchanged and otherwise ask
 * for confirmation first.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityEventDescriptionBinding
import velbeto.fandine.services.PhotoService
import velbeto.fandine.ui.presenter.EventDescriptionPresenter
import velbeto.fandine.ui.view.IEventDescriptionView
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import velbeto.fandine.view.CircleView
import velbeto.fandine.view.RadioGroupEx
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.yalantis.ucrop.UCrop
import java.io.File
import jp.wasabeef.richeditor.RichEditor

class EventDescriptionActivity : BaseActivity(), IEventDescriptionView,
    View.OnClickListener {
    private lateinit var binding: ActivityEventDescriptionBinding
    /**
     * Built on the first exit with unsaved changes and reused by later calls, so one dialog
     * instance is shown again rather than stacking new ones.
     */
    private var exitDialog: Dialog? = null
    /**
     * Snapshot of the html loaded in initData; showExitDialog compares the editor's current html
     * against it to decide whether to ask before finishing.
     */
    private lateinit var originalContent: String
    /**
     * Value returned on confirm: it starts as the loaded html, follows every text change, and is
     * forced to "" when the editor holds only markup.
     */
    private lateinit var content: String
    private lateinit var eventDescriptionPresenter: EventDescriptionPresenter
    private lateinit var colorView: View
    /**
     * Chosen text colour as an ARGB int; the decoration listener matches its hex form against the
     * editor state and re-applies it on a mismatch.
     */
    private var color: Int = Color.BLACK
    private lateinit var fontSizeView: View
    /**
     * Editor size step: the font-size sheet sets 5, 4, 3 or 2 for super, large, middle and small,
     * and the default 3 matches middle.
     */
    private var fontSize: Int = 3
    private val iconSelectedColor = Color.BLACK
    private val iconUnSelectColor = Color.parseColor("#CDCDCD")
    /**
     * These three flags hold the styles the user toggled; the decoration listener calls the editor
     * toggles whenever the editor's reported types disagree with them.
     */
    private var isBold = false
    private var isItalic = false
    private var isUnderLine = false
    /**
     * Set by the first text change; onPictureTakenOrChoseFromGallery focuses the editor only while
     * it is still false.
     */
    private var isFocus = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventDescriptionBinding.inflate(layoutInflater)
        supportActionBar?.setTitle(R.string.description)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(binding.root)
        eventDescriptionPresenter = EventDescriptionPresenter(this)
        // initViews must run before initListener, because it assigns the lateinit colorView and
        // fontSizeView that initListener reads; reading them earlier would throw.
        initViews()
        initListener()
        initData()
    }

    override fun initViews() {
        binding.editor.setPadding(20, 20, 20, 20)
        binding.editor.setPlaceholder(getString(R.string.insert_text_here))
        binding.editor.setTextColor(R.color.rich_font_color15)
        binding.editor.setFontSize(fontSize)
        color = ContextCompat.getColor(this, R.color.rich_font_color15)
        binding.editor.setTextColor(color)
        changeColor(binding.actionTxtColor, color)
        // Colour and font-size sheets are inflated once here and reused each time the bottom sheet
        // shows them, so their checked state and markers persist between openings.
        colorView = View.inflate(
            this,
            R.layout.sheet_bottom_color, null
        )
        (colorView.findViewById<View>(R.id.default_color) as CircleView).setChecked(true)
        fontSizeView = View.inflate(
            this,
            R.layout.sheet_bottom_font_size, null
        )
        // Runs 300 ms later on the UI thread, focusing the editor, opening the keyboard and
        // putting the caret after the existing text.
        FanDineApplication.getAppContext().runOnUiThreadDelay({
            binding.editor.focusEditor()
            ViewUtils.showKeyBoard(binding.editor)
            binding.editor.moveToEnd()
        }, 300)
    }

    private fun initListener() {
        (colorView.findViewById<View>(R.id.radio_group) as RadioGroupEx).setOnChildClickListener { v: View ->
            color = (v as CircleView).color
            binding.editor.setTextColor(color)
            binding.editor.refreshState()
            changeColor(binding.actionTxtColor, color)
            if (binding.bottomSheet.isSheetShowing) {
                binding.bottomSheet.dismissSheet()
            }
        }
        fontSizeView.findViewById<View>(R.id.font_size_super).setOnClickListener(this)
        fontSizeView.findViewById<View>(R.id.font_size_large).setOnClickListener(this)
        fontSizeView.findViewById<View>(R.id.font_size_middle).setOnClickListener(this)
        fontSizeView.findViewById<View>(R.id.font_size_small).setOnClickListener(this)
        binding.actionBold.setOnClickListener(this)
        binding.actionItalic.setOnClickListener(this)
        binding.actionUnderline.setOnClickListener(this)
        binding.actionTxtColor.setOnClickListener(this)
        binding.actionInsertLink.setOnClickListener(this)
        binding.actionInsertImage.setOnClickListener(this)
        binding.actionFontSize.setOnClickListener(this)
        // Re-apply the chosen styles when the editor's decoration state drifts from them
        binding.editor.setOnDecorationChangeListener { text, types ->
            val hexColor = Integer.toHexString(color)
            var isTextEquals = text.contains(hexColor.substring(2),true)
            if (!isTextEquals) {
                binding.editor.setTextColor(color)
            }
            // With fontSize 3 the text must contain "3pt"; otherwise the stored size is set again.
            isTextEquals = text.contains(fontSize.toString() + "pt",true)
            if (!isTextEquals) {
                binding.editor.setFontSize(fontSize)
            }
            // Bold is also re-applied when the flag is on but the html has no "<b>" tag, even if
            // the reported types already include BOLD.
            if (isBold != types.contains(RichEditor.Type.BOLD)
                || isBold && !binding.editor.html.contains("<b>")
            ) {
                binding.editor.setBold()
            }
            if (isItalic != types.contains(RichEditor.Type.ITALIC)) {
                binding.editor.setItalic()
            }
            if (isUnderLine != types.contains(RichEditor.Type.UNDERLINE)) {
                binding.editor.setUnderline()
            }
        }
        binding.editor.setOnTextChangeListener { text ->
            isFocus = true
            content = text
            // When no visible text, image or &nbsp is left and the html is only markup, content
            // becomes "", so confirming returns an empty string instead of leftover tags.
            if (TextUtils.isEmpty(binding.editor.text) && !binding.editor.html.contains("<img") && binding.editor.html.startsWith("<") && !binding.editor.html.contains("&nbsp")) {
                content = ""
            }
            invalidateOptionsMenu()
        }
    }


    override fun initData() {
        // The extra is required: the !! throws if the activity is started without CONTENT, which
        // launch always supplies.
        content = intent.getStringExtra(CONTENT)!!
        binding.editor.html = content
        originalContent = content
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Bold swaps its drawable as well as its tint, while italic and underline only change
            // the tint between the selected and unselected colours.
            R.id.action_bold -> {
                isBold = !isBold
                binding.editor.setBold()
                if (isBold)  {
                    binding.actionBold.setImageResource(R.drawable.font_bold_select)
                    changeColor(binding.actionBold,iconSelectedColor)
                } else {
                    binding.actionBold.setImageResource(R.drawable.font_bold)
                    changeColor(binding.actionBold,iconUnSelectColor)
                }
            }
            R.id.action_italic -> {
                isItalic = !isItalic
                binding.editor.setItalic()
                changeColor(binding.actionItalic,if (isItalic) iconSelectedColor else iconUnSelectColor)
            }
            R.id.action_underline -> {
                isUnderLine = !isUnderLine
                binding.editor.setUnderline()
                changeColor(binding.actionUnderline,if (isUnderLine) iconSelectedColor else iconUnSelectColor)
            }
            R.id.action_txt_color -> {
                // The sheet is shown only when nothing is showing, so a second tap while the
                // colour or font sheet is open does nothing.
                if (!binding.bottomSheet.isSheetShowing) {
                    binding.bottomSheet.showWithSheetView(colorView)
                }
            }
            R.id.action_insert_link -> {
                binding.editor.insertLink(
                    "https://github.com/wasabeef",
                    "wasabeef"
                )
            }
            R.id.action_insert_image -> {
                PhotoService.getInstance()
                    .showPhotoChooserSheet(
                        this, null, binding.bottomSheet
                    )
            }
            R.id.action_font_size -> {
                if (!binding.bottomSheet.isSheetShowing) {
                    binding.bottomSheet.showWithSheetView(fontSizeView)
                }
            }
            // Each size option stores the new step, applies it, refreshes the editor state, closes
            // the sheet and moves the marker to the chosen row via changeFontSize.
            R.id.font_size_super -> {
                fontSize = 5
                binding.editor.setFontSize(fontSize)
                binding.editor.refreshState()
                if (binding.bottomSheet.isSheetShowing) {
                    binding.bottomSheet.dismissSheet()
                }
                changeFontSize(fontSizeView.findViewById<View>(R.id.iv_super) as ImageView)
            }
            R.id.font_size_large -> {
                fontSize = 4
                binding.editor.setFontSize(fontSize)
                binding.editor.refreshState()
                if (binding.bottomSheet.isSheetShowing) {
                    binding.bottomSheet.dismissSheet()
                }
                changeFontSize(fontSizeView.findViewById<View>(R.id.iv_large) as ImageView)
            }
            R.id.font_size_middle -> {
                fontSize = 3
                binding.editor.setFontSize(fontSize)
                binding.editor.refreshState()
                if (binding.bottomSheet.isSheetShowing) {
                    binding.bottomSheet.dismissSheet()
                }
                changeFontSize(fontSizeView.findViewById<View>(R.id.iv_middle) as ImageView)
            }
            R.id.font_size_small -> {
                fontSize = 2
                binding.editor.setFontSize(fontSize)
                binding.editor.refreshState()
                if (binding.bottomSheet.isSheetShowing) {
                    binding.bottomSheet.dismissSheet()
                }
                changeFontSize(fontSizeView.findViewById<View>(R.id.iv_small) as ImageView)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_choose_recommend, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_confirm) {
            val intent = Intent()
            intent.putExtra(CONTENT, content)
            // The type sent back is always CONTENT_DESCRIPTION, whatever contentType launch put in
            // the intent.
            intent.putExtra(CONTENT_TYPE, CONTENT_DESCRIPTION)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (item.itemId == android.R.id.home) {
            showExitDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Inserts the image at the given url with a fixed alt text; focusing first when no text has
     * changed yet gives the insertion a place in the editor.
     */
    override fun onPictureTakenOrChoseFromGallery(url: String?) {
        if (!isFocus){
            binding.editor.focusEditor()
        }
        binding.editor.insertImage(url, "dachshund")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Code 1 reads the uri PhotoService last stored, revokes the read and write grants
                // on it, then crops it; the !! throws if no uri is stored.
                1 -> {
                    val photoUri = PhotoService.getInstance().lastPhotoUri
                    revokeUriPermission(photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    startCropImage(photoUri!!)
                }
                // Code 2 crops the uri carried in the returned intent; a missing intent or data
                // throws.
                2 -> {
                    startCropImage(data!!.data!!)
                }
                // A null crop output leaves resultPath null, and uploadImg receives that null.
                UCrop.REQUEST_CROP -> {
                    val resultUri = UCrop.getOutput(data!!)
                    var resultPath: String? = null
                    if (resultUri != null) {
                        resultPath = PhotoService.getInstance().getPath(resultUri)
                    }
                    eventDescriptionPresenter.uploadImg(resultPath)
                }
            }
        }
    }

    private fun startCropImage(photoUri: Uri) {
        // Every crop writes to the same file in the cache directory, so each new crop overwrites
        // the previous one.
        val destinationUri = Uri.fromFile(File(cacheDir, "sampleCropImage.jpeg"))
        val options = UCrop.Options()
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.textColorPrimary))
        options.setHideBottomControls(true)
        // Scaling only; rotation and the remaining gestures are disabled
        options.setAllowedGestures(1, 0, 0)
        options.setCropGridColumnCount(0)
        options.setCropGridRowCount(0)
        options.setFreeStyleCropEnabled(true)
        UCrop.of(photoUri, destinationUri)
            .withOptions(options)
            .start(this)
    }

    /**
     * super is not called, so back never finishes directly; leaving goes through the same
     * unsaved-changes check as the home button.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    private fun showExitDialog() {
        if (originalContent == binding.editor.html) {
            finish()
        } else {
            if (exitDialog == null) {
                // Only the positive button finishes the activity; any other button leaves the
                // editor open with its changes.
                exitDialog = Utils.buildDialogConfirm(this, null, getString(R.string.forgive_edit),
                    getString(R.string.confirm), getString(R.string.cancel)
                ) { dialog: DialogInterface, which: Int ->
                    when {
                        which == DialogInterface.BUTTON_POSITIVE -> {
                            finish()
                        }
                    }
                }
            }
            exitDialog?.show()
        }
    }

    private fun changeColor(imageView:ImageView, color:Int){
        ImageViewCompat.setImageTintList(imageView,ColorStateList.valueOf(color))
    }

    /**
     * All four size markers are hidden before the given one is shown, so at most one row is marked
     * after each call.
     */
    private fun changeFontSize(imageView: ImageView) {
        fontSizeView.findViewById<ImageView>(R.id.iv_super).visibility = View.GONE
        fontSizeView.findViewById<ImageView>(R.id.iv_large).visibility = View.GONE
        fontSizeView.findViewById<ImageView>(R.id.iv_middle).visibility = View.GONE
        fontSizeView.findViewById<ImageView>(R.id.iv_small).visibility = View.GONE
        imageView.visibility = View.VISIBLE
    }

    companion object {
        const val REQUEST_SELECT_TEXT_TEMPLATE = 11
        const val TEMPLATE_ARRAY = "template_array"
        const val CONTENT = "content"
        const val CONTENT_TYPE = "content_type"
        const val CONTENT_DESCRIPTION = 1
        /**
         * The list is copied into an ArrayList because putStringArrayListExtra needs that type;
         * the caller receives the result in its onActivityResult under request code 11.
         */
        fun launch(
            context: Activity,
            array: List<String>,
            content: String,
            contentType: Int
        ) {
            val intent = Intent(context, EventDescriptionActivity::class.java)
            intent.putStringArrayListExtra(TEMPLATE_ARRAY, ArrayList(array))
            intent.putExtra(CONTENT, content)
            intent.putExtra(CONTENT_TYPE, contentType)
            context.startActivityForResult(intent, REQUEST_SELECT_TEXT_TEMPLATE)
        }
    }
}
