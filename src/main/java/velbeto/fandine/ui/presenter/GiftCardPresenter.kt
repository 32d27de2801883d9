/*
 * Redeems a gift card for the signed-in user by posting the card number, password and user id to
 * the recharge endpoint. It then passes the recharged amount to the view as a string.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.view.IGiftCardView
import velbeto.fandine.utils.L

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

class GiftCardPresenter(iView: IGiftCardView): IPresenter<IGiftCardView>(iView) {

    fun commitGiftCardInfo(cardNum: String, password: String) {
        iView.onCommitStart()
        val id = AuthService.getInstance().user.id
        val map = HashMap<String, String>()
        map.put("card_number", cardNum)
        map.put("password", password)
        // A null user id throws here, after onCommitStart has already been sent to the view.
        map.put("user_id", id!!)
        disposable.add(HttpClient.getInstance().orderApiService
            .cardRecharge(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                val recharge_amount = res["recharge_amount"].toString()
                // If the response has no recharge_amount key, the amount becomes the text "null"
                // through toString.
                L.e(recharge_amount)
                iView.onCommitSuccess(recharge_amount)
            }, { iView.onCommitFailed(it!!) }))
    }
}
