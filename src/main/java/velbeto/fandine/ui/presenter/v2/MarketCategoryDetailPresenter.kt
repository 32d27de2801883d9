/*
 * Pages through a market category's menu items in different sort modes and loads the good-shop
 * data for a category. The three getDataBy methods fill fixed arguments into getData. For each
 * page, getData parses the items and records in isLastPage whether more pages remain, so callers
 * know when to stop asking for further offsets. Cart events update the view between onCreate and
 * onDestroy.
 */
package velbeto.fandine.ui.presenter.v2

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.model.v2.Shop
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.presenter.IPresenter
import velbeto.fandine.ui.view.v2.IMarketCategoryDetailView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MarketCategoryDetailPresenter(iView: IMarketCategoryDetailView) : IPresenter<IMarketCategoryDetailView>(iView) {

    /**
     * Set on every successful page before the view callback runs. It stays false until the first
     * page arrives and is not reset when a new query starts.
     */
    var isLastPage = false

    /**
     * Any of the three order events sets the view's cart status to true.
     */
    private val orderEvent: OrderEvent = object : OrderEvent() {
        override fun onCartChanged() {
            iView.updateCartStatus(true)
        }

        override fun onOrderUpdated() {
            iView.updateCartStatus(true)
        }

        override fun onOrderSubmitted(order: Order) {
            iView.updateCartStatus(true)
        }
    }

    override fun onCreate() {
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    fun getData(
        keyword: String?,
        searchfor: String?,
        parent_menu_category: String?,
        menu_category: String?,
        sort_by: String?,
        sort_order: String?,
        from: Int
    ){
        // The view is told first so it can show loading, and the request then ends in either
        // onGetMenuListSuccess or onGetDataFailed.
        iView.onGetDataStart()

        disposable.add(
            HttpClient.getInstance().restaurantApiService.getMenuListData(
                keyword,
                searchfor,
                parent_menu_category,
                menu_category,
                sort_by,
                sort_order,
                from
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The page holds the items in "content" and the last-page flag in "last"
                    var jsonArray = Gson().fromJson(it, JsonObject::class.java).getAsJsonArray("content")
                    // Set before the view callback, so the view sees the flag for the page it is
                    // about to show.
                    isLastPage = Gson().fromJson(it, JsonObject::class.java).get("last").asBoolean
                    // The TypeToken keeps the ArrayList<Menu> element type, which Gson would
                    // otherwise lose to erasure.
                    val fromJson= Gson().fromJson<ArrayList<Menu>>(jsonArray, object : TypeToken<ArrayList<Menu>>() {}.type)
                    iView.onGetMenuListSuccess(fromJson)
                }, {
                    iView.onGetDataFailed(it)
                })
        )
    }

    fun getDataByRecommend(parent_menu_category: String, menu_category: String, from: Int, keyword: String? = null){
        // searchfor is fixed to "recommended", and no sort field or order is sent.
        getData(
            keyword,
            "recommended",
            parent_menu_category,
            menu_category,
            null,
            null,
            from)
    }

    fun getDataBySales( parent_menu_category: String, menu_category: String, from: Int, keyword: String? = null){
        // Example: getDataBySales("a", "b", 20) calls getData(null, null, "a", "b",
        // "sale_quantity", null, 20), with no sort order given.
        getData(keyword, null, parent_menu_category, menu_category, "sale_quantity", null, from)
    }

    fun getDataByPrice(parent_menu_category: String, menu_category: String, sort_order: String, from: Int, keyword: String? = null){
        // Sorts by "price" and passes the caller's sort_order straight through.
        getData(keyword, null, parent_menu_category, menu_category, "price", sort_order, from)
    }

    fun getGoodShop(category_id: String){
        iView.onGetDataStart()
        disposable.add(
            HttpClient.getInstance().restaurantApiService.getGoodShop(
                category_id
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response reaches the view as received, without the parsing that menu
                    // pages get.
                    iView.onGetGoodShopSuccess(it)
                }, {
                    iView.onGetDataFailed(it)
                })
        )
    }
}
