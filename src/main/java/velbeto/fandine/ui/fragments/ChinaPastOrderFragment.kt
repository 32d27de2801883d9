/*
 * Shows the logged-in user's past orders as a paged list grouped under sticky month headers, with
 * pull-to-refresh and load-more. requestData fetches pages of 10 from the order API on a
 * background scheduler and delivers them on the main thread to PastOrderAdapter, which replaces
 * its list for page 1 and appends for later pages. The fragment and its inner adapter share state:
 * page, isLoadingMore (set only by the adapter's progress-row methods), the CompositeDisposable
 * and the order remembered for a QR pickup. A reload from page 1 is triggered by becoming visible,
 * a swipe, several EventBus events and a successful pickup. Row buttons open other screens or call
 * the API, and their results come back through onActivityResult, EventBus events or a local row
 * refresh.
 */
package velbeto.fandine.ui.fragments

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.event.AfterMarketPaidEvent
import velbeto.fandine.event.CommentSubmitEvent
import velbeto.fandine.event.DeliveryOrderUpdatedEvent
import velbeto.fandine.event.OrderApplyCancelEvent
import velbeto.fandine.event.RefreshOrderListEvent
import velbeto.fandine.helpers.EndlessRecyclerOnScrollListener
import velbeto.fandine.helpers.ScrollToTopInterface
import velbeto.fandine.model.order.ExpressNum
import velbeto.fandine.model.order.PastOrder
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.services.order.ReOrderAddDishStrategy
import velbeto.fandine.ui.activities.DishRatingActivity
import velbeto.fandine.ui.activities.ExpressInfoActivity
import velbeto.fandine.ui.activities.ExpressListActivity
import velbeto.fandine.ui.activities.MainActivity
import velbeto.fandine.ui.activities.MarketDetailActivity
import velbeto.fandine.ui.activities.MarketMenuDetailActivity
import velbeto.fandine.ui.activities.OrderBillActivity
import velbeto.fandine.ui.activities.RefundInfoActivity
import velbeto.fandine.ui.activities.ScanQrCodeActivity
import velbeto.fandine.utils.DateUtils
import velbeto.fandine.utils.DialogUtil
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import velbeto.fandine.utils.ViewUtils

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.gun0912.tedpermission.TedPermission
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The host activity must be a MainActivity, because onCreate casts it with a plain `as`, which
 * throws otherwise. The AppBarLayout offset callback gates pull-to-refresh, and
 * ScrollToTopInterface lets callers jump the list to the first row.
 */
class ChinaPastOrderFragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener, ScrollToTopInterface {
    private var my_recycler_view: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var mContext: MainActivity? = null
    private var pastOrderAdapter: PastOrderAdapter? = null
    private var takeOutPastOrder: PastOrder? = null
    /**
     * One-based page index sent to the API. Load-more increments it, every full reload resets it
     * to 1, and requestData also uses it to decide between replacing the list and appending to it.
     */
    private var page = 1
    /**
     * Request code for the QR scanner started from a row's take-out button; onActivityResult acts
     * only on results that carry it.
     */
    private val REQ_QR_CODE = 0x333
    private var ll_nodata: ViewGroup? = null
    /**
     * Written alongside takeOutPastOrder when the take-out button is tapped.
     */
    private var takeOutPastOrderPosition = -1
    /**
     * True while a progress placeholder row sits at the end of the list. Only the adapter's
     * addProgress and removeProgress write it. The scroll listener reads it to block overlapping
     * loads, and the request callbacks read it to know whether a placeholder must be removed.
     */
    private var isLoadingMore: Boolean = false
    /**
     * Collects every network subscription so that onDestroy can cancel them all at once. An RxJava
     * CompositeDisposable that is already disposed also disposes anything added to it later.
     */
    private val disposable = CompositeDisposable()

    /**
     * Drives pagination. requestData removes this listener when a page comes back short and
     * re-attaches it after a full first page, so it is active only while more pages may exist.
     */
    private val listener = object : EndlessRecyclerOnScrollListener() {
        override fun onLoadMore() {
            // Skips the call when a page load with a placeholder is already pending or a
            // pull-to-refresh is running, so that page is not incremented twice or mixed into a
            // page-1 reload.
            if (!isLoadingMore && !swipeRefreshLayout!!.isRefreshing) {
                // The placeholder is added first, which sets isLoadingMore before the request
                // starts, so the response handler knows to remove it again.
                pastOrderAdapter?.addProgress()
                ++page
                // requestData runs later through runOnUiThreadDelay with a delay of 100 instead of
                // running inside the scroll callback. Because page is already incremented, the
                // delayed call fetches the next page.
                FanDineApplication.getAppContext()
                        .runOnUiThreadDelay(Runnable { requestData() }, 100)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_past_order
    }

    /**
     * Builds an empty adapter and list, and wires the sticky header decoration, the pagination
     * listener and pull-to-refresh. No data is loaded here; the first load comes from
     * setUserVisibleHint or an event.
     */
    override fun initView(savedInstanceState: Bundle?) {

        initNoDataView()

        pastOrderAdapter = PastOrderAdapter(ArrayList<PastOrder>())
        my_recycler_view = mRootView.findViewById<RecyclerView>(R.id.recyclerView)
        my_recycler_view?.setAdapter(pastOrderAdapter)
        my_recycler_view?.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        // The decoration gets the same adapter, so the header grouping comes from
        // PastOrderAdapter.getHeaderId and its header views come from onCreateHeaderViewHolder.
        val headersDecoration = StickyRecyclerHeadersDecoration(pastOrderAdapter)
        my_recycler_view?.addItemDecoration(headersDecoration)
        // Attached at start; requestData later removes or re-adds it depending on page sizes.
        my_recycler_view?.addOnScrollListener(listener)

        swipeRefreshLayout = mRootView.findViewById<SwipeRefreshLayout>(R.id.swipe_container)
        swipeRefreshLayout?.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
        // A swipe restarts from page 1, and the response replaces the whole list.
        swipeRefreshLayout?.setOnRefreshListener({
            page = 1
            requestData()
        })
    }

    /**
     * Left empty because row clicks are wired in ItemViewHolder's init block.
     */
    override fun setListener() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for string lookups, dialogs and launching screens from row callbacks; several of
        // those calls use `!!`, so they need this cast to have run first.
        mContext = activity as MainActivity
        // Registration runs from onCreate to onDestroy, matching the unregister call there. Every
        // @Subscribe handler below runs on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels pending requests, so their callbacks do not reach the views after
        // destruction.
        disposable.dispose()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each time the user-visible hint becomes true, the list reloads from page 1. A false hint
     * changes nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            page = 1
            requestData()
        }
    }

    /**
     * Loads the current page for the logged-in user and does nothing when no user is logged in.
     * Both the success and the error callbacks stop the refresh spinner and remove a load-more
     * placeholder if one is present.
     */
    fun requestData() {
        if (!AuthService.isUserLoggedIn()) {
            return
        }
        val user_id = AuthService.getInstance().getUser().id
        // Requests 10 orders of the current page, together with the request locale name. The
        // network call runs on the io scheduler and the callbacks run on the main thread because
        // they touch views.
        val observable = HttpClient.getInstance()
                .orderApiService
                .getChinaPastOrders(user_id, page, 10, Utils.getRequestLocaleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable.add(observable.subscribe({ pastOrders ->
            swipeRefreshLayout?.setRefreshing(false)
            // The placeholder is removed before new rows are added, so it never ends up between
            // two pages. On page 1, setOrderList replaces everything anyway.
            if (isLoadingMore) {
                pastOrderAdapter?.removeProgress()
            }
            // Page 1 replaces the list with notifyDataSetChanged; later pages append with a range
            // insert.
            if (page == 1) {
                pastOrderAdapter?.setOrderList(pastOrders)
            } else {
                pastOrderAdapter?.addOrders(pastOrders)
            }
            // The count here no longer includes the placeholder, so an empty result on page 1
            // shows the no-data view.
            if (pastOrderAdapter!!.getItemCount() > 0) {
                toggleRecycleViewVisibility(true)
                my_recycler_view?.setVisibility(View.VISIBLE)
            } else {
                toggleRecycleViewVisibility(false)
                my_recycler_view?.setVisibility(View.GONE)
            }
            // A short page means there is nothing more to fetch. For example, page 1 returns 10
            // rows and the listener stays; page 2 returns 4 rows and the listener is removed, so
            // scrolling no longer loads.
            if (pastOrders.size < 10) {
                my_recycler_view?.removeOnScrollListener(listener)
            } else if (page == 1) {
                my_recycler_view?.clearOnScrollListeners()
                my_recycler_view?.addOnScrollListener(listener)
            }
        },
                { e ->
                    swipeRefreshLayout?.setRefreshing(false)
                    // The error path does the same cleanup as the success path, so isLoadingMore
                    // goes back to false and a later scroll can try again.
                    if (isLoadingMore) {
                        pastOrderAdapter?.removeProgress()
                    }
                    Utils.showErrorHint(e)
                }))
    }

    /**
     * Finds the no-data container and sets its message once to no_order_history.
     */
    private fun initNoDataView() {
        ll_nodata = mRootView.findViewById<ViewGroup>(R.id.ll_nodata)
        val tv_nodata_message = ll_nodata?.findViewById<TextView>(R.id.tv_nodata_message)
        tv_nodata_message?.setText(R.string.no_order_history)
    }

    /**
     * true shows the list and hides the no-data view; false does the reverse.
     */
    private fun toggleRecycleViewVisibility(isShow: Boolean) {
        ll_nodata?.setVisibility(if (isShow) View.GONE else View.VISIBLE)
        my_recycler_view?.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    /**
     * Two styles. A rated item gets a black border, textColorPrimary and view_rate; an unrated one
     * gets a red border, colorAccent and rate. Requires mContext to be set.
     */
    private fun setRateButtonStyle(rateBtn: TextView, rated: Boolean) {
        rateBtn.setBackgroundResource(if (rated) R.drawable.bg_black_border_round_button_selector else R.drawable.bg_red_border_round_button_selector)
        val colorId = if (rated) R.color.textColorPrimary else R.color.colorAccent
        rateBtn.setTextColor(ContextCompat.getColor(mContext!!, colorId))
        val strId = if (rated) R.string.view_rate else R.string.rate
        rateBtn.setText(strId)
    }

    /**
     * A delivery order update reloads page 1, but only for a logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(deliveryOrderUpdatedEvent: DeliveryOrderUpdatedEvent) {
        if (!AuthService.isUserLoggedIn()) {
            return
        }
        page = 1
        requestData()
    }

    /**
     * An apply-cancel change reloads page 1 for a logged-in user, so the cancel controls are
     * rebuilt from the server state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(orderApplyCancelEvent: OrderApplyCancelEvent) {
        if (!AuthService.isUserLoggedIn()) {
            return
        }
        page = 1
        requestData()
    }


    /**
     * An offset of 0 means the app bar is fully expanded. Any other value, for example -40 while
     * it collapses, disables the swipe gesture.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        swipeRefreshLayout?.setEnabled(verticalOffset == 0)
    }

    /**
     * Jumps to the first row without animation.
     */
    override fun scrollToTop() {
        my_recycler_view?.scrollToPosition(0)
    }

    /**
     * Handles only RESULT_OK results with REQ_QR_CODE. `data!!` assumes the scanner returns an
     * Intent with a successful result, and the scanned text is read from the "result" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQ_QR_CODE) {
            val pickedUpCode = data!!.getStringExtra("result")
            L.e(pickedUpCode)
            // Both the remembered order and a scanned code are needed; if either is missing,
            // nothing is sent.
            if (takeOutPastOrder != null && pickedUpCode != null) {
                pickedUp(takeOutPastOrder!!, pickedUpCode)
            }
        }
    }

    /**
     * Shows a dark progress overlay until the response arrives, then hides it on both paths. On
     * success it shows a toast and reloads page 1, so the row's picked-up state comes from fresh
     * server data.
     */
    private fun pickedUp(pastOrder: PastOrder, picked_up_code: String) {
        uiHelper.showDarkProgress()
        // Sends the order's order_id and the scanned code. The subscription runs on
        // Schedulers.single() and the result is observed on the main thread.
        val observable = HttpClient.getInstance()
                .orderApiService
                .pickedUp(pastOrder.order_id, picked_up_code)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
        disposable.add(observable.subscribe({
            uiHelper.hideDarkProgress()
            Utils.toast(getString(R.string.take_out_success))
            page = 1
            requestData()
        },
                { e ->
                    uiHelper.hideDarkProgress()
                    Utils.showErrorHint(e)
                }))
    }

    /**
     * Does not check login here; requestData returns early by itself when no user is logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(refreshOrderListEvent: RefreshOrderListEvent) {
        page = 1
        requestData()
    }

    /**
     * Updates one row locally without a network call. The event gives the order's row index
     * (adapterPosition) and the index of the item in that order's order_items (itemPosition), the
     * same names the rating click puts into its intent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(commentSubmitEvent: CommentSubmitEvent) {
        val adapterPosition = commentSubmitEvent.adapterPosition
        val itemPosition = commentSubmitEvent.itemPosition

        // If adapterPosition is null, pastOrder stays null, so neither the item replacement nor
        // the refresh happens.
        val pastOrder = if (adapterPosition != null) pastOrderAdapter?.pastOrderList?.get(adapterPosition) else null
        if (itemPosition != null) {
            // Replaces the item in place with the event's orderItem, so the rate button can be
            // restyled from the new has_comment value.
            pastOrder?.order_items?.set(itemPosition, commentSubmitEvent.orderItem)
        }
        // Calls notifyItemChanged with no payload, which leads to the full onBindViewHolder. That
        // rebuilds the item views of this order.
        if (adapterPosition != null) {
            pastOrderAdapter?.notifyItemChanged(adapterPosition)
        }
    }

    /**
     * Jumps to the top first, then reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAfterMarketPaid(afterMarketPaidEvent: AfterMarketPaidEvent) {
        scrollToTop()
        page = 1
        requestData()
    }


    /**
     * An inner class, so it reads and writes fragment state directly: isLoadingMore, mContext,
     * disposable, takeOutPastOrder and uiHelper. The list holds orders and at most one progress
     * placeholder, because the only call to addProgress is guarded by isLoadingMore.
     */
    internal inner class PastOrderAdapter(pastOrderList: List<PastOrder>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
            StickyRecyclerHeadersAdapter<PastOrderAdapter.HeaderHolder> {

        /**
         * A row whose order_id is non-null is VIEW_ORDER (1); any other row is VIEW_PROGRESS (0).
         * See getItemViewType.
         */
        private var VIEW_PROGRESS = 0
        private val VIEW_ORDER = 1

        /**
         * The adapter owns its own list. The constructor and setOrderList copy the given elements
         * into it, so later changes to the caller's list are not seen.
         */
        val pastOrderList: ArrayList<PastOrder> = ArrayList()

        init {
            this.pastOrderList.clear()
            this.pastOrderList.addAll(pastOrderList)
            // Stable ids come from getItemId, based on the hash of order_id.
            setHasStableIds(true)
        }


        /**
         * Replaces all rows and rebinds everything, including any placeholder that was still
         * present.
         */
        fun setOrderList(pastOrderList: List<PastOrder>) {
            this.pastOrderList.clear()
            this.pastOrderList.addAll(pastOrderList)
            notifyDataSetChanged()
        }

        /**
         * The insert position is taken before addAll. For example, 10 existing rows plus 10 new
         * ones notify an insertion of 10 items at position 10.
         */
        fun addOrders(orderList: List<PastOrder>) {
            val position = pastOrderList.size
            pastOrderList.addAll(orderList)
            notifyItemRangeInserted(position, orderList.size)
        }

        /**
         * The placeholder is an empty PastOrder(); getItemViewType treats it as a progress row
         * when its order_id is null. It also flips isLoadingMore for the fragment.
         */
        fun addProgress() {
            pastOrderList.add(PastOrder())
            notifyItemInserted(pastOrderList.size - 1)
            isLoadingMore = true
        }

        /**
         * Removes the last row, which is the placeholder when isLoadingMore is true. The notify
         * index uses the new size, which equals the removed index: with 11 rows, index 10 is
         * removed, the size becomes 10, and position 10 is notified.
         */
        fun removeProgress() {
            pastOrderList.removeAt(pastOrderList.size - 1)
            notifyItemRemoved(pastOrderList.size)
            isLoadingMore = false
        }

        /**
         * Progress rows inflate cell_progress; every other view type inflates
         * cell_china_past_order.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            val inflater = LayoutInflater.from(parent.context)
            if (viewType == VIEW_PROGRESS) {
                val v1 = inflater.inflate(R.layout.cell_progress, parent, false)
                viewHolder = ProgressHolder(v1)
            } else {
                val v2 = inflater.inflate(R.layout.cell_china_past_order, parent, false)
                viewHolder = ItemViewHolder(v2)
            }
            return viewHolder

        }

        /**
         * Full bind. Holders are recycled across orders, so each visibility and enabled state is
         * set explicitly for every order. Anything not reset here would carry over from the order
         * bound before.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val pastOrder = pastOrderList[position]

                // Both start visible, and the rules below may hide them again.
                holder.btn_re_order.setVisibility(View.VISIBLE)
                holder.btn_apply_after_sale.setVisibility(View.VISIBLE)
                // isLiked rows get the operation bar, a trailing icon_shift on the name, and a
                // clickable restaurant row; other rows lose all three. setCompoundDrawables draws
                // nothing unless bounds are set, hence the 36×36 bounds.
                if (pastOrder.isLiked) {
                    holder.ll_operation.setVisibility(View.VISIBLE)
                    val drawable = ContextCompat.getDrawable(ActivityManager.getInstance().currentActivity(), R.drawable.icon_shift)
                    drawable?.setBounds(0, 0, 36, 36)
                    holder.tv_restaurant_name.setCompoundDrawables(null, null, drawable, null)
                    holder.ll_restaurant!!.setClickable(true)
                    holder.ll_restaurant!!.setEnabled(true)
                    holder.ll_restaurant!!.setFocusable(true)
                } else {
                    holder.ll_operation.setVisibility(View.GONE)
                    val drawable = null as Drawable?
                    holder.tv_restaurant_name.setCompoundDrawables(null, null, drawable, null)
                    holder.ll_restaurant!!.setClickable(false)
                    holder.ll_restaurant!!.setEnabled(false)
                    holder.ll_restaurant!!.setFocusable(false)
                }
                // For non-liked DINNER rows, re-order becomes INVISIBLE, which keeps its layout
                // space, and the operation bar is hidden. Other non-liked rows keep the state set
                // above.
                if (pastOrder.isLiked) {
                    holder.btn_re_order.setVisibility(View.VISIBLE)
                } else {
                    if ("DINNER" == pastOrder.order_type) {
                        holder.btn_re_order.setVisibility(View.INVISIBLE)
                        holder.ll_operation.setVisibility(View.GONE)
                    }
                }
                // The icon depends only on isLiked and is loaded with Glide from a drawable
                // resource, using a placeholder.
                val iconId = if (pastOrder.isLiked) R.drawable.market_order_bill_shop else R.drawable.market_order_bill_restaurant
                Glide.with(this@ChinaPastOrderFragment.getActivity()!!)
                        .load(iconId)
                        .apply(RequestOptions().placeholder(R.drawable.icon_placeholder))
                        .into(holder.iv_icon_shop)

                holder.tv_restaurant_name.setText(pastOrder.restaurant_name)
                holder.tv_date.setText(getOrderDateTitle(pastOrder))

                // The status badge is shown only for DELIVERY or PREORDER orders. INVISIBLE keeps
                // its space. The pickup block further down can still force it to visible.
                val isDelivery = "DELIVERY" == pastOrder.order_type
                val isPreOrder = "PREORDER" == pastOrder.order_type
                holder.tv_order_status.setVisibility(if (isDelivery || isPreOrder) View.VISIBLE else View.INVISIBLE)
                // The refund-details button appears only when refund_time is non-null and
                // non-empty.
                if (pastOrder.refund_time == null || pastOrder.refund_time!!.length == 0) {
                    holder.btn_refund_details.setVisibility(View.GONE)
                } else {
                    holder.btn_refund_details.setVisibility(View.VISIBLE)
                }
                // These three start hidden on each bind; only the delivery-status cases below
                // reveal any of them.
                holder.btn_order_confirm.setVisibility(View.GONE)
                holder.btn_cancel_order.setVisibility(View.GONE)
                holder.cancel_order_text.setVisibility(View.GONE)
                // The express button shows if the single express has an order_no, or if the first
                // entry of expresses has one.
                if (pastOrder.express != null && !TextUtils.isEmpty(pastOrder.express.order_no) ||
                        pastOrder.expresses != null && pastOrder.expresses.size >= 1 && !TextUtils.isEmpty(pastOrder.expresses[0].order_no)) {
                    holder.btn_express.setVisibility(View.VISIBLE)
                } else {
                    holder.btn_express.setVisibility(View.GONE)
                }
                if (!TextUtils.isEmpty(pastOrder.delivery_status)) {
                    when (pastOrder.delivery_status) {
                        "DELIVERED" -> {
                            holder.tv_order_status.setText(R.string.delivery_delivered)
                            holder.tv_order_status.setBackgroundResource(R.drawable.btn_bg_delivered)
                            holder.btn_cancel_order!!.setVisibility(View.GONE)
                            holder.cancel_order_text!!.setVisibility(View.GONE)
                        }
                        "DELIVERING" -> {
                            holder.btn_order_confirm.setVisibility(View.VISIBLE)
                            holder.tv_order_status.setText(R.string.delivery_delivering)
                            holder.tv_order_status.setBackgroundResource(R.drawable.btn_bg_deliverying)
                            holder.btn_cancel_order!!.setVisibility(View.GONE)
                            holder.cancel_order_text!!.setVisibility(View.GONE)
                        }
                        "PREPARING", "READY" -> {
                            // PREPARING and READY orders with express_num equal to
                            // ExpressNum.MANY.value read as partly delivering; others read as
                            // preparing.
                            holder.tv_order_status.setText(if (pastOrder.express_num != null && ExpressNum.MANY.value == pastOrder.express_num) R.string.delivery_delivering_part else R.string.delivery_preparing)
                            holder.tv_order_status.setBackgroundResource(R.drawable.btn_bg_preparing)
                            // Checks run in order: a multi-express order hides the cancel
                            // controls, then a non-cancellable order hides them, and only after
                            // that does apply_cancel_status decide.
                            if (pastOrder.express_num != null && ExpressNum.MANY.value == pastOrder.express_num) {
                                holder.btn_cancel_order!!.setVisibility(View.GONE)
                                holder.cancel_order_text!!.setVisibility(View.GONE)
                            } else if (!pastOrder.isCanCancel()) {
                                holder.btn_cancel_order!!.setVisibility(View.GONE)
                                holder.cancel_order_text!!.setVisibility(View.GONE)
                            } else {
                                if (pastOrder.apply_cancel_status != null) {
                                    var isSet = true
                                    // CREATED shows a disabled button plus status text
                                    // history_status_1. RECALL shows an enabled button with no
                                    // text. REJECTED shows an enabled button plus
                                    // history_status_3. Both approval states hide everything. Any
                                    // other value sets isSet to false.
                                    when (pastOrder.apply_cancel_status) {
                                        "CREATED" -> {
                                            holder.btn_cancel_order!!.setEnabled(false)
                                            holder.btn_cancel_order!!.setClickable(false)
                                            holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                            holder.cancel_order_text!!.setVisibility(View.VISIBLE)
                                            // Joins the two strings with a full-width comma,
                                            // giving
                                            // "<cancel_order_history_status>，<history_status_1>".
                                            holder.cancel_order_text!!.setText(String.format("%s，%s", mContext?.getString(R.string.cancel_order_history_status), mContext?.getString(R.string.history_status_1)))
                                        }
                                        "RECALL" -> {
                                            holder.btn_cancel_order!!.setEnabled(true)
                                            holder.btn_cancel_order!!.setClickable(true)
                                            holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                            holder.cancel_order_text!!.setVisibility(View.GONE)
                                        }
                                        "REJECTED" -> {
                                            holder.btn_cancel_order!!.setEnabled(true)
                                            holder.btn_cancel_order!!.setClickable(true)
                                            holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                            holder.cancel_order_text!!.setVisibility(View.VISIBLE)
                                            holder.cancel_order_text!!.setText(String.format("%s，%s", mContext?.getString(R.string.cancel_order_history_status), mContext?.getString(R.string.history_status_3)))
                                        }
                                        "AUTO_APPROVALED", "APPROVALED" -> {
                                            holder.btn_cancel_order!!.setVisibility(View.GONE)
                                            holder.cancel_order_text!!.setVisibility(View.GONE)
                                        }
                                        else -> isSet = false
                                    }
                                    // An unrecognised apply_cancel_status gets the same state as a
                                    // null one: an enabled button and no text.
                                    if (!isSet) {
                                        
                                        holder.btn_cancel_order!!.setEnabled(true)
                                        holder.btn_cancel_order!!.setClickable(true)
                                        holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                        holder.cancel_order_text!!.setVisibility(View.GONE)
                                    }
                                } else {
                                    
                                    holder.btn_cancel_order!!.setEnabled(true)
                                    holder.btn_cancel_order!!.setClickable(true)
                                    holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                    holder.cancel_order_text!!.setVisibility(View.GONE)
                                }

                            }
                        }
                        else -> {
                        }
                    }
                }

                // 自提数据显示
                if (!pastOrder.isLiked && pastOrder.is_takeout && !pastOrder.isPicked_up) {
                    // This applies only to non-liked takeout orders. If not yet picked up, the
                    // take-out button is shown; once picked up, the badge is forced visible with
                    // has_take_out text and the button is hidden.
                    holder.tv_take_out!!.setVisibility(View.VISIBLE)
                } else if (!pastOrder.isLiked && pastOrder.is_takeout && pastOrder.isPicked_up) {
                    holder.tv_order_status.setVisibility(View.VISIBLE)
                    holder.tv_order_status.setBackgroundResource(R.drawable.btn_bg_delivered)
                    holder.tv_order_status.setText(getString(R.string.has_take_out))
                    holder.tv_take_out!!.setVisibility(View.GONE)
                } else {
                    holder.tv_take_out!!.setVisibility(View.GONE)
                }

                // The item list is rebuilt from scratch on every bind; otherwise views from the
                // previously bound order would pile up.
                holder.ll_shop_list.removeAllViews()
                // Counts quantities, not lines. For example, items with quantities 2 and 3 give 5,
                // which is shown in tv_shop_total.
                var total = 0
                for ((j, orderItem) in pastOrder.order_items.withIndex()) {
                    total += orderItem.menu_item_quantity
                    // A fresh cell_china_shop_item is inflated for each item on each bind; these
                    // child views are not recycled.
                    val convertView = View.inflate(this@ChinaPastOrderFragment.getActivity(), R.layout.cell_china_shop_item, null)
                    val iv_item = convertView.findViewById<ImageView>(R.id.iv_item)
                    val tv_item_name = convertView.findViewById<TextView>(R.id.tv_item_name)
                    val tv_item_price = convertView.findViewById<TextView>(R.id.tv_item_price)
                    val tv_item_count = convertView.findViewById<TextView>(R.id.tv_item_count)
                    val tv_rate = convertView.findViewById<TextView>(R.id.tv_rate)
                    val fl_rate = convertView.findViewById<FrameLayout>(R.id.fl_rate)
                    val tv_comment = convertView.findViewById<TextView>(R.id.tv_comment)

                    // A non-empty photo string is parsed to a Uri before loading; the placeholder
                    // is used while it loads.
                    Glide.with(this@ChinaPastOrderFragment.getActivity()!!)
                            .load(if (TextUtils.isEmpty(orderItem.menu_item_photo)) "" else Uri.parse(orderItem.menu_item_photo))
                            .apply(RequestOptions().placeholder(R.drawable.icon_placeholder))
                            .into(iv_item)
                    tv_item_name.setText(orderItem.menu_item_name)
                    // Examples: a price of 12.5 shows as "¥12.50" and a quantity of 3 shows as
                    // "x3".
                    tv_item_price.text = String.format("¥%.2f", orderItem.menu_item_price)
                    tv_item_count.text = String.format("x%d", orderItem.menu_item_quantity)

                    val clickListener = object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // order type code passed on to the menu item detail screen
                            var orderType = OrderService.ORDER_TYPE_DEFAULT
                            // Matching ignores case. Any order_type other than PREORDER, DELIVERY
                            // or TAKEOUT keeps ORDER_TYPE_DEFAULT. The detail screen opens only
                            // for liked orders.
                            if ("PREORDER".equals(pastOrder.order_type, ignoreCase = true)) {
                                orderType = OrderService.ORDER_TYPE_PRE_ORDER
                            } else if ("DELIVERY".equals(pastOrder.order_type, ignoreCase = true)) {
                                orderType = OrderService.ORDER_TYPE_DELIVERY
                            } else if ("TAKEOUT".equals(pastOrder.order_type, ignoreCase = true)) {
                                orderType = OrderService.ORDER_TYPE_TAKE_OUT
                            }
                            if (pastOrder.isLiked) {
                                MarketMenuDetailActivity.launch(mContext!!, orderItem.menu_item_id, orderType)
                            }
                        }
                    }
                    // Freshly inflated item views carry no listener, so items of non-liked orders
                    // do nothing when tapped.
                    if (pastOrder.isLiked) {
                        iv_item.setOnClickListener(clickListener)
                        tv_item_name.setOnClickListener(clickListener)
                    }

                    // The rate button shows only when delivery_status is DELIVERED or the order is
                    // picked up; in every case the comment view stays hidden.
                    if ("DELIVERED" != pastOrder.delivery_status && !pastOrder.isPicked_up) {
                        tv_rate.setVisibility(View.GONE)
                        tv_comment.setVisibility(View.GONE)
                        tv_comment.setHint(R.string.hint_add_comment)
                    } else {
                        tv_comment.setVisibility(View.GONE)
                        tv_rate.setVisibility(View.VISIBLE)
                        setRateButtonStyle(tv_rate, orderItem.has_comment)
                    }

                    // The index of this item within order_items, sent as itemPosition.
                    val finalJ = j
                    // Opens DishRatingActivity with order_id, the item as Serializable, the bound
                    // row position and the item index. These two positions use the same names
                    // CommentSubmitEvent carries back.
                    fl_rate.setOnClickListener {
                        val intent = Intent(mContext, DishRatingActivity::class.java)
                        intent.putExtra("order_id", pastOrder.order_id)
                        intent.putExtra("PastOrderItem", orderItem as Serializable)
                        intent.putExtra("adapterPosition", position)
                        intent.putExtra("itemPosition", finalJ)
                        this@ChinaPastOrderFragment.startActivity(intent)
                    }

                    holder.ll_shop_list.addView(convertView)

                }
                // The after-sale button shows only when owner_mobile is non-empty; its click asks
                // for CALL_PHONE permission.
                if (TextUtils.isEmpty(pastOrder.owner_mobile)) {
                    holder.btn_apply_after_sale.setVisibility(View.GONE)
                } else {
                    holder.btn_apply_after_sale.setVisibility(View.VISIBLE)
                }
                // Fills past_order_total_tip with the summed quantity and sub_total. For example,
                // 5 items and a sub_total of 30.0 go into the format's two arguments.
                holder.tv_shop_total.setText(String.format(FanDineApplication.getResourceString(R.string.past_order_total_tip), total, pastOrder.sub_total))
            } else {
                // Any holder that is not an ItemViewHolder is a ProgressHolder, because
                // onCreateViewHolder creates only these two kinds.
                val progressHolder = holder as ProgressHolder
                progressHolder.progressBar.setIndeterminate(true)
            }

        }

        /**
         * Partial bind. With no payloads it runs the full bind. Otherwise each payload must be a
         * PastOrder, and only the status badge and the cancel controls are updated from it; the
         * other views keep their current values.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else {
                for (payload in payloads) {
                    if (holder is ItemViewHolder) {
                        // The payload's own fields are used here, not pastOrderList[position].
                        val pastOrder = payload as PastOrder
                        if (!TextUtils.isEmpty(pastOrder.delivery_status)) {
                            when (pastOrder.delivery_status) {
                                "DELIVERED" -> {
                                    holder.tv_order_status.setText(R.string.delivery_delivered)
                                    holder.tv_order_status.setBackgroundResource(R.drawable.btn_bg_delivered)
                                }
                                "DELIVERING" -> {
                                    holder.btn_order_confirm.setVisibility(View.VISIBLE)
                                    holder.tv_order_status.setText(R.string.delivery_delivering)
                                    holder.tv_order_status.setBackgroundResource(R.drawable.btn_bg_deliverying)
                                }
                                "PREPARING", "READY" -> {
                                    holder.tv_order_status.setText(if (pastOrder.express_num != null && ExpressNum.MANY.value == pastOrder.express_num) R.string.delivery_delivering_part else R.string.delivery_preparing)
                                    holder.tv_order_status.setBackgroundResource(R.drawable.btn_bg_preparing)
                                    // continue moves on to the next payload and leaves the cancel
                                    // controls as they are, for multi-express and non-cancellable
                                    // orders.
                                    if (pastOrder.express_num != null && ExpressNum.MANY.value == pastOrder.express_num) {
                                        continue
                                    } else if (!pastOrder.isCanCancel()) {
                                        continue
                                    } else {
                                        // Uses the same apply_cancel_status table as the full
                                        // bind.
                                        if (pastOrder.apply_cancel_status != null) {
                                            var isSet = true
                                            when (pastOrder.apply_cancel_status) {
                                                "CREATED" -> {
                                                    holder.btn_cancel_order!!.setEnabled(false)
                                                    holder.btn_cancel_order!!.setClickable(false)
                                                    holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                                    holder.cancel_order_text!!.setVisibility(View.VISIBLE)
                                                    holder.cancel_order_text!!.setText(String.format("%s，%s", mContext?.getString(R.string.cancel_order_history_status), mContext?.getString(R.string.history_status_1)))
                                                }
                                                "RECALL" -> {
                                                    holder.btn_cancel_order!!.setEnabled(true)
                                                    holder.btn_cancel_order!!.setClickable(true)
                                                    holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                                    holder.cancel_order_text!!.setVisibility(View.GONE)
                                                }
                                                "REJECTED" -> {
                                                    holder.btn_cancel_order!!.setEnabled(true)
                                                    holder.btn_cancel_order!!.setClickable(true)
                                                    holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                                    holder.cancel_order_text!!.setVisibility(View.VISIBLE)
                                                    holder.cancel_order_text!!.setText(String.format("%s，%s", mContext?.getString(R.string.cancel_order_history_status), mContext?.getString(R.string.history_status_3)))
                                                }
                                                "AUTO_APPROVALED", "APPROVALED" -> {
                                                    holder.btn_cancel_order!!.setVisibility(View.GONE)
                                                    holder.cancel_order_text!!.setVisibility(View.GONE)
                                                }
                                                else -> isSet = false
                                            }
                                            if (!isSet) {
                                                holder.btn_cancel_order!!.setEnabled(true)
                                                holder.btn_cancel_order!!.setClickable(true)
                                                holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                                holder.cancel_order_text!!.setVisibility(View.GONE)
                                            }
                                        } else {
                                            holder.btn_cancel_order!!.setEnabled(true)
                                            holder.btn_cancel_order!!.setClickable(true)
                                            holder.btn_cancel_order!!.setVisibility(View.VISIBLE)
                                            holder.cancel_order_text!!.setVisibility(View.GONE)
                                        }

                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }

        }

        /**
         * Rows with equal ids share one sticky header. The id is the time value of submit_time
         * parsed with the "yyyy-MM" pattern, or -1 when the list is empty or the order has no
         * submit date, as with the placeholder row.
         */
        override fun getHeaderId(position: Int): Long {
            return if (pastOrderList.size == 0 || getOrderSubmitDate(pastOrderList[position]) == null) -1 else DateUtils.parseStringToDate(pastOrderList[position].submit_time, "yyyy-MM").time
        }

        /**
         * Header views inflate sticky_header; its title is set in onBindHeaderViewHolder.
         */
        override fun onCreateHeaderViewHolder(viewGroup: ViewGroup): HeaderHolder {
            val v1 = LayoutInflater.from(viewGroup.context).inflate(R.layout.sticky_header, viewGroup, false)
            return HeaderHolder(v1)
        }

        /**
         * The header text comes from the order at the first position of the group.
         */
        override fun onBindHeaderViewHolder(headerHolder: HeaderHolder, position: Int) {
            val pastOrder = pastOrderList[position]
            headerHolder.title.setText(getHeaderTitle(pastOrder))
        }

        /**
         * A null order_id marks the load-more placeholder.
         */
        override fun getItemViewType(position: Int): Int {
            return if (pastOrderList[position] != null && pastOrderList[position].order_id != null) {
                VIEW_ORDER
            } else {
                VIEW_PROGRESS
            }
        }

        override fun getItemCount(): Int {
            return pastOrderList.size
        }

        /**
         * The placeholder always gets -1; order rows use the hash of order_id as their stable id.
         */
        override fun getItemId(position: Int): Long {
            return if (getItemViewType(position) == VIEW_PROGRESS) -1 else pastOrderList[position].order_id.hashCode().toLong()
        }

        /**
         * Parses submit_time with "yyyy-MM-dd" and returns null for a null order or an empty
         * submit_time. getHeaderId and getHeaderTitle both rely on this.
         */
        private fun getOrderSubmitDate(pastOrder: PastOrder?): Date? {
            return if (pastOrder == null || TextUtils.isEmpty(pastOrder.submit_time)) null else DateUtils.parseStringToDate(pastOrder.submit_time, "yyyy-MM-dd")
        }

        /**
         * Returns an empty string when the date is missing. Within the current year it returns
         * this_month for the current month or the month name otherwise. Earlier years use the
         * past_order_title_format_cn pattern.
         */
        private fun getHeaderTitle(pastOrder: PastOrder): String {
            val orderSubmitDate = getOrderSubmitDate(pastOrder) ?: return ""
            val currentDate = Date()
            // The year is compared first, so the same month number in an earlier year does not
            // read as this_month.
            val isThisYear = DateUtils.getYear(orderSubmitDate) == DateUtils.getYear(currentDate)

            return if (isThisYear) {
                if (DateUtils.getIntMonth(orderSubmitDate) == DateUtils.getIntMonth(currentDate)) {
                    getString(R.string.this_month)
                } else DateUtils.getStringMonth(orderSubmitDate)
            } else {
                DateUtils.formatDate(orderSubmitDate, getString(R.string.past_order_title_format_cn))
            }
        }

        /**
         * Converts the server submit_time to local time before the short display format; an empty
         * submit_time gives "".
         */
        private fun getOrderDateTitle(pastOrder: PastOrder): String {
            if (TextUtils.isEmpty(pastOrder.submit_time)) return ""
            val time = pastOrder.submit_time
            return DateUtils.getShortShowTime(DateUtils.turnServerTimeToLocal(time))
        }

        /**
         * Holds the sticky header's title view.
         */
        internal inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var title: TextView = itemView.findViewById<TextView>(R.id.title)
        }

        /**
         * One listener is set on all the row's buttons in init; onClick dispatches by view id.
         * Each case reads the order at adapterPosition at click time, so it follows the row's
         * current position.
         */
        internal inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
            var iv_icon_shop: ImageView = itemView.findViewById<ImageView>(R.id.iv_icon_shop)
            var tv_restaurant_name: TextView = itemView.findViewById<TextView>(R.id.tv_restaurant_name)
            var tv_date: TextView = itemView.findViewById<TextView>(R.id.tv_date)
            var cancel_order_text: TextView = itemView.findViewById<TextView>(R.id.cancel_order_text)
            var tv_order_status: TextView = itemView.findViewById<TextView>(R.id.tv_order_status)
            var btn_re_order: View = itemView.findViewById<View>(R.id.btn_re_order)
            var btn_order_confirm: View = itemView.findViewById<View>(R.id.btn_order_confirm)
            var btn_express: View = itemView.findViewById<View>(R.id.btn_express)
            var btn_refund_details: TextView = itemView.findViewById<TextView>(R.id.btn_refund_details)
            var ll_operation: View = itemView.findViewById<View>(R.id.ll_operation)
            var tv_take_out: TextView = itemView.findViewById<TextView>(R.id.tv_take_out)
            var btn_apply_after_sale: TextView = itemView.findViewById<TextView>(R.id.btn_apply_after_sale)
            var cl_go_to_bill: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.cl_go_to_bill)
            var ll_restaurant: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_restaurant)
            var ll_shop_list: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_shop_list)
            var tv_shop_total: TextView = itemView.findViewById<TextView>(R.id.tv_shop_total)
            var btn_cancel_order: TextView = itemView.findViewById<TextView>(R.id.btn_cancel_order)

            init {
                // Hidden at creation; onBindViewHolder then sets its visibility for each order.
                tv_take_out!!.setVisibility(View.GONE)
                btn_re_order.setOnClickListener(this)
                btn_order_confirm.setOnClickListener(this)
                btn_express.setOnClickListener(this)
                btn_refund_details.setOnClickListener(this)
                tv_take_out!!.setOnClickListener(this)
                btn_apply_after_sale!!.setOnClickListener(this)
                cl_go_to_bill!!.setOnClickListener(this)
                ll_restaurant!!.setOnClickListener(this)
                btn_cancel_order!!.setOnClickListener(this)
            }

            override fun onClick(v: View) {
                when (v.id) {
                    R.id.btn_re_order -> {
                        // Rapid repeated taps are ignored by the ViewUtils.isFastDoubleClick
                        // guard, so a double tap does not start two re-orders.
                        if (ViewUtils.isFastDoubleClick()) return
                        // Hands the tapped order to ReOrderAddDishStrategy, with an
                        // AddDishProgressCallback bound to this fragment.
                        val reOrder = ReOrderAddDishStrategy(AddDishProgressCallback(this@ChinaPastOrderFragment))
                        reOrder.reOrder(pastOrderList[adapterPosition])
                    }
                    // Opens the refund screen for the order's order_id.
                    R.id.btn_refund_details -> RefundInfoActivity.launch(activity!!, pastOrderList[adapterPosition].order_id)
                    R.id.cl_go_to_bill -> {
                        val currentOrder = pastOrderList[adapterPosition]
                        OrderBillActivity.launch(mContext!!, currentOrder.order_id)
                    }
                    R.id.ll_restaurant -> {
                        val currentOrder = pastOrderList[adapterPosition]
                        val restaurant = Restaurant()
                        // The Restaurant built here carries only _id. `!!` throws if restaurant_id
                        // is null.
                        restaurant._id = currentOrder.restaurant_id!!
                        // Non-liked orders produce no intent, so the click returns; the bind also
                        // disables this row for them.
                        val intent = if (currentOrder.isLiked) MarketDetailActivity.getIntent(mContext!!, restaurant) else null
                        if (intent == null) return
                        this@ChinaPastOrderFragment.startActivity(intent)
                    }
                    R.id.btn_express -> {
                        val order = pastOrderList[adapterPosition]
                        // Multi-express orders send the whole order, serialised to JSON with Gson,
                        // to the list screen. Others send the single express, order_id and
                        // isOversea_shop to the detail screen.
                        if (order.express_num != null && ExpressNum.MANY.value == order.express_num) {
                            val json = Gson().toJson(order)
                            ExpressListActivity.launch(activity!!, json)
                        } else {
                            ExpressInfoActivity.launch(activity!!, order.express, order.order_id, order.isOversea_shop)
                        }
                    }
                    // Asks for confirmation of receipt before calling the API; nothing is sent if
                    // the dialog is cancelled.
                    R.id.btn_order_confirm -> Utils.buildDialogConfirm(activity, getString(R.string.confirm_goods_hint_message), getString(R.string.confirm), getString(R.string.cancel),
                            DialogInterface.OnClickListener { dialog, which ->
                                uiHelper.showDarkProgress()
                                val order = pastOrderList[adapterPosition]
                                // Posts the "delivered" status for the current user's order. On
                                // success the row is changed locally instead of reloaded:
                                // delivery_status becomes DELIVERED and a full rebind shows the
                                // delivered badge, while the confirm button stays hidden from the
                                // reset.
                                val observable = HttpClient.getInstance().orderApiService.updateOrderStatus(AuthService.getInstance().getUser().id, order.order_id, "delivered")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                disposable.add(observable.subscribe({
                                    uiHelper.hideDarkProgress()
                                    order.delivery_status = "DELIVERED"
                                    notifyItemChanged(adapterPosition)
                                },
                                        { e ->
                                            uiHelper.hideDarkProgress()
                                            Utils.showErrorHint(e)
                                        }))
                            }).show()
                    R.id.tv_take_out -> {
                        // Remembers the order for onActivityResult, because the scanner's result
                        // does not identify the order.
                        takeOutPastOrder = pastOrderList[adapterPosition]
                        takeOutPastOrderPosition = adapterPosition
                        var intent = Intent(activity, ScanQrCodeActivity::class.java)
                        intent.putExtra("take_out", true)
                        // Started through the fragment, not the activity, so the result returns to
                        // this fragment's onActivityResult with REQ_QR_CODE.
                        this@ChinaPastOrderFragment.startActivityForResult(intent, REQ_QR_CODE)
                    }
                    R.id.btn_apply_after_sale -> {
                        val pastOrder = pastOrderList[adapterPosition]
                        // Requests CALL_PHONE through TedPermission; CallPermissionListener gets
                        // the order and the fragment.
                        TedPermission.with(activity)
                                .setPermissions(Manifest.permission.CALL_PHONE)
                                .setPermissionListener(CallPermissionListener(pastOrder, this@ChinaPastOrderFragment))
                                .check()
                    }
                    // The cancel dialog opens only while mContext is set. Its
                    // CancelOrderReasonCallback gets the fragment, the order, this adapter and
                    // this holder.
                    R.id.btn_cancel_order -> {
                        val pastOrder = pastOrderList[adapterPosition]
                        val activity = mContext
                        activity?.let {
                            DialogUtil.showCancelOrder(it,
                                    CancelOrderReasonCallback(this@ChinaPastOrderFragment, pastOrder, this@PastOrderAdapter, this))
                        }
                    }
                }
            }
        }

        /**
         * Holds the progress bar of the load-more row; the bind sets it to indeterminate.
         */
        internal inner class ProgressHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var progressBar: ProgressBar = itemView.findViewById(R.id.pb_loading)
        }


    }
}
