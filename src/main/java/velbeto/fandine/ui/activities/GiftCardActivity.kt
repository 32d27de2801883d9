/*
 * Collects a gift card number and password, typed or filled in from a QR scan, and passes them to
 * GiftCardPresenter, which reports back through the IGiftCardView callbacks. The commit button's
 * enabled state is recomputed on every edit and every checkbox change. A commit shows a progress
 * overlay. The presenter's success or failure callback then hides it, and either opens the success
 * screen or shows an error toast.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.ConstantsNetwork
import velbeto.fandine.databinding.ActivityGiftCardBinding
import velbeto.fandine.ui.presenter.GiftCardPresenter
import velbeto.fandine.ui.view.IGiftCardView
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.CheckTicketToast
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import retrofit2.adapter.rxjava2.HttpException

class GiftCardActivity : BaseActivity(), View.OnClickListener, IGiftCardView {
    private lateinit var binding: ActivityGiftCardBinding
    /**
     * Created in onCreate with this activity as its view; it is lateinit, so touching it before
     * onCreate throws.
     */
    lateinit var giftCardPresenter: GiftCardPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back_black)
        }
        // The presenter must exist before the listeners are attached, because the commit click
        // calls it directly.
        giftCardPresenter = GiftCardPresenter(this)
        setListeners()
    }

    override fun setListeners() {
        super.setListeners()
        binding.ivQrScan.setOnClickListener(this)
        binding.btnCommit.setOnClickListener(this)
        binding.tvRule.setOnClickListener(this)
        // Every toggle here and every keystroke in either field reruns checkCanCommit, so the
        // button follows the inputs without a separate validation step.
        binding.cbWallet.setOnCheckedChangeListener { _, _ ->
            checkCanCommit()
        }
        binding.etCardNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkCanCommit()
            }
        })
        binding.etCardPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                checkCanCommit()
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_qr_scan -> {
                // Sent just before the scanner opens, as a broadcast with a fixed action and no
                // extras.
                sendBroadcast(Intent("com.lachesis.relase.barcode"))
                // The scanner hands back its own activity and the decoded text, so this callback
                // fills the number field and then closes the scanner itself.
                ScanQrCodeActivity.launch(this, getString(R.string.gift_card_scan_text)) { activity, result ->
                    binding.etCardNumber.setText(result)
                    // Moves the cursor to the end of the inserted text; a 16-character result puts
                    // the selection at 16. The preceding setText also fires onTextChanged, so
                    // checkCanCommit runs again.
                    binding.etCardNumber.setSelection(binding.etCardNumber.text.toString().length)
                    activity.finish()
                }
            }
            R.id.btn_commit -> {
                val number = binding.etCardNumber.text.toString()
                val password = binding.etCardPassword.text.toString()
                // The raw field text is passed without trimming; the button only guarantees that
                // neither field is empty.
                giftCardPresenter.commitGiftCardInfo(number, password)
            }
            R.id.tv_rule -> {
                val title = getString(R.string.gift_card_rules)
                val url =
                    "https://h5" + ConstantsNetwork.BASE_URL + "/me/present_card_protocal.html"
                WebViewActivity.launch(this, title, url)
            }
        }
    }

    /**
     * All three conditions must hold; for example, a filled number and password with the checkbox
     * unchecked leaves the button disabled. Whitespace-only input counts as non-empty, because
     * TextUtils.isEmpty checks only length.
     */
    private fun checkCanCommit() {
        binding.btnCommit.isEnabled =
            binding.cbWallet.isChecked &&
                    !TextUtils.isEmpty(binding.etCardNumber.text.toString()) &&
                    !TextUtils.isEmpty(binding.etCardPassword.text.toString())
    }

    override fun onCommitStart() {
        uiHelper.showDarkProgress()
    }

    override fun onCommitSuccess(rechargeAmount: String) {
        uiHelper.hideDarkProgress()
        // The amount string is passed through unchanged, and finish removes this form so Back does
        // not return to it.
        GiftCardSuccessActivity.launch(this, rechargeAmount)
        finish()
    }

    override fun onCommitFailed(e: Throwable) {
        uiHelper.hideDarkProgress()
        // HTTP failures take their text from the response through Utils.getErrorMessage. Other
        // errors use their message, or toString when the message is null.
        val error = if (e is HttpException) Utils.getErrorMessage(e.response()) else e.message ?: e.toString()
        CheckTicketToast.makeToast(error, R.drawable.icon_check_ticket_fail, R.color.font_red)
            .show()
    }
}
