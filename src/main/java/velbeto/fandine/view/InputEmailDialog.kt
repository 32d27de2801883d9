/*
 * Shows a dialog that asks the signed-in user for an email address and saves it to their profile.
 * onCreate inflates the layout, calls initViews, sizes the window, and then uses reflection to
 * look up a helper that can prefill the field with a fetched email; any failure there is only
 * logged. initViews wires up three things: an ignore link that stores a flag and closes the
 * dialog, live validation that shows an error hint for non-empty invalid input, and a submit
 * button. Submit runs the profile update on an io thread and handles the result on the main
 * thread. The progress overlay belongs to whichever activity is current when the dialog is
 * created.
 */
package velbeto.fandine.view

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.helpers.UIHelper
import velbeto.fandine.helpers.Validators
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.model.impl.UserModelImpl
import velbeto.fandine.ui.presenter.LoginPresenter
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 绑定邮箱的弹窗
 */
class InputEmailDialog(context: Context) : Dialog(context, R.style.AppTheme_Dialog) {

    private lateinit var iv_close: ImageView
    private lateinit var et_email: EditText
    private lateinit var tv_error_hint: TextView
    private lateinit var tv_submit: TextView
    private lateinit var tv_hint_bottom: TextView
    private lateinit var tv_protocol: TextView
    lateinit var uiHelper: UIHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the current activity to be an Activity; otherwise the unchecked cast throws
        // before the dialog is built.
        uiHelper = UIHelper.attachToActivity(ActivityManager.getInstance().currentActivity() as Activity)

        // The layout must be set before initViews, because initViews fills the lateinit view
        // fields with findViewById on this content.
        setContentView(R.layout.view_input_email)
        setCanceledOnTouchOutside(false)
        initViews()
        // Width is the device width minus 32dp on each side; if getPxFromDp(32f) gives 96, a 1080
        // device width yields 888.
        window!!.attributes.width = FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(32f) * 2

        // 如果可以从Facebook获取邮箱就自动填入
        try {
            // Class.forName throws if the class is absent; the catch below logs it and leaves the
            // field empty.
            val fbHelperClass = Class.forName("velbeto.fandine.helpers.FacebookHelper")
            // init is called with the presenter argument as null, and its return value becomes the
            // receiver for getEmail.
            val fbHelper = fbHelperClass.getMethod("init",Activity::class.java, LoginPresenter::class.java)
                    .invoke(fbHelperClass, ActivityManager.getInstance().currentActivity(),null)

            fbHelperClass.getMethod("getEmail", DisposableObserver::class.java).invoke(fbHelper, object : DisposableObserver<String>() {
                override fun onComplete() {
                }

                override fun onNext(tEmail: String) {
                    // Setting the text fires the TextWatcher, so the error hint updates for the
                    // filled-in email.
                    et_email.setText(tEmail)
                    // Moves the cursor after the last character.
                    et_email.setSelection(et_email.text.length)
                }

                override fun onError(e: Throwable) {
                    // A failed email fetch is logged and leaves the field unchanged.
                    L.e(e)
                }
            })
        } catch (ex: Exception) {
            L.e(ex)
        }
    }

    /**
     * 初始化控件
     */
    fun initViews() {
        iv_close = this.findViewById(R.id.iv_close)
        et_email = this.findViewById(R.id.et_email)
        tv_error_hint = this.findViewById(R.id.tv_error_hint)
        tv_submit = this.findViewById(R.id.tv_submit)
        tv_hint_bottom = this.findViewById(R.id.tv_hint_bottom)
        tv_protocol = this.findViewById(R.id.tv_protocol)

        // 设置点击链接
        val protocol = SpannableString(context.getString(R.string.fandine_terms_label))
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.textColorPrimary))
        // The second argument makes 13 a dip size rather than pixels.
        val sizeSpan = AbsoluteSizeSpan(13, true)
        protocol.setSpan(colorSpan, 0, protocol.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocol.setSpan(sizeSpan, 0, protocol.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // append keeps any text already in the view and adds the styled label after it.
        tv_protocol.append(protocol)
        tv_protocol.movementMethod = LinkMovementMethod.getInstance()

        // 设置不再提醒的点击事件
        val ignoreHint = context.getString(R.string.email_ignore_hint2)
        val ignoreText = SpannableString(ignoreHint)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The flag is stored before the dialog is dismissed.
                DefaultSharedPreference().setIgnoreEmail(true)
                dismiss()
            }
        }
        // The clickable and color spans cover the whole ignore string.
        ignoreText.setSpan(clickableSpan, 0, ignoreHint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val ignoreColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_blue))
        ignoreText.setSpan(ignoreColorSpan, 0, ignoreHint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The space separates the existing hint text from the appended link.
        tv_hint_bottom.append(" ")
        tv_hint_bottom.append(ignoreText)
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
        tv_hint_bottom.movementMethod = LinkMovementMethod.getInstance()

        // 初始化点击事件
        iv_close.setOnClickListener {
            dismiss()
        }

        et_email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The hint shows only for non-empty invalid text: "a@" shows it, while clearing the
            // field hides it. INVISIBLE keeps the hint's space in the layout.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val emailValid = Validators.isValidEmail(s.toString())
                if (!emailValid && s != null && s.isNotEmpty()) {
                    tv_error_hint.visibility = View.VISIBLE
                } else {
                    tv_error_hint.visibility = View.INVISIBLE
                }
            }
        })

        tv_submit.setOnClickListener {
            // Invalid input does nothing here; the live hint already signals the problem.
            if(!Validators.isValidEmail(et_email.text.toString()))return@setOnClickListener
            uiHelper.showDarkProgress()
            // fromCallable runs updateUser on an io thread, and observeOn brings the callbacks
            // back to the main thread, where they touch views.
            val flowable = Observable.fromCallable {
                // Passes the current user's id and display name unchanged, an empty third
                // argument, and the email trimmed of surrounding whitespace.
                UserModelImpl().updateUser(AuthService.getInstance().user.id,
                        AuthService.getInstance().user.dispName,
                        "",
                        et_email.text.toString().trim())
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            flowable.subscribe({
                // On success the progress is hidden, the dialog closes, and a confirmation toast
                // appears.
                uiHelper.hideDarkProgress()
                dismiss()
                Utils.toast(R.string.save_success)
            }, {
                // On error the dialog stays open with the input intact, so the user can submit
                // again.
                L.e(it)
                Utils.showErrorHint(it)
                uiHelper.hideDarkProgress()
            })
        }

        tv_protocol.setOnClickListener {
            // Opens the protocol URL string in the current activity through ViewUtils.
            ViewUtils.launchUrl(ActivityManager.getInstance().currentActivity() as Activity, R.string.fandine_terms_label, context.getString(R.string.fandine_protocol_url_cn))
        }
    }
}
