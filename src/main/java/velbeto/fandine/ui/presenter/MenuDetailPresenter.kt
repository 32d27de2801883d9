/*
 * Backs the menu detail screen: it loads a meal and then its restaurant, pages through the meal's
 * comments, and puts the dish into the cart through AddDishStrategy. menuId must be set before any
 * load, and menuItem before addMeal or addCombination, because both are read without a fallback.
 * onCreate registers an order listener that onDestroy removes. While it is registered, each cart
 * or order change makes the view refresh its cart status. After the detail loads, the meal's share
 * photo is fetched in the background and kept in qrCodeBgBitmap.
 */
package velbeto.fandine.ui.presenter

import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.model.meal.Comment
import velbeto.fandine.model.meal.Meal
import velbeto.fandine.model.order.Order
import velbeto.fandine.model.restaurant.Restaurant
import velbeto.fandine.model.restaurant.RestaurantMenuItem
import velbeto.fandine.services.ActivityManager
import velbeto.fandine.services.AuthService
import velbeto.fandine.services.order.AddDishCallback
import velbeto.fandine.services.order.AddDishData
import velbeto.fandine.services.order.AddDishStrategy
import velbeto.fandine.services.order.OrderEvent
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.activities.CombinationActivity
import velbeto.fandine.ui.view.IMenuDetailView
import velbeto.fandine.utils.Utils

import android.graphics.Bitmap
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MenuDetailPresenter(iView: IMenuDetailView) : IPresenter<IMenuDetailView>(iView) {
    /**
     * lateinit: reading it in getMenuDetail or getMenuComments before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuId: String
    var restaurant = Restaurant()
    var meal = Meal()
    var orderType = 0
    /**
     * Filled asynchronously by preDonwloadQRCodeBg; it stays null until Glide delivers the share
     * photo, and stays null if that load never succeeds.
     */
    var qrCodeBgBitmap: Bitmap? = null
    /**
     * Sent as a string with page size "10"; nothing here advances it.
     */
    var commentPage = 1

    /**
     * addMeal and addCombination dereference it with !!, so it must be set before either is
     * called.
     */
    var menuItem: RestaurantMenuItem? = null
    var chooseTab: Int = 0

    override fun onCreate() {
        OrderService.getInstance().addMyOrderEventListener(orderEvent)
    }

    override fun onDestroy() {
        super.onDestroy()
        OrderService.getInstance().removeOrderEventListener(orderEvent)
    }

    fun getMenuDetail() {
        iView.onGetMenuStarted()
        // concatMap makes the calls sequential: the meal response is stored first, and its
        // restaurantId drives the restaurant request. An error from either call reaches
        // onGetMenuFailed.
        disposable.add(HttpClient.getInstance().restaurantApiService.getMenuDetail(menuId, AuthService.getInstance().user.id)
                .concatMap { meal: Meal ->
                    this@MenuDetailPresenter.meal = meal
                    HttpClient.getInstance().restaurantApiService.getRestaurant(meal.restaurantId, false)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ restaurant: Restaurant ->
                    this@MenuDetailPresenter.restaurant = restaurant
                    // Copies the restaurant's name onto menuItem, if present, so later cart
                    // additions carry it.
                    menuItem?.restaurantName = Utils.getName(restaurant.longNames)
                    iView.onGetMenuSuccess(restaurant)
                    // Runs only after both requests succeed, using the meal stored earlier in the
                    // chain.
                    preDonwloadQRCodeBg(meal)
                }) { iView.onGetMenuFailed(it) })
    }

    fun getMenuComments() {
        iView.onGetMenuCommentStarted()
        disposable.add(HttpClient.getInstance().commentsApiService.getMealCommentsNew(menuId, AuthService.getInstance().user.id, commentPage.toString(), "10", Utils.getRequestLocaleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ comments: List<Comment> ->
                    iView.onGetMenuCommentSuccess(comments)
                }) { iView.onGetMenuCommentFailed(it) })
    }

    fun addMeal() {
        val addDishCallback = object : AddDishCallback() {}
        // Combination dishes are configured in a separate screen, except for order type 4
        if (orderType != OrderService.ORDER_TYPE_DELIVERY && menuItem!!.is_combinations()) {
            // check() only decides whether CombinationActivity opens; nothing is added to the cart
            // on this path.
            if (AddDishStrategy.create(AddDishData.Builder()
                            .restaurant(restaurant)
                            .restaurantMenuItem(menuItem)
                            .orderType(orderType)
                            .callback(addDishCallback)
                            .build()).check()) {
                CombinationActivity.launch(mContext, menuItem!!.id, menuItem!!.name, menuItem!!.imageUrl)
            }
        } else {
            // All other items go straight to the cart, with a toast once the add succeeds.
            AddDishStrategy.create(AddDishData.Builder()
                    .restaurant(restaurant)
                    .restaurantMenuItem(menuItem)
                    .orderType(orderType)
                    .callback(object : AddDishCallback() {
                        override fun onAddDishSuccess(menuItem: RestaurantMenuItem) {
                            Toast.makeText(mContext, mContext.getString(R.string.add_to_cart_tip), Toast.LENGTH_SHORT).show()
                        }
                    })
                    .build()).addDish()
        }
    }

    /**
     * Fills the configured item with the id, restaurant fields, takeout fields and photos from
     * menuItem before adding it. A null menuItem throws at the takeout copy.
     */
    fun addCombination(restaurantMenuItem: RestaurantMenuItem) {
        restaurantMenuItem.id = menuItem?.id
        restaurantMenuItem.restaurantId = menuItem?.restaurantId
        restaurantMenuItem.restaurantName = menuItem?.restaurantName
        restaurantMenuItem.takeoutAvailable = menuItem!!.takeoutAvailable
        restaurantMenuItem.takeoutQuota = menuItem!!.takeoutQuota
        restaurantMenuItem.photos = menuItem?.photos
        AddDishStrategy.create(AddDishData.Builder()
                .restaurant(restaurant)
                .restaurantMenuItem(restaurantMenuItem)
                .orderType(orderType)
                .callback(object : AddDishCallback() {})
                .build()).addDish()
    }

    /**
     * Each of the three events triggers the same cart refresh on the view.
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

    private fun preDonwloadQRCodeBg(meal: Meal) {
        // The cast throws ClassCastException if the current activity is not a FragmentActivity;
        // Glide ties the load to that activity's lifecycle.
        val activity = ActivityManager.getInstance().currentActivity() as FragmentActivity
        Glide.with(activity).asBitmap().load(meal.share_photo).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                qrCodeBgBitmap = resource
            }
        })
    }
}
