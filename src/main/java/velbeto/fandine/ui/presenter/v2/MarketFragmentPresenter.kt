/*
 * Loads the market screen's data and shapes it for display, and keeps the cart badge current while
 * the presenter is alive. Requests go through HttpClient on an io thread, their results reach
 * iView on the main thread, and each subscription is added to disposable. getAdvertisementData
 * sorts ads into banner and list groups, and buildMarketData flattens a MarketHome into ordered
 * items: category, featured title and items, then best-sale title and list. getAdvertisementData
 * must run before buildMarketData or getBestSaleData(menuList), or no ads get interleaved.
 */
package velbeto.fandine.ui.presenter.v2

import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.v2.AdvertisementData
import velbeto.fandine.model.v2.BestSaleMultipleItem
import velbeto.fandine.model.v2.MarketHome
import velbeto.fandine.model.v2.MarketMultipleItem
import velbeto.fandine.model.v2.Menu
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.fragments.MarketFragment
import velbeto.fandine.ui.presenter.IPresenter
import velbeto.fandine.ui.view.v2.IMarketFragmentView

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MarketFragmentPresenter(iView: IMarketFragmentView) :
        IPresenter<IMarketFragmentView>(iView) {
    /**
     * isLastPage is overwritten from the "last" field of each best-sale response; page is only
     * read here, so the caller must advance it.
     */
    var isLastPage: Boolean = false
    var page = 1

    /**
     * Kept in a field so that onDestroy can remove the same instance it registered; all three
     * events do the same refresh.
     */
    private val orderEvent = object : OrderEvent() {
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

    /**
     * Must be paired with onDestroy, or the OrderService singleton keeps this listener after the
     * view is gone.
     */
    override fun onCreate() {
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    public override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    /**
     * Fetches the "hot_sale" menus for the current page and parses the raw JsonObject by hand.
     * Failures use the same onGetMarketDataFailed callback as the home load.
     */
    fun getBestSaleData() {
        disposable.add(HttpClient.getInstance()
                .restaurantApiService.getMenuListData(null, "hot_sale", null, null, null, null, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<JsonObject> { jsonObject ->
                    val content = Gson().fromJson<JsonObject>(jsonObject, JsonObject::class.java).getAsJsonArray("content")
                    isLastPage = Gson().fromJson<JsonObject>(jsonObject, JsonObject::class.java).get("last").getAsBoolean()
                    // The TypeToken keeps the generic Menu list type, which erasure would
                    // otherwise lose.
                    val listType = object : TypeToken<ArrayList<Menu>>() {
                    }.type

                    val dataList = Gson().fromJson<List<Menu>>(content, listType)
                    iView.onGetBestSaleDataSuccess(dataList!!)
                }, Consumer<Throwable> { t -> iView.onGetMarketDataFailed(t) }))

    }

    /**
     * Start is signalled before subscribing, so the view sees start, then success or failure.
     */
    fun getMarketHomeData() {
        iView.onGetMarketDataStart()
        disposable.add(HttpClient.getInstance()
                .restaurantApiService.marketHome
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<MarketHome> { marketHome ->
                    iView.onGetMarketDataSuccess(marketHome)
                }, Consumer<Throwable> { t -> iView.onGetMarketDataFailed(t) }))

    }

    /**
     * Each url list lines up by index with its ad list, and image may be null.
     */
    var banner_ads: ArrayList<AdvertisementData> = arrayListOf()
    var banner_ad_urls: ArrayList<String?> = arrayListOf()
    var list_ads: ArrayList<AdvertisementData> = arrayListOf()
    var list_ad_urls: ArrayList<String?> = arrayListOf()

    /**
     * Clearing first means each call replaces the previous split rather than adding to it; only
     * the TOP show_type goes to the banner, and every other value goes to the list.
     */
    fun getAdvertisementData(adlist: List<AdvertisementData>) {
        banner_ads.clear()
        banner_ad_urls.clear()
        list_ads.clear()
        list_ad_urls.clear()
        for (data in adlist) {
            if (data.show_type == MarketFragment.Companion.ShowType.TOP.value) {
                banner_ads.add(data)
                banner_ad_urls.add(data.image)
            } else {
                list_ads.add(data)
                list_ad_urls.add(data.image)
            }
        }
    }

    /**
     * bindCategory and bindFeatured assert category.data and featured.data non-null, so a home
     * without them throws here.
     */
    fun buildMarketData(marketHome: MarketHome): ArrayList<MarketMultipleItem> {
        val marketList = ArrayList<MarketMultipleItem>()
        bindCategory(marketHome, marketList)
        bindFeatured(marketHome, marketList)
        bindBestSale(marketHome, marketList)
        return marketList
    }

    private fun bindBestSale(marketHome: MarketHome, data: ArrayList<MarketMultipleItem>) {
        val titleItem = MarketMultipleItem(MarketMultipleItem.TITLE)
        titleItem.title = marketHome.bestSelling?.title
        data.add(titleItem)

        val listItem = MarketMultipleItem(MarketMultipleItem.PRODUCT_LIST)
        // A missing bestSelling still adds a title with a null title and an empty product list.
        val bestSellingItems: List<Menu> = marketHome.bestSelling?.data?.content ?: arrayListOf()
        listItem.marketItems = getBestSaleData(bestSellingItems)
        data.add(listItem)
    }


    /**
     * Example: 9 menus and 2 list ads give ad, m0–m3, ad, m4–m7, m8 (11 items); index 8 finds no
     * ad left. With no list ads, the output is the menus alone.
     */
    fun getBestSaleData(menuList: List<Menu>) : ArrayList<BestSaleMultipleItem> {
        val bestSaleList = ArrayList<BestSaleMultipleItem>()

        var index = 0
        var adIndex = 0
        // an advertisement goes before every fourth menu while ads remain
        menuList.forEach {
            if ((index % 4) == 0 && adIndex < list_ads.size) {
                val adItem = BestSaleMultipleItem(BestSaleMultipleItem.ADVERTISEMENT)
                val advertisement = list_ads.get(adIndex)
                adItem.advertisement = advertisement
                bestSaleList.add(adItem)
                adIndex ++
            }

            val item = BestSaleMultipleItem(BestSaleMultipleItem.BESTSALE)
            item.menu = it
            bestSaleList.add(item)

            index ++
        }
        return bestSaleList
    }

    /**
     * Reverses the interleaving by dropping ADVERTISEMENT items and keeping menu order.
     */
    fun getBestSaleMenu(bestSaleList : List<BestSaleMultipleItem>): ArrayList<Menu>{
        val menuList = ArrayList<Menu>()

        for (item in bestSaleList){
            if(item.getItemType() == BestSaleMultipleItem.BESTSALE) {
                menuList.add(item.menu)
            }
        }
        return menuList
    }

    private fun bindFeatured(marketHome: MarketHome, data: ArrayList<MarketMultipleItem>) {
        val titleItem = MarketMultipleItem(MarketMultipleItem.TITLE)
        titleItem.title = marketHome.featured?.title
        data.add(titleItem)

        val item = MarketMultipleItem(MarketMultipleItem.FEATURED)
        item.featuredItems = marketHome.featured!!.data!!

        data.add(item)
    }

    private fun bindCategory(marketHome: MarketHome, data: ArrayList<MarketMultipleItem>) {
        val item = MarketMultipleItem(MarketMultipleItem.CATEGORY)
        item.categoryItems = marketHome.category!!.data!!

        data.add(item)
    }

}
