/*
 * Runs the second sign-up step: the phone, name, password and email passed in by launch() are kept
 * across recreation, and the user asks for a verification code, then registers with it.
 * RegisterPresenter does the network work and reports back through the IRegisterView callbacks
 * below. A captcha is fetched first, and its id must be stored by getCaptchaSuccess before a code
 * request can be sent. Each successful code request starts a five-minute resend countdown and
 * loads a fresh captcha. A successful registration logs the user in and moves on to the
 * invitation-code screen.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.model.CaptchaResponse
import velbeto.fandine.databinding.ActivityRegsiter2Binding
import velbeto.fandine.model.User
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.presenter.RegisterPresenter
import velbeto.fandine.ui.view.IRegisterView
import velbeto.fandine.utils.StringUtils
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils
import android.content.Context
import android.content.Intent
import android.graphics.drawable.PictureDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.caverock.androidsvg.SVG

class RegisterStep2Activity : BaseActivity(), View.OnClickListener, IRegisterView {
    /**
     * Created on each successful code request and cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    private lateinit var binding: ActivityRegsiter2Binding
    private lateinit var registerPresenter: RegisterPresenter
    private lateinit var phone: String
    private lateinit var name: String
    private lateinit var password: String
    private lateinit var email: String
    /**
     * Set only by getCaptchaSuccess, so onClick checks isInitialized before using it.
     */
    private lateinit var captchaId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh start reads the launch extras, and a recreated activity reads what
        // onSaveInstanceState wrote. The !! throws if a key is absent in either source.
        if (savedInstanceState == null) {
            phone = intent.getStringExtra(Companion.PHONE)!!
            name = intent.getStringExtra(Companion.NAME)!!
            password = intent.getStringExtra(Companion.PASSWORD)!!
            email = intent.getStringExtra(Companion.EMAIL)!!
        } else {
            phone = savedInstanceState.getString(Companion.PHONE)!!
            name = savedInstanceState.getString(Companion.NAME)!!
            password = savedInstanceState.getString(Companion.PASSWORD)!!
            email = savedInstanceState.getString(Companion.EMAIL)!!
        }

        binding = ActivityRegsiter2Binding.inflate(layoutInflater)
        registerPresenter = RegisterPresenter(this)
        // The captcha callback writes into binding, so binding is inflated before the request is
        // made.
        registerPresenter.getCaptcha()
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.title_sign_up)
        binding.tvPhone.text = getString(R.string.code_is_sent_to, StringUtils.removeCountryCode(phone))

        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewUtils.hiddenKeyBoard(this)
        registerPresenter.onDestroy()
        // Cancelling stops pending ticks, which would otherwise keep updating the views of a
        // destroyed activity.
        try {
            countDownTimer?.cancel()
            countDownTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // The same keys serve for the intent extras and the saved state, so onCreate can read
        // either source the same way.
        outState.putString(Companion.PHONE, phone)
        outState.putString(Companion.NAME, name)
        outState.putString(Companion.PASSWORD, password)
        outState.putString(Companion.EMAIL, email)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.putString(Companion.PHONE, phone)
        savedInstanceState.putString(Companion.NAME, name)
        savedInstanceState.putString(Companion.PASSWORD, password)
        savedInstanceState.putString(Companion.EMAIL, email)
    }

    override fun setListeners() {
        binding.tvResend.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
        binding.ivCaptcha.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The captcha text must be non-empty. If no captcha id has arrived yet, the tap only
            // fetches a captcha, and the user has to tap again to request the code.
            R.id.tv_resend -> {
                val captcha = binding.etCaptcha.text.toString()
                if (TextUtils.isEmpty(captcha)) {
                    Utils.toast(R.string.input_captcha_code)
                    return
                }
                if (!::captchaId.isInitialized) {
                    registerPresenter.getCaptcha()
                    return
                }
                registerPresenter.getValidCode(phone, captcha, captchaId)
            }
            // Only the verification code comes from this screen; the other fields come from step
            // one.
            R.id.tv_submit -> {
                val validationCode: String = binding.etValidCode.text.toString()
                if (TextUtils.isEmpty(validationCode)) {
                    Utils.toast(R.string.input_validation_code)
                    return
                }
                registerPresenter.register(phone, name, password, email, validationCode)
            }
            // Tapping the image replaces the captcha and its id.
            R.id.iv_captcha -> registerPresenter.getCaptcha()
        }
    }

    private fun setupCountdown() {
        // Runs for 300000 ms with a tick every 1000 ms. Each tick keeps the resend view disabled
        // and shows the whole seconds left: at 299000 ms the label reads "(299)" after the resend
        // text.
        countDownTimer = object : CountDownTimer(300000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvResend.isEnabled = false
                binding.tvResend.setTextColor(ContextCompat.getColor(this@RegisterStep2Activity, R.color.textColorSecondaryLight))
                binding.tvResend.text = "${getString(R.string.resend)} (${(millisUntilFinished / 1000)})"
            }

            // Re-enables the resend view with the accent colour and the get-code label.
            override fun onFinish() {
                binding.tvResend.setTextColor(ContextCompat.getColor(this@RegisterStep2Activity, R.color.colorAccent))
                binding.tvResend.isEnabled = true
                binding.tvResend.setText(R.string.get_valid_code)
            }
        }
        countDownTimer?.start()
    }

    /**
     * This screen takes no action on the check-info callbacks or on the start of a code request.
     */
    override fun checkInfoStarted() {
    }

    override fun checkInfoSuccess() {
    }

    override fun checkInfoFailed(e: Throwable) {
    }

    override fun getValidCodeStart() {
    }

    override fun getValidCodeFailed(e: Throwable) {
        Utils.showErrorHint(e);
    }

    /**
     * A captcha is fetched again after each successful request, so the next resend uses a new
     * captcha id.
     */
    override fun getValidCodeSuccess() {
        setupCountdown()
        Utils.toast(R.string.please_verify_code)
        registerPresenter.getCaptcha()
    }

    /**
     * The progress shown here is hidden again in both registerFailed and registerSuccess.
     */
    override fun registerStart() {
        uiHelper.showDarkProgress();
    }

    override fun registerFailed(e: Throwable) {
        Utils.showErrorHint(e);
        uiHelper.hideDarkProgress();
    }

    /**
     * finish() only schedules destruction, so this can still launch the next activity, and Back
     * will not return to this step.
     */
    override fun registerSuccess(user: User) {
        uiHelper.hideDarkProgress();
        AuthService.getInstance().loggedIn();
        finish()
        InputInvitationCodeActivity.launch(this, false);
    }

    /**
     * Parses the SVG text with AndroidSVG, renders it to a Picture and shows it; the id is kept
     * for the next getValidCode call.
     */
    override fun getCaptchaSuccess(captcha: CaptchaResponse) {
        captchaId = captcha.catpchaId
        val svg = SVG.getFromString(captcha.svg)
        val pictureDrawable = PictureDrawable(svg.renderToPicture())
        binding.ivCaptcha.setImageDrawable(pictureDrawable)
    }

    companion object {
        private const val PHONE: String = "PHONE"
        private const val NAME: String = "NAME"
        private const val PASSWORD: String = "PASSWORD"
        private const val EMAIL: String = "EMAIL"

        /**
         * Entry point from step one; all four values are required by onCreate.
         */
        fun launch(context: Context, phone: String, name: String, password: String, email: String) {
            val intent = Intent(context, RegisterStep2Activity::class.java)
            intent.putExtra(Companion.PHONE, phone)
            intent.putExtra(Companion.NAME, name)
            intent.putExtra(Companion.PASSWORD, password)
            intent.putExtra(Companion.EMAIL, email)
            context.startActivity(intent)
        }
    }
}
