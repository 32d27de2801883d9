/*
 * Shows one of two invitation histories, invited friends or invited restaurants, chosen by an int
 * type that arrives as a fragment argument and is saved across recreation. The presenter is built
 * in onCreate with this fragment as its view, and its results come back through the success and
 * failure callbacks below. initView reads the type, attaches the matching adapter and starts the
 * first request. The friends list loads once behind a progress overlay. The restaurant list pages
 * through the presenter's shared page counter, which this fragment raises on load-more and lowers
 * when a page fails.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.R
import velbeto.fandine.api.model.InviteFriendResponse
import velbeto.fandine.api.model.InviteRestaurantResponse
import velbeto.fandine.ui.adapter.InviteFriendListAdapter
import velbeto.fandine.ui.adapter.InviteRestaurantListAdapter
import velbeto.fandine.ui.presenter.InvitationHistoryListPresenter
import velbeto.fandine.ui.view.IInvitationHistoryListView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.DividerItemDecoration

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class InvitationHistoryListFragment : BaseFragment(), IInvitationHistoryListView {

    /**
     * Only a default; initView always overwrites it from saved state or from the arguments.
     */
    private var type = TYPE_FRIENDS
    private var recyclerView: RecyclerView? = null
    private lateinit var invitationHistoryListPresenter: InvitationHistoryListPresenter
    private var rl_header: RelativeLayout? = null
    private var tv_no_history: TextView? = null
    private var friendAdapter: InviteFriendListAdapter? = null
    private var restaurantAdapter: InviteRestaurantListAdapter? = null
    private var tv_invite_type: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_invitationhistory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invitationHistoryListPresenter = InvitationHistoryListPresenter(this)
        invitationHistoryListPresenter.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        invitationHistoryListPresenter.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(BUNDLE_TYPE, type)
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt(BUNDLE_TYPE)
        } else {
            // Expects the arguments bundle that newInstance sets; a null bundle makes the !!
            // throw.
            type = arguments!!.getInt(BUNDLE_TYPE)
        }
        recyclerView = mRootView.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        if (type == TYPE_FRIENDS) {
            // Only the friends list gets a divider between rows.
            recyclerView?.addItemDecoration(DividerItemDecoration(activity, 1, 0))
        }
        rl_header = mRootView.findViewById(R.id.rl_header)
        tv_no_history = mRootView.findViewById(R.id.tv_no_history)

        tv_invite_type = mRootView.findViewById(R.id.tv_invite_type)
        if (tv_invite_type != null) {
            tv_invite_type?.setText(if (type == TYPE_FRIENDS) R.string.invited_friend else R.string.invited_merchant)
        }

        if (type == TYPE_FRIENDS) {
            friendAdapter = InviteFriendListAdapter()
            recyclerView?.adapter = friendAdapter
        } else {
            restaurantAdapter = InviteRestaurantListAdapter()
            recyclerView?.adapter = restaurantAdapter
        }
        initData()
    }

    override fun setListener() {
        // For the friends type restaurantAdapter is null, so no load-more listener is registered.
        // The page is raised before the request so the presenter fetches the next page.
        restaurantAdapter?.setOnLoadMoreListener({
            invitationHistoryListPresenter.page++
            invitationHistoryListPresenter.getInvitedRestaurantList()
        }, recyclerView)
    }

    private fun initData() {
        if (type == TYPE_FRIENDS) {
            // The progress overlay is shown only for friends, but every callback hides it.
            uiHelper.showDarkProgress()
            invitationHistoryListPresenter.getInvitedFriendList()
        } else {
            invitationHistoryListPresenter.getInvitedRestaurantList()
        }
    }

    override fun onGetInvitedFriendListSuccess(list: List<InviteFriendResponse>) {
        uiHelper.hideDarkProgress()
        // An empty friend list changes no views, leaving them as the layout defines them.
        if (list.isNotEmpty()) {
            rl_header?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
            tv_no_history?.visibility = View.GONE
            friendAdapter?.setNewData(list)
            // Adds the count to the label set in initView; for example, three friends give the
            // label followed by " (3)".
            tv_invite_type?.append(" (")
            tv_invite_type?.append(list.size.toString())
            tv_invite_type?.append(")")
        }
    }

    override fun onGetInvitedFriendListFailed(e: Throwable) {
        L.e(e)
        Utils.showErrorHint(e)
        uiHelper.hideDarkProgress()
    }

    override fun onGetInvitedRestaurantListSuccess(response: InviteRestaurantResponse) {
        uiHelper.hideDarkProgress()
        val content = response.content

        val isEmpty = content.isEmpty()
        if (!isEmpty) {
            rl_header?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
            tv_no_history?.visibility = View.GONE
            // Page 1 replaces the adapter's rows and any later page appends to them, so page 2
            // adds its rows after page 1's.
            if (invitationHistoryListPresenter.page > 1) {
                restaurantAdapter?.addData(content)
            } else {
                restaurantAdapter?.setNewData(content)
            }
            // The response's last flag stops further load-more calls; otherwise the adapter is
            // ready for another page.
            if (response.last)
                restaurantAdapter?.loadMoreEnd()
            else
                restaurantAdapter?.loadMoreComplete()
            // The label is reset before the total is appended so the suffix does not pile up
            // across pages. It uses totalElements, not the size of this page: a 20-row page out of
            // 45 shows " (45)".
            tv_invite_type?.setText(R.string.invited_merchant)
            tv_invite_type?.append(" (")
            tv_invite_type?.append(response.totalElements.toString())
            tv_invite_type?.append(")")
        } else {
            // An empty page after the first ends paging; an empty first page leaves the views
            // untouched.
            if (invitationHistoryListPresenter.page > 1) {
                restaurantAdapter?.loadMoreEnd()
            }
        }
    }

    override fun onGetInvitedRestaurantListFailed(e: Throwable) {
        L.e(e)
        Utils.showErrorHint(e)
        uiHelper.hideDarkProgress()
        // Lowers the page again so the next load-more retries the same one: if page 3 fails the
        // counter drops to 2, and the next scroll asks for 3 again. A failed first page only shows
        // the error hint.
        if (invitationHistoryListPresenter.page > 1) {
            invitationHistoryListPresenter.page--
            restaurantAdapter?.loadMoreFail()
        }
    }


    companion object {
        const val TYPE_FRIENDS = 0
        const val TYPE_RESTAURANTS = 1
        private const val BUNDLE_TYPE = "bundle_type"

        /**
         * Stores the type in the arguments, where initView reads it on first creation.
         */
        fun newInstance(type: Int): InvitationHistoryListFragment {
            val fragment = InvitationHistoryListFragment()
            val bundle = Bundle()
            bundle.putInt(BUNDLE_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
