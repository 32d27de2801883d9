/*
 * Drives phone-number registration for an IRegisterView by validating form fields locally, asking
 * the OAuth API service to check the info, requesting captchas and SMS codes, and finally signing
 * up. Each network call runs on the io scheduler and reports back to the view on the Android main
 * thread. Numbers get the "86" prefix before any request. A successful sign-up stores the returned
 * token before the user profile is fetched.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.api.WebService
import velbeto.fandine.helpers.Validators
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.view.IRegisterView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.text.TextUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RegisterPresenter(iView: IRegisterView): IPresenter<IRegisterView>(iView) {
    /**
     * Receives the number already prefixed by getValidCode, so it must not add "86" again.
     */
    private fun requestValidCode(phone: String, captcha: String, captchaId: String) {
        iView.getValidCodeStart()
        HttpClient.getInstance().oauthApiService.verificationCodes(phone, captcha, captchaId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.getValidCodeSuccess() }) { e -> iView.getValidCodeFailed(e)}
    }

    fun checkForm(account: String, name: String, password: String, email: String) {
        // Each check shows its own toast and stops at the first failure, so checkInfoStarted runs
        // only when all three pass; email is not validated.
        if (!isValidNumber(account)) return
        if (!isValidName(name)) return
        if (!passwordCheck(password)) return
        iView.checkInfoStarted()
        // For example, account "13800138000" becomes "8613800138000" and username
        // "MOBILE:8613800138000".
        val phoneNumber = "86${account}"
        val map = HashMap<String, String>()
        map["username"] = "MOBILE:$phoneNumber"
        map["dispName"] = name
        map["password"] = password
        map["mobile"] = phoneNumber
        map["email"] = email
        HttpClient.getInstance().oauthApiService.checkRegisterInfo(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.checkInfoSuccess() }) { e -> iView.checkInfoFailed(e)}
    }

    fun getValidCode(account: String, captcha: String, captchaId: String) {
        //Default country is CHINA
        val phoneNumber = "86${account}"
        requestValidCode(phoneNumber, captcha, captchaId)
    }

    /**
     * Expects the bare number without the 86 prefix.
     */
    private fun isValidNumber(number : String) : Boolean{
        val result : Boolean = Validators.isChinaMobilePhoneNumber(number)
        if (!result) Utils.toast(R.string.enter_number)
        return result
    }

    private fun isValidName(name : String) : Boolean{
        if ( TextUtils.isEmpty(name) ){
            Utils.toast(R.string.enter_your_name)
            return false
        }
        return true
    }

    private fun passwordCheck(password : String) : Boolean{
        // Accepts lengths 6 through 16; a 17-character password also gets the too-short toast.
        if (password.length < 6 || password.length >= 17) {
            Utils.toast(R.string.password_too_short)
            return false
        }
        // Rejects any character other than ASCII letters, digits or space, so "abc 123" passes and
        // "abc_123" fails.
        if (password.matches("^.*[^a-zA-Z0-9 ].*$".toRegex())) {
            Utils.toast(R.string.password_invalid_chars)
            return false
        }
        return true
    }

    /**
     * Unlike checkForm, this runs no local validation before sending.
     */
    fun register(phone: String, name: String,
                 password: String, email : String, validCode: String) {
        iView.registerStart()

        val phoneNumber = "86${phone}"

        val map = HashMap<String, String>()
        map["verification_code"] = validCode
        map["username"] = "MOBILE:$phoneNumber"
        map["dispName"] = name
        map["password"] = password
        map["mobile"] = phoneNumber
        map["email"] = email
        map["mobType"] = "ANDROID"

        // The token is stored inside the chain before user info is requested. An error from
        // sign-up, storage or the lookup is logged and passed to registerFailed.
        HttpClient.getInstance().oauthApiService.signUp(map)
                .map { registerResponse -> WebService.storeTokenInfo(registerResponse.token) }
                .flatMap { AuthService.getInstance().userInfo }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user -> iView.registerSuccess(user) },
                        { e -> L.e(e)
                            iView.registerFailed(e) })
    }

    fun getCaptcha() {
        HttpClient.getInstance().oauthApiService.getCaptcha("register")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> iView.getCaptchaSuccess(response) }, {
                    // Captcha failures are only logged, and the view gets no failure callback.
                    e -> L.e(e)
                })
    }
}
