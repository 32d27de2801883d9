/*
 * Shows the logged-in user's comments, fetched 10 per page with the flag "true", in a RecyclerView
 * with pull-to-refresh and endless scrolling. Three things set `page` and call `requestData`:
 * becoming visible, swiping to refresh, and scrolling to the end. On the main thread,
 * `requestData` then replaces the adapter's data for page 1 or appends it for later pages.
 * `isLoadingMore` and the refresh spinner keep a load-more from starting while another load is
 * running. An empty later page unhooks the scroll listener, and a failed load-more rolls `page`
 * back.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.helpers.EndlessRecyclerOnScrollListener
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.adapter.CommentsAdapter
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CommentsLikedFragment : SuperFragment() {

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null
    private lateinit var commentsAdapter: CommentsAdapter
    private var isLoadingMore: Boolean = false
    private var ll_nodata: ViewGroup? = null
    private var disposable: Disposable? = null


    /**
     * One-based page number. It is raised before a load-more request and lowered again if that
     * request fails, so the next scroll asks for the same page.
     */
    private var page = 1
    private val onScrollListener = object : EndlessRecyclerOnScrollListener() {
        override fun onLoadMore() {
            // The adapter's progress row added here is removed in `requestData`'s success or error
            // callback, which also clears `isLoadingMore`.
            if (!isLoadingMore && !swipeRefreshLayout!!.isRefreshing) {
                isLoadingMore = true
                commentsAdapter.addProgress()
                page++
                FanDineApplication.getAppContext().runOnUiThreadDelay({this@CommentsLikedFragment.requestData()}, 100L)

            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_commentsset, container, false)
        initView(view)
        return view
    }

    override fun onDestroyView() {
        // Cancels an in-flight request so its callbacks do not update views that are being torn
        // down. Clearing the flag lets the next view load more again.
        disposable?.dispose()
        isLoadingMore = false
        super.onDestroyView()
    }

    private fun initView(rootView: View) {
        initNoDataView(rootView)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView?.addOnScrollListener(onScrollListener)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)

        // The adapter needs the RecyclerView, so the layout must contain `R.id.recyclerView` or
        // `!!` throws.
        commentsAdapter = CommentsAdapter(recyclerView!!)
        commentsAdapter.showBlockButtonForUser = true
        recyclerView?.adapter = commentsAdapter
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // The listener is removed and then added back. This restores endless scrolling if an empty
        // page had unhooked it, without registering it twice.
        swipeRefreshLayout?.setOnRefreshListener {
            page = 1
            swipeRefreshLayout?.setRefreshing(true)
            recyclerView?.removeOnScrollListener(onScrollListener)
            recyclerView?.addOnScrollListener(onScrollListener)
            requestData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Each time the fragment becomes visible it reloads from page 1, discarding any pages
            // already appended.
            page = 1
            requestData()
        }
    }

    private fun initNoDataView(rootView: View) {
        ll_nodata = rootView.findViewById(R.id.ll_nodata)
        (ll_nodata?.findViewById(R.id.tv_nodata_message) as TextView).setText(R.string.no_liked_comment_history)
    }

    private fun toggleRecycleViewVisibility(isShow: Boolean) {
        // true shows the list and hides the no-data panel; false does the reverse.
        ll_nodata?.visibility = if (isShow) View.GONE else View.VISIBLE
        recyclerView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun requestData() {
        // Not logged in means no request at all, so the spinner and progress row stay as they
        // were.
        if (!AuthService.isUserLoggedIn()) return

        val findUserRequest = HttpClient.getInstance().commentsApiService!!.getComments(AuthService.getInstance().user.id, "true", "", "", "", page.toString(), "10", Utils.getRequestLocaleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable = findUserRequest.subscribe({ response ->
            swipeRefreshLayout?.setRefreshing(false)
            if (isLoadingMore) commentsAdapter.removeProgress()
            isLoadingMore = false

            // With data already shown, an empty page (e.g. page 3 after 20 items) means the end of
            // the list, so scrolling stops triggering loads. An empty page 1 clears the list and
            // shows the no-data panel.
            if (response == null || response.isEmpty()) {
                if (page > 1) {
                    recyclerView?.removeOnScrollListener(onScrollListener)
                } else {
                    commentsAdapter.setData(ArrayList<Comment>())
                    toggleRecycleViewVisibility(false)
                }
            } else {
                if (page > 1) {
                    commentsAdapter.addAll(response)
                } else {
                    commentsAdapter.setData(response)
                }
                toggleRecycleViewVisibility(true)
            }
        }, { error ->
            L.e(error)
            swipeRefreshLayout?.setRefreshing(false)
            // Only a failed load-more undoes the increment. For example, a failed page 4 sets
            // `page` back to 3, while a failed refresh leaves it at 1.
            if (isLoadingMore && page > 1) page--
            if (isLoadingMore) commentsAdapter.removeProgress()
            isLoadingMore = false
            Utils.showErrorHint(error)
        })
    }

}
