/*
 * Runs the first sign-up screen. It collects a phone number, name, password and optional email,
 * checks them locally and passes them to RegisterPresenter.checkForm. The presenter answers
 * through the IRegisterView callbacks: checkInfoStarted shows a dark progress overlay,
 * checkInfoSuccess passes the same trimmed fields to RegisterStep2Activity, and checkInfoFailed
 * logs and shows the error. onCreate creates the presenter and binding before setListeners,
 * because the listeners and callbacks read binding. The agreement line is one TextView built from
 * three appended styled strings, two of which open web pages.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.model.CaptchaResponse
import velbeto.fandine.databinding.ActivityRegsiterBinding
import velbeto.fandine.helpers.Validators
import velbeto.fandine.model.User
import velbeto.fandine.ui.presenter.RegisterPresenter
import velbeto.fandine.ui.view.IRegisterView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.RegexUtil
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

/**
 * Acts as the view for RegisterPresenter and as the one click listener for every button in the
 * form.
 */
class RegisterStep1Activity : BaseActivity(), View.OnClickListener, IRegisterView {

    private lateinit var binding: ActivityRegsiterBinding
    /**
     * Created first in onCreate and released in onDestroy.
     */
    private lateinit var registerPresenter: RegisterPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        registerPresenter = RegisterPresenter(this)

        binding = ActivityRegsiterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setTitle(R.string.title_sign_up)
        }

        // Whole terms label is one clickable link that opens the protocol page with the label as
        // its title.
        val spannableProtocolString = SpannableString(getString(R.string.fandine_terms_label))
        spannableProtocolString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ViewUtils.launchUrl(this@RegisterStep1Activity, R.string.fandine_terms_label, getString(R.string.fandine_protocol_url_cn))
            }

            override fun updateDrawState(ds: TextPaint) {
                // Sets the size in pixels from the screen density, so a density of 3.0 gives 39
                // px, which is 13 dp.
                ds.textSize = (13 * ds.density).toFloat()
                ds.color = ContextCompat.getColor(this@RegisterStep1Activity, R.color.textColorPrimary)
                ds.isUnderlineText = true
            }
        }, 0, spannableProtocolString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spannableUserPrivacyString = SpannableString(getString(R.string.user_and_privacy_label))
        // Connector text between the two links is plain text and does not respond to taps, only
        // coloured and sized.
        val spanForegroundColor = ForegroundColorSpan(ContextCompat.getColor(this, R.color.textColorSecondaryLight))
        // The true flag makes 12 a dip size rather than a pixel size.
        val spanFontSize = AbsoluteSizeSpan(12, true)

        spannableUserPrivacyString.setSpan(spanForegroundColor, 0, spannableUserPrivacyString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableUserPrivacyString.setSpan(spanFontSize, 0, spannableUserPrivacyString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spannablePrivacyString = SpannableString(getString(R.string.fandine_privacy_label))
        spannablePrivacyString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ViewUtils.launchUrl(this@RegisterStep1Activity, R.string.fandine_privacy_label, getString(R.string.fandine_privacy_url_cn))
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.textSize = (13 * ds.density).toFloat()
                ds.color = ContextCompat.getColor(this@RegisterStep1Activity, R.color.textColorPrimary)
                ds.isUnderlineText = true
            }
        }, 0, spannablePrivacyString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvProtocol.append(spannableProtocolString)
        binding.tvProtocol.append(spannableUserPrivacyString)
        binding.tvProtocol.append(spannablePrivacyString)
        // Without LinkMovementMethod, taps on the ClickableSpan ranges would not reach their
        // onClick.
        binding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()

        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard so it does not stay open after the screen closes.
        ViewUtils.hiddenKeyBoard(this)
        registerPresenter.onDestroy()
    }

    override fun setListeners() {
        binding.ibtnClear.setOnClickListener(this)
        binding.ibtnShowPassword.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.tvProtocol.setOnClickListener(this)

        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the field does not
                // shift as text appears or empties.
                binding.ibtnClear.visibility = if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ibtn_clear -> binding.etAccount.setText("")
            R.id.ibtn_show_password -> {
                // Compares against the shared PasswordTransformationMethod instance, so any other
                // method counts as visible and the next tap masks the text again.
                if (binding.etPassword.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    binding.ibtnShowPassword.setImageResource(R.drawable.login_icon_visible)
                    binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    binding.ibtnShowPassword.setImageResource(R.drawable.login_icon_close)
                    binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // Moves the cursor back to the end after the transformation method is swapped.
                binding.etPassword.setSelection(binding.etPassword.length())
            }
            // Tapping the text next to the checkbox toggles it only when no link range is
            // selected, meaning selectionStart is -1.
            R.id.tv_protocol -> if (binding.tvProtocol.selectionStart == -1) binding.cbProtocol.performClick()
            R.id.tv_submit -> {
                // Checks run in order (phone, then email, then agreement), and the first failure
                // shows a toast and stops before the presenter is called.
                if (!RegexUtil.isPhoneNumber(binding.etAccount.text!!.toString())) {
                    Utils.toast(R.string.input_mobile_number_error)
                    return
                }

                // Email is optional: an empty field skips the check, and a filled one is trimmed
                // before it is validated.
                if (!TextUtils.isEmpty(binding.etEmail.text) && !Validators.isValidEmail(binding.etEmail.text.toString().trim { it <= ' ' })) {
                    Utils.toast(R.string.email_error_hint)
                    return
                }
                if (!binding.cbProtocol.isChecked) {
                    Utils.toast(R.string.protocol_unchecked)
                    return
                }

                // The trim predicate drops spaces and control characters at both ends of every
                // field, password included, so "  abc " is sent as "abc".
                registerPresenter.checkForm(binding.etAccount.text!!.toString().trim { it <= ' ' },
                        binding.etName.text!!.toString().trim { it <= ' ' },
                        binding.etPassword.text!!.toString().trim { it <= ' ' },
                        binding.etEmail.text!!.toString().trim { it <= ' ' })
            }
        }
    }

    /**
     * Paired with checkInfoSuccess and checkInfoFailed, which both hide this overlay.
     */
    override fun checkInfoStarted() {
        uiHelper.showDarkProgress()
    }

    override fun checkInfoSuccess() {
        uiHelper.hideDarkProgress()
        // Reads the fields again when the check succeeds and trims them the same way checkForm
        // received them.
        RegisterStep2Activity.launch(this,
                binding.etAccount.text!!.toString().trim { it <= ' ' },
                binding.etName.text!!.toString().trim { it <= ' ' },
                binding.etPassword.text!!.toString().trim { it <= ' ' },
                binding.etEmail.text!!.toString().trim { it <= ' ' })
    }

    /**
     * Logs the error, shows a user-facing hint for it, and then clears the overlay so the form can
     * be submitted again.
     */
    override fun checkInfoFailed(e: Throwable) {
        L.e(e)
        Utils.showErrorHint(e)
        uiHelper.hideDarkProgress()
    }

    override fun registerStart() {

    }

    override fun registerSuccess(user: User) {

    }

    override fun registerFailed(e: Throwable) {

    }

    /**
     * Uses the same error handling as checkInfoFailed: it logs, shows a hint and hides the
     * progress overlay.
     */
    override fun getValidCodeFailed(e: Throwable) {
        L.e(e)
        Utils.showErrorHint(e)
        uiHelper.hideDarkProgress()
    }

    /**
     * Shows the same dark overlay that getValidCodeFailed hides.
     */
    override fun getValidCodeStart() {
        uiHelper.showDarkProgress()
    }

    override fun getValidCodeSuccess() {

    }

    override fun getCaptchaSuccess(captcha: CaptchaResponse) {

    }
}
