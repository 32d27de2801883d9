/*
 * Fetches two invitation histories for the signed-in user and reports each result or error to the
 * view on the main thread. Invited friends come back in one request, and invited restaurants come
 * back one page at a time.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.api.HttpClient
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.view.IInvitationHistoryListView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InvitationHistoryListPresenter(iView: IInvitationHistoryListView) :
    IPresenter<IInvitationHistoryListView>(iView) {
    /**
     * One-based page number sent by getInvitedRestaurantList; nothing here advances it, so callers
     * change it between calls.
     */
    var page = 1
    /**
     * Not paged; page is ignored here.
     */
    fun getInvitedFriendList() {
        val user = AuthService.getInstance().user
        disposable.add(
            HttpClient.getInstance().oauthApiService.getInvitedFriends(user.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list -> iView.onGetInvitedFriendListSuccess(list!!) },
                    { e -> iView.onGetInvitedFriendListFailed(e!!) })
        )
    }

    /**
     * Asks for ten restaurants per page and sends both numbers as strings, so page 2 asks for
     * entries eleven to twenty.
     */
    fun getInvitedRestaurantList() {
        disposable.add(
            HttpClient.getInstance().newsfeedApiService.getInvitedRestaurants(
                AuthService.getInstance().user.id,
                "$page", "10"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> iView.onGetInvitedRestaurantListSuccess(response!!) },
                    { e -> iView.onGetInvitedRestaurantListFailed(e!!) })
        )
    }
}
