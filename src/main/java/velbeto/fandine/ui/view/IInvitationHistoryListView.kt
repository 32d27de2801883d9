/*
 * Callbacks for two invitation history loads, invited friends and invited restaurants, each with
 * success and failure hooks but no start hook.
 */
package velbeto.fandine.ui.view

import velbeto.fandine.api.model.InviteFriendResponse
import velbeto.fandine.api.model.InviteRestaurantResponse


interface IInvitationHistoryListView : IView {
    fun onGetInvitedFriendListFailed(e: Throwable)

    fun onGetInvitedRestaurantListSuccess(inviteRestaurantResponse: InviteRestaurantResponse)

    fun onGetInvitedRestaurantListFailed(e: Throwable)

    /**
     * The list is declared with out, so a list of any subtype of InviteFriendResponse can be
     * passed.
     */
    fun onGetInvitedFriendListSuccess(inviteFriendResponseList: List<out InviteFriendResponse>)
}
