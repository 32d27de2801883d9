/*
 * An editing screen started for a result: the caller passes a list of template strings, the
 * current text and a content type, the user picks a template or types freely, and confirming
 * returns the text and type with RESULT_OK. The shared content field ties the pieces together.
 * Edits and template clicks both write it, the list re-binds to check the row equal to it, and the
 * menu is rebuilt so confirm is enabled only when it is non-empty. Topic mode adds a length cap
 * and a counter. Back and up both go through an exit confirmation that is skipped when the text is
 * empty.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityTextTemplateSelectionBinding
import velbeto.fandine.helpers.MaxLengthWatcher
import velbeto.fandine.utils.Utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckedTextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TextTemplateSelectionActivity : BaseActivity() {

    companion object {
        const val TEMPLATE_ARRAY = "template_array"
        const val CONTENT = "content"

        const val CONTENT_TYPE = "content_type"
        const val CONTENT_TOPIC = 0
        const val CONTENT_DESCRIPTION = 1


        const val REQUEST_SELECT_TEXT_TEMPLATE = 11

        /**
         * Mutable and shared by every instance; the cap watcher and the counter's denominator both
         * read it, so changing it changes both.
         */
        var TEXT_MAX_NUM = 40

        /**
         * The caller receives the result in onActivityResult with REQUEST_SELECT_TEXT_TEMPLATE as
         * the request code.
         */
        fun launch(context: Activity, array: List<String>, content: String, contentType: Int) {
            val intent = Intent(context, TextTemplateSelectionActivity::class.java)
            // The list is copied into an ArrayList, so any List implementation is accepted.
            intent.putStringArrayListExtra(TEMPLATE_ARRAY, ArrayList(array))
            intent.putExtra(CONTENT, content)
            intent.putExtra(CONTENT_TYPE, contentType)
            context.startActivityForResult(intent, REQUEST_SELECT_TEXT_TEMPLATE)
        }
    }

    private lateinit var binding: ActivityTextTemplateSelectionBinding

    private lateinit var recyclerViewAdapter: RecyclerViewAdapter
    private lateinit var array: List<String>
    private lateinit var content: String
    private var dialog: AlertDialog? = null

    private var contentType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The default 0 equals CONTENT_TOPIC, so a missing extra means topic mode.
        contentType = intent.getIntExtra(CONTENT_TYPE, 0)

        supportActionBar?.setTitle(if (contentType == CONTENT_TOPIC) R.string.topic else R.string.description)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Both extras are required, as launch supplies them; without them the !! throws.
        array = intent.getStringArrayListExtra(TEMPLATE_ARRAY)!!
        content = intent.getStringExtra(CONTENT)!!


        binding = ActivityTextTemplateSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (contentType == CONTENT_TOPIC) {
            binding.etContent.addTextChangedListener(MaxLengthWatcher(TEXT_MAX_NUM, binding.etContent))
            binding.tvNum.text = "${Utils.getLengthWithChinese(content)}/$TEXT_MAX_NUM"
        }

        // Must stay before the watcher below is registered: its afterTextChanged touches
        // recyclerViewAdapter, which is only initialized further down.
        setContent(content)

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (contentType == CONTENT_TOPIC) {
                    // The counter is left unchanged while the counted length exceeds the cap, e.g.
                    // a count of 41 against 40 keeps the previous label.
                    if (Utils.getLengthWithChinese(s.toString()) <= TEXT_MAX_NUM)
                        binding.tvNum.text = "${Utils.getLengthWithChinese(s.toString())}/$TEXT_MAX_NUM"
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Runs for typing and for setContent alike, so content, the checked row and the
                // confirm item's enabled state stay in step with the field.
                content = binding.etContent.text.toString()
                recyclerViewAdapter.notifyDataSetChanged()
                invalidateOptionsMenu()
            }
        })

        recyclerViewAdapter = RecyclerViewAdapter()
        recyclerViewAdapter.setNewData(array)

        binding.recyclerView.adapter = recyclerViewAdapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_choose_recommend, menu)
        // Re-evaluated on every edit, because afterTextChanged calls invalidateOptionsMenu.
        menu.findItem(R.id.action_confirm).isEnabled = !TextUtils.isEmpty(content)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_confirm) {
            val intent = Intent()
            intent.putExtra(CONTENT, content)
            intent.putExtra(CONTENT_TYPE, contentType)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (item.itemId == android.R.id.home) {
            showExitConfirmDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setContent(content: String) {
        // Both steps notify the watchers, so afterTextChanged sees empty text first and then the
        // new text; content ends equal to the argument.
        binding.etContent.setText("")
        binding.etContent.append(content)
    }

    override fun onBackPressed() {
        showExitConfirmDialog()
    }

    private fun showExitConfirmDialog() {
        // Empty text leaves at once without a prompt.
        if (TextUtils.isEmpty(binding.etContent.text)) {
            finish()
        } else {
            // The dialog is built once and its message fixed then. Later calls toggle it,
            // dismissing if showing and showing it again otherwise.
            if (dialog == null) {
                val builder = AlertDialog.Builder(this@TextTemplateSelectionActivity)
                if (contentType == CONTENT_TOPIC) {
                    builder.setMessage(getString(R.string.give_up_topic_edit))
                } else {
                    builder.setMessage(getString(R.string.give_up_description_edit))
                }

                // Finishing without setResult returns RESULT_CANCELED to the caller.
                builder.setPositiveButton(R.string.confirm) { dialog, which ->
                    finish()
                }
                builder.setNegativeButton(R.string.cancel) { dialog, which ->
                }
                dialog = builder.show()
            } else {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                } else {
                    dialog!!.show()
                }
            }
        }
    }

    /**
     * Inner, so rows read the activity's content field when bound.
     */
    inner class RecyclerViewAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_textview_checkable) {
        init {
            // A click copies the template into content and the edit field, then re-binds every row
            // so only the matching one is checked.
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val tempContent = adapter.data[position] as String
                content = tempContent
                setContent(content)
                notifyDataSetChanged()
            }
        }

        override fun convert(helper: BaseViewHolder, s: String?) {
            val textView = helper.getView<CheckedTextView>(R.id.tv_content)
            textView.text = s
            // Checked only on exact equality, so any manual edit unchecks the row unless it
            // matches a template exactly; duplicate templates would all be checked.
            textView.isChecked = content == s
        }
    }
}
