/*
 * Shows the current user's comments fetched with the flag "false", filtered by a search keyword,
 * 10 per page, with pull-to-refresh and endless scrolling. A `SearchCommentEvent` delivered
 * through EventBus sets or clears the keyword in this fragment and in a `CommentListBaseActivity`
 * host, then reloads from page 1. Visibility, refresh, scroll-to-end and search all funnel into
 * `requestData`, whose callbacks share `hideLoading`. After every successful response, the
 * adapter's item count decides whether the list or the no-data panel shows. The EventBus
 * registration and the request subscriptions live from `onCreate` to `onDestroy`.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.event.SearchCommentEvent
import velbeto.fandine.helpers.EndlessRecyclerOnScrollListener
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.activities.CommentListBaseActivity
import velbeto.fandine.ui.adapter.CommentsAdapter
import velbeto.fandine.utils.Utils

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentsSetFragment : SuperFragment() {

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null
    private var commentsAdapter: CommentsAdapter? = null
    private var isLoadingMore: Boolean = false
    private var page = 1
    private var ll_nodata: ViewGroup? = null
    /**
     * An empty string means no search filter. It is passed as the fourth argument of
     * `getComments`.
     */
    private var commentSearchKeyWords = ""
    /**
     * Collects every request subscription. It is cleared only in `onDestroy`, so it outlives view
     * recreation.
     */
    private val disposables = CompositeDisposable()
    private val onScrollListener = object : EndlessRecyclerOnScrollListener() {
        override fun onLoadMore() {
            if (!isLoadingMore && !swipeRefreshLayout!!.isRefreshing) {
                isLoadingMore = true
                commentsAdapter?.addProgress()
                page++
                Handler().postDelayed({ requestData() }, 100)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in `onDestroy` lets search events arrive for the
        // fragment's whole lifetime, including before its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        disposables.clear()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            page = 1
            requestData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_commentsset, container, false)
        initView(view)
        return view
    }

    private fun initView(rootView: View) {
        initNoDataView(rootView)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView?.addOnScrollListener(onScrollListener)
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)

        // The layout must contain `R.id.recyclerView`, or `!!` throws.
        commentsAdapter = CommentsAdapter(recyclerView!!)
        commentsAdapter?.showBlockButtonForUser = true
        recyclerView?.adapter = commentsAdapter
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Resets to page 1 and re-adds the scroll listener, in case an empty later page had
        // removed it.
        swipeRefreshLayout?.setOnRefreshListener {
            page = 1
            swipeRefreshLayout?.setRefreshing(true)
            recyclerView?.removeOnScrollListener(onScrollListener)
            recyclerView?.addOnScrollListener(onScrollListener)
            requestData()
        }
    }

    private fun initNoDataView(rootView: View) {
        ll_nodata = rootView.findViewById(R.id.ll_nodata) as ViewGroup
        (ll_nodata?.findViewById(R.id.tv_nodata_message) as TextView).setText(R.string.no_search_comments)
    }

    private fun toggleRecycleViewVisibility(isShow: Boolean) {
        ll_nodata?.visibility = if (isShow) View.GONE else View.VISIBLE
        recyclerView?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun requestData() {
        if (!AuthService.isUserLoggedIn()) return

        val findUserRequest = HttpClient.getInstance().commentsApiService!!.getComments(
                AuthService.getInstance().user.id, "false", "", commentSearchKeyWords, "", page.toString(), "10", Utils.getRequestLocaleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(findUserRequest.subscribe({ response ->
            hideLoading()
            // An empty later page means no more results, so further scrolling stops loading. An
            // empty page 1 clears the old results.
            if (response == null || response.isEmpty()) {
                if (page > 1) {
                    recyclerView?.removeOnScrollListener(onScrollListener)
                } else {
                    commentsAdapter?.setData(ArrayList<Comment>())
                }
            } else {
                if (page > 1) {
                    commentsAdapter?.addAll(response)
                } else {
                    commentsAdapter?.setData(response)
                    // A fresh first page, such as new search results, scrolls back to the top.
                    recyclerView?.smoothScrollToPosition(0)
                }

            }
            // The adapter's count decides, not the response. For example, an empty page 2 after 10
            // items keeps the list visible.
            toggleRecycleViewVisibility(commentsAdapter!!.itemCount > 0)
        }, { error ->
            if (page > 1) page--
            hideLoading()
            Utils.showErrorHint(error)
        }))
    }

    private fun hideLoading() {
        // Shared by both callbacks: stops the spinner and removes the load-more progress row only
        // if one was added.
        swipeRefreshLayout?.setRefreshing(false)
        if (isLoadingMore) commentsAdapter?.removeProgress()
        isLoadingMore = false
    }

    /**
     * `ThreadMode.MAIN` delivers the event on the UI thread, which the view updates below require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SearchCommentEvent) {
        // The cast throws if the host activity has no `R.id.tv_search_text`.
        val tv_search_text = activity?.findViewById(R.id.tv_search_text) as TextView
        if (event.isShowText) {
            tv_search_text.visibility = View.VISIBLE
            tv_search_text.text = activity?.getString(R.string.search_result_title,
                    event.searchKeyWord)

            // Keeps the host activity's copy of the keyword in step with this fragment's.
            if (activity!! is CommentListBaseActivity) (activity as CommentListBaseActivity).commentSearchKeyWords = event.searchKeyWord
            commentSearchKeyWords = event.searchKeyWord
            page = 1
            // Removing and re-adding the scroll listener re-enables endless scrolling for the new
            // search.
            recyclerView?.removeOnScrollListener(onScrollListener)
            recyclerView?.addOnScrollListener(onScrollListener)
            requestData()
        } else {
            tv_search_text.visibility = View.GONE
            if (activity is CommentListBaseActivity) (activity as CommentListBaseActivity).commentSearchKeyWords = ""
            commentSearchKeyWords = ""
            page = 1
            recyclerView?.removeOnScrollListener(onScrollListener)
            recyclerView?.addOnScrollListener(onScrollListener)
            requestData()
        }

        // Asks the host activity to rebuild its options menu now that the search state has
        // changed.
        activity?.invalidateOptionsMenu()
    }

}
