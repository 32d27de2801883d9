/*
 * Shows one restaurant's detail as a single RecyclerView list: a header item, an optional rating
 * summary item, then comment pages loaded as the user scrolls. initView takes the Restaurant from
 * the arguments, gives it to a MarketDetailPresenter, builds the adapter and the pinned header,
 * then asks for the first comment page. The presenter reports back through
 * onGetRestaurantCommentSuccess or onGetRestaurantCommentFailed, which append comment items or
 * stop further loading. The presenter's chooseTab and commentPage are shared state: header clicks
 * set the tab, and each load-more request advances the page before fetching.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.ui.activities.MarketDetailActivity
import velbeto.fandine.ui.adapter.MarketDetailAdapter
import velbeto.fandine.ui.presenter.MarketDetailPresenter
import velbeto.fandine.ui.view.IMarketDetailView
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.view.EmptyLoadMoreView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter

class MarketDetailFragment : BaseFragment(), IMarketDetailView {
    override fun getLayoutId(): Int {
        return R.layout.fragment_market_detail
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var marketPresenter: MarketDetailPresenter
    private lateinit var marketDetailAdapter: MarketDetailAdapter

    override fun initView(savedInstanceState: Bundle?) {
        recyclerView = mRootView.findViewById(R.id.recyclerView)
        marketPresenter = MarketDetailPresenter(this)
        // The cast is not nullable, so a fragment built without newInstance, and so with no
        // RESTAURANT argument, throws here.
        marketPresenter.restaurant = arguments?.getSerializable(RESTAURANT) as Restaurant
        // The adapter must exist before loadReviews adds items to it and before any presenter
        // callback touches it.
        loadRecycleView()
        loadReviews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard covers the fragment being destroyed before initView has run.
        if (::marketPresenter.isInitialized) marketPresenter.onDestroy()
    }

    override fun setListener() {
    }

    private fun loadRecycleView(){
        recyclerView.visibility = View.VISIBLE
        marketDetailAdapter = MarketDetailAdapter(marketPresenter)
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,false)
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = true
        val layoutHeaderManager = PinnedHeaderItemDecoration.Builder(1)
            .setClickIds(R.id.rl_overview, R.id.rl_review)
            .setHeaderClickListener(object : OnHeaderClickAdapter() {
                override fun onHeaderClick(view: View?, id: Int, position: Int) {
                    when (id) {
                        R.id.rl_overview -> {
                            // Selecting tab 0 expands the app bar and returns to the top.
                            // Rebinding item 0 lets the header show the chosen tab, and
                            // invalidating the decorations redraws the pinned copy.
                            marketPresenter.chooseTab = 0
                            (activity as MarketDetailActivity).binding.appbar.setExpanded(true)
                            recyclerView.scrollToPosition(0)
                            marketDetailAdapter.notifyItemChanged(0)
                            recyclerView.invalidateItemDecorations();
                        }
                        R.id.rl_review -> {
                            marketPresenter.chooseTab = 1
                            (activity as MarketDetailActivity).binding.appbar.setExpanded(false)
                            (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(2, FanDineApplication.getPxFromDp(48f))
                            marketDetailAdapter.notifyItemChanged(0)
                            recyclerView.invalidateItemDecorations();
                        }
                    }
                }
            })
            .create()
        recyclerView.addItemDecoration(layoutHeaderManager)
        marketDetailAdapter.setLoadMoreView(EmptyLoadMoreView())
        // commentPage is incremented before the fetch, so the presenter requests the next page:
        // after page 1 it asks for page 2.
        val loadMoreListener = BaseQuickAdapter.RequestLoadMoreListener {
            L.i("OnLoadMoreListener")
            marketPresenter.commentPage++
            marketPresenter.getRestaurantComments()
        }
        marketDetailAdapter.setOnLoadMoreListener(loadMoreListener, recyclerView)
        // The type 0 header item with no payload sits at position 0, which the header click
        // handlers rebind.
        marketDetailAdapter.addData(MarketDetailAdapter.MultiItem(0, null))
        val footerView = LayoutInflater.from(activity).inflate(R.layout.view_restaurant_detail_footer, null)
        marketDetailAdapter.addFooterView(footerView)
        recyclerView.adapter = marketDetailAdapter
    }
    private fun loadReviews() {
        // The type 2 summary item is added only when the rating is positive and the star counts
        // sum above zero; for example, ONE through FOUR at 0 and FIVE at 3 give 3, so it is added.
        // The !! operators require all five keys.
        if (marketPresenter.restaurant.rating > 0) {
            if (marketPresenter.restaurant.ratings != null) {
                val ratings = marketPresenter.restaurant.ratings!!
                val totalReviews = ratings["ONE"]!! +
                        ratings["TWO"]!! +
                        ratings["THREE"]!! +
                        ratings["FOUR"]!!
                val fiveStars = ratings["FIVE"]!!
                val allReviews = totalReviews + fiveStars
                if (allReviews > 0) {
                    marketDetailAdapter.addData(MarketDetailAdapter.MultiItem(2, null))
                }
            }
        }
        // The first comment page is requested whether or not the summary item was added.
        marketPresenter.getRestaurantComments()
    }


    override fun onGetRestaurantCommentSuccess(commentResponse: MutableList<Comment>) {
        // An empty page disables loading and swaps in a no-op listener, so later scrolls no longer
        // advance commentPage.
        if (commentResponse.isEmpty()){
            marketDetailAdapter.setEnableLoadMore(false)
            marketDetailAdapter.setOnLoadMoreListener({  }, recyclerView)
        } else {
            val comments = ArrayList<MarketDetailAdapter.MultiItem>()
            commentResponse.forEach {
                comments.add(MarketDetailAdapter.MultiItem(3, it))
            }
            marketDetailAdapter.addData(comments)
            // A page under 10 items counts as the last one: 7 comments are appended and loading
            // ends. Exactly 10 keeps loading, and a following empty page is handled by the branch
            // above.
            if (commentResponse.size < 10) {
                marketDetailAdapter.loadMoreEnd()
                marketDetailAdapter.setEnableLoadMore(false)
                marketDetailAdapter.setOnLoadMoreListener({ }, recyclerView)
            } else
                marketDetailAdapter.loadMoreComplete()
        }
    }

    override fun onGetRestaurantCommentStarted() {

    }

    override fun onGetRestaurantStarted() {

    }

    override fun onGetRestaurantSuccess(restaurant: Restaurant) {

    }

    override fun onGetRestaurantFailed(e: Throwable) {

    }

    override fun onShowOpeningHours() {

    }

    override fun onGetRestaurantCommentFailed(e: Throwable) {
        L.e(e)
        Utils.showErrorHint(e)
        // A failure logs the error, shows a hint and ends loading the same way as a last page, so
        // no retry happens from scrolling.
        marketDetailAdapter.loadMoreEnd()
        marketDetailAdapter.setEnableLoadMore(false)
        marketDetailAdapter.setOnLoadMoreListener({  }, recyclerView)
    }

    companion object {
        private const val RESTAURANT = "RESTAURANT"
        /**
         * The restaurant goes into the arguments Bundle as Serializable, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(restaurant: Restaurant): MarketDetailFragment {
            val fragment = MarketDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(RESTAURANT, restaurant)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun invalidateOptionsMenu() {

    }

}
