/*
 * Callbacks for registration across three requests, validation code, info check and register, each
 * with start, success and failure; register success yields the User, and captcha success a
 * CaptchaResponse.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.api.model.CaptchaResponse
import velbeto.fandine.model.User

interface IRegisterView : IView {
    fun getValidCodeStart()

    fun getValidCodeSuccess()

    fun getValidCodeFailed(e: Throwable)

    fun checkInfoStarted()

    fun checkInfoSuccess()

    fun checkInfoFailed(e: Throwable)

    fun registerStart()

    fun registerSuccess(user: User)

    fun registerFailed(e: Throwable)

    fun getCaptchaSuccess(captcha: CaptchaResponse)
}
