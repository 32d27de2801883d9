/*
 * Presents a restaurant's menu for one order type: it loads the menu or search results through the
 * model on an IO thread and reports them to the view on the main thread. A menu response is
 * flattened into three shared collections: the catalogue list, the flat item list and a
 * catalogue-to-items map. clickCatalogue and updateCurrentCatalogue read these collections to
 * convert between catalogue indices and item positions, so they reflect only the last menu
 * response handled. Order notifications reach the view through a listener registered in onCreate
 * and removed in onDestroy. Dishes are added through AddDishStrategy, and combination items go to
 * the view for a choice before addCombinationMeal adds them.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.model.MenuData
import velbeto.fandine.model.meal.Catalogue
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.model.restaurant.RestaurantMenuItem
import velbeto.fandine.services.order.AddDishCallback
import velbeto.fandine.services.order.AddDishData
import velbeto.fandine.services.order.AddDishStrategy
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.sharedpreferences.DefaultSharedPreference
import velbeto.fandine.ui.activities.MarketMenuDetailActivity
import velbeto.fandine.ui.model.impl.MenuPageModelImpl
import velbeto.fandine.ui.view.IMenuPagerView
import velbeto.fandine.utils.Utils
import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MenuPagerPresenter(iView: IMenuPagerView) : IPresenter<IMenuPagerView>(iView) {

    var mRestaurant: Restaurant? = null
    /**
     * Order type code: 2, 4, 1 and 5 select a menu filter in both requests, and any other value
     * sends an empty filter.
     */
    var mOrderType = 0

    private val iMenuPageModel: MenuPageModelImpl
    private val catalogueList: MutableList<Catalogue>
    private val restaurantMenuItemList: MutableList<RestaurantMenuItem>
    /**
     * Keyed by the first catalogue_full found in each response group, with that group's whole item
     * list as the value, so no value is ever empty.
     */
    private val restaurantMenuItemMap: MutableMap<Catalogue?, List<RestaurantMenuItem>>

    private val transformLanguage: String
        get() {
            val config = DefaultSharedPreference()
            return config.getTransformLanguage()
        }

    val isLanguageEnglish: Boolean
        get() {
            val config = DefaultSharedPreference()
            // Any stored language string that lacks "zh" counts as English.
            return !config.getTransformLanguage().contains("zh")
        }

    val orderItemsCount: Int
        get() = OrderService.getInstance().cartItemsCount

    /**
     * Every cart, update or submit notification reaches the view as the same onCurrentOrderChanged
     * call.
     */
    private val orderEvent = object : OrderEvent() {
        override fun onCartChanged() {
            iView.onCurrentOrderChanged()
        }

        override fun onOrderUpdated() {
            iView.onCurrentOrderChanged()
        }

        override fun onOrderSubmitted(order: Order) {
            iView.onCurrentOrderChanged()
        }
    }

    /**
     * True before any menu has loaded and after a response with no catalogues.
     */
    val isMenuEmpty: Boolean
        get() = catalogueList.size == 0

    init {
        iMenuPageModel = MenuPageModelImpl()
        catalogueList = ArrayList()
        restaurantMenuItemList = ArrayList()
        restaurantMenuItemMap = HashMap()
    }

    override fun onCreate() {
        super.onCreate()
        // The view receives order notifications only between this registration and the removal in
        // onDestroy.
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    fun requestMenuData() {
        iView.onRequestMenuDataStart()

        var type = ""
        // For example, mOrderType 5 sends "is_preorder", the same as 1, while 3 sends "".
        when (mOrderType) {
            2 -> type = "is_takeout"
            4 -> type = "is_delivery"
            1 -> type = "is_preorder"
            5 -> type = "is_preorder"
        }

        val observable = iMenuPageModel.getMenus(mRestaurant?._id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // the lists are swapped on the main thread, where the view reads them
                .map { data ->
                    handleResponseData(Utils.getNameOfLocale(mRestaurant?.longNames), data)
                }
        // The success handler passes the presenter's own list instances, not copies, so a later
        // handleResponseData changes what the view holds.
        disposable.add(observable.subscribe(
                { iView.onRequestMenuDataSuccess(catalogueList, restaurantMenuItemList) },
                { t -> iView.onRequestMenuDataFailed(t) }
        ))
    }

    /**
     * Walks the catalogue keys in response order and skips keys without an item list. Every
     * group's items go into the flat list, but only a group containing an item with catalogue_full
     * gets a catalogue entry. Example: group A has 3 items whose second has catalogue_full, and
     * group B has 2 items with none, giving 5 flat items, 1 catalogue and 1 map entry.
     */
    private fun handleResponseData(restaurantName: String, data: MenuData?) {
        val temp = ArrayList<RestaurantMenuItem>()
        val catalogues = ArrayList<Catalogue>()
        val map = HashMap<Catalogue?, List<RestaurantMenuItem>>()
        if (data != null && data.catalogues != null) {
            for (key in data.catalogues!!) {
                val items = data.data[key] ?: continue
                temp.addAll(items)
                for (item in items) {
                    val catalogueFull = item.catalogue_full
                    if (catalogueFull != null) {
                        catalogues.add(catalogueFull)
                        // If two groups carry equal catalogues, the catalogue is listed twice and
                        // the map keeps the later group.
                        map[catalogueFull] = items
                        break
                    }
                }
            }
            for (item in temp) {
                item.restaurantName = restaurantName
            }
        }
        // A null response or null catalogue keys leave all three collections empty.
        catalogueList.clear()
        restaurantMenuItemMap.clear()
        restaurantMenuItemList.clear()
        catalogueList.addAll(catalogues)
        restaurantMenuItemList.addAll(temp)
        restaurantMenuItemMap.putAll(map)
    }

    fun requestSearchData(keyword: String) {
        iView.onSearchMealStarted()

        var type = ""
        when (mOrderType) {
            2 -> type = "is_takeout"
            4 -> type = "is_delivery"
            1 -> type = "is_preorder"
            5 -> type = "is_preorder"
        }

        // Search results are not stored in the presenter's collections; they are only stamped with
        // the restaurant name before going to the view.
        val observable = iMenuPageModel.requestSearchData(mRestaurant?._id, type, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposable.add(observable.subscribe(
                { data ->
                    val restaurantName = Utils.getNameOfLocale(mRestaurant?.longNames)
                    for (item in data) {
                        item.restaurantName = restaurantName
                    }
                    iView.onSearchMealSuccess(data)
                },
                { t -> iView.onSearchMealFailed(t) }
        ))
    }

    fun transformLanguage() {
        // Toggles the language: any stored value containing "zh" becomes "en_US", and anything
        // else becomes "zh_CN".
        val language = if (transformLanguage.contains("zh")) "en_US" else "zh_CN"

        val config = DefaultSharedPreference()
        config.setTransformedLanguage(language)
    }

    fun addMealToCart(restaurantMenuItem: RestaurantMenuItem, clickedView: View) {
        val strategy = AddDishStrategy.create(
                AddDishData.Builder()
                        .restaurant(mRestaurant)
                        .restaurantMenuItem(restaurantMenuItem)
                        .orderType(mOrderType)
                        .callback(object : AddDishCallback() {
                            override fun onAddDishSuccess(menuItem: RestaurantMenuItem) {
                                iView.onMealAdded(clickedView)
                            }
                        })
                        .build())
        // Outside delivery, a combination item is not added here; it goes to the view for a
        // choice, and only if strategy.check() passes.
        if (mOrderType != OrderService.ORDER_TYPE_DELIVERY && restaurantMenuItem.is_combinations) {
            if (strategy.check()) {
                iView.onCombinationChosen(restaurantMenuItem, clickedView)
            }
        } else {
            strategy.addDish()
        }
    }

    fun addCombinationMeal(restaurantMenuItem: RestaurantMenuItem,
                           restaurantMenuItemList: List<RestaurantMenuItem>) {
        // Copies the fields of the item with the same id from the given list onto the chosen item;
        // if no id matches, the item is added unchanged.
        for (item in restaurantMenuItemList) {
            if (item.id == restaurantMenuItem.id) {
                restaurantMenuItem.id = item.id
                restaurantMenuItem.restaurantId = item.restaurantId
                restaurantMenuItem.restaurantName = item.restaurantName
                restaurantMenuItem.takeoutAvailable = item.takeoutAvailable
                restaurantMenuItem.setTakeoutQuota(item.takeoutQuota)
                restaurantMenuItem.photos = item.photos
                break
            }
        }

        val strategy = AddDishStrategy.create(
                AddDishData.Builder()
                        .restaurant(mRestaurant)
                        .restaurantMenuItem(restaurantMenuItem)
                        .orderType(mOrderType)
                        .callback(object : AddDishCallback() {})
                        .build())
        strategy.addDish()
    }

    fun showMenuDetail(restaurantMenuItem: RestaurantMenuItem) {
        // mRestaurant must be set here, and the detail screen opens only for a liked restaurant.
        if (mRestaurant!!.liked) {
            MarketMenuDetailActivity.launch(mContext, restaurantMenuItem.id, mOrderType)
        }
    }

    fun clickCatalogue(cataloguePosition: Int, catalogue: Catalogue) {
        val catalogueItems = restaurantMenuItemMap[catalogue]
        // The target is the flat-list index of the catalogue's first item. For example, a group
        // starting at item 3 produces onCatalogueClicked(cataloguePosition, 3).
        val itemPosition = if (catalogueItems != null) restaurantMenuItemList.indexOf(catalogueItems[0]) else -1
        // An unknown catalogue or an item missing from the flat list leaves the view untouched.
        if (itemPosition == -1) {
            return
        }

        iView.onCatalogueClicked(cataloguePosition, itemPosition)
    }

    fun updateCurrentCatalogue(firstPosition: Int, lastPosition: Int) {
        // at the end of the list the last visible item decides the catalogue
        val currentPosition = if (lastPosition == restaurantMenuItemList.size - 1) lastPosition else firstPosition
        // With 10 items, a visible range of 4..9 picks item 9 and 2..6 picks item 2. Both
        // positions must lie within the current flat list.
        val currentItem = restaurantMenuItemList[currentPosition]

        // Stays at 0 when the item has no catalogue or its catalogue is not in the list; equal
        // duplicates resolve to the first match.
        var catalogueIndex = 0
        if (currentItem.catalogue_full != null) {
            val size = catalogueList.size
            for (i in 0 until size) {
                if (currentItem.catalogue_full == catalogueList[i]) {
                    catalogueIndex = i
                    break
                }
            }
        }

        iView.onCatalogueUpdated(catalogueIndex)
    }
}
