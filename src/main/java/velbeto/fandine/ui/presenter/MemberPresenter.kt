/*
 * Loads the member's info from the member API, calling startGetMember first on the caller's thread
 * and then the success or failure callback on the main thread.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.ui.view.IMemberView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MemberPresenter(iView: IMemberView) : IPresenter<IMemberView>(iView) {

    fun getMemberInfo() {
        iView.startGetMember()
        disposable.add(HttpClient.getInstance().memberApiService.getMemberInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.onGetMemberSuccess(it) }) { iView.onGetMemberFail(it) })
    }
}
