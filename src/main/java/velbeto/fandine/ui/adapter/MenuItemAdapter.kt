/*
 * Binds restaurant menu items into RecyclerView rows and groups them under sticky catalogue
 * headers. Each row shows a photo, a localized name, a price with an optional member price, a
 * delivery quota, a stock status and an add button. For each row, onBindViewHolder calls
 * setMealStatus, which re-enables the add button and may disable it for stock, and then
 * setAddMealButtonStatus, which may only disable it further. The image size fields are shared by
 * view holder creation and the Glide requests in binding. catalogueList must be set through
 * setCatalogueList before header ids mean anything. Clicks on the add button and on the row are
 * passed to the presenter.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.meal.Catalogue
import velbeto.fandine.model.restaurant.RestaurantMenuItem
import velbeto.fandine.services.order.OrderService
import velbeto.fandine.ui.presenter.MenuPagerPresenter
import velbeto.fandine.utils.PhotoUtils
import velbeto.fandine.utils.Utils
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

/**
 * Only the exact value "ACTIVE" in restaurantActive lets the add button reach the cart; any other
 * value, null included, shows the offline toast instead.
 */
class MenuItemAdapter(recyclerView: RecyclerView, val menuPagerPresenter: MenuPagerPresenter, val restaurantActive: String? = "ACTIVE") : ListBaseAdapter<RestaurantMenuItem>(recyclerView), StickyRecyclerHeadersAdapter<MenuItemAdapter.HeaderHolder> {

    /**
     * Stays empty until setCatalogueList is called, so until then every item's header id is -1.
     */
    private var catalogueList: List<Catalogue> = ArrayList()

    /**
     * Pixel size of the row photo, kept at a 16:10 ratio with integer division: a 1080 px wide
     * device gives a width of 1080*67/100 = 723 and a height of 723*10/16 = 451.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0


    init {
        imageWidth = FanDineApplication.getDeviceWidth() * 67 / 100
        imageHeight = imageWidth * 10 / 16
        // Stable ids are backed by the getItemId override below.
        setHasStableIds(true)
    }

    /**
     * Holders that already exist keep the photo layout size they were given in their init block;
     * only their later Glide requests and newly created holders use the new size.
     */
    fun setFullScreenWidth(fullScreenWidth: Boolean) {
        imageWidth = if (fullScreenWidth) FanDineApplication.getDeviceWidth() else FanDineApplication.getDeviceWidth() * 67 / 100
        imageHeight = imageWidth * 10 / 16
    }

    override fun getItemId(position: Int): Long {
        // Taken from the hashCode of the item's id, so the same item keeps the same id across list
        // updates.
        return getItem(position).id.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_restaurant_menu_new, parent, false)
        return MenuItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MenuItemViewHolder
        val restaurantMenuItem = getItem(position)
        // An empty path, when no photo or no path is found, falls through to the placeholder
        // instead of a Glide load.
        val imageUrl = PhotoUtils.getRestaurantPhoto(restaurantMenuItem.photos)?.path ?: ""
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(mContext)
                    .load(imageUrl)
                    .apply(RequestOptions()
                            .error(R.drawable.bg_placeholder)
                            .override(imageWidth, imageHeight))
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(viewHolder.iv_photo)
        } else {
            viewHolder.iv_photo.setImageResource(R.drawable.bg_placeholder)
        }

        viewHolder.tv_meal_name.text = Utils.getNameOfLocale(restaurantMenuItem.longNames)

        val isUseMemberPriceFlg = restaurantMenuItem.isUseMemberPriceFlg
        // show the original price only when the member price applies
        viewHolder.tv_meal_price.visibility = if (isUseMemberPriceFlg) View.VISIBLE else View.GONE
        // The currency sign is put in front of two resource strings, and the whole result is used
        // as the format pattern with basePrice as its argument; the view stays hidden unless the
        // member price applies.
        viewHolder.tv_meal_price.text = String.format("\u00A5" + mContext.getString(R.string.rating_amount) + mContext.getString(R.string.original_price), restaurantMenuItem.basePrice)

        viewHolder.vip_tag.visibility = if (isUseMemberPriceFlg) View.VISIBLE else View.GONE
        // set text color
        viewHolder.new_price.setTextColor(if (isUseMemberPriceFlg) mContext.resources.getColor(R.color.red_specific) else mContext.resources.getColor(R.color.textColorPrimary))
        // set text for price
        val price = SpannableString(String.format("\u00A5" + mContext.getString(R.string.rating_amount), if (isUseMemberPriceFlg) restaurantMenuItem.memberPrice else restaurantMenuItem.basePrice))
        // span1 covers only index 0, the currency sign, at the font10 size.
        val span1 = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font10), false)
        val span2 = AbsoluteSizeSpan(mContext.resources.getDimensionPixelOffset(R.dimen.font12), false)
        price.setSpan(span1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // When the formatted price contains a ".", this span runs from it to the end, so for
        // "¥12.50" only ".50" gets the font12 size.
        val dotIndex = price.indexOf(".")
        if (dotIndex >= 0) price.setSpan(span2, dotIndex, price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        viewHolder.new_price.text = price

        // delivery quota: liked restaurant && order type 4 (delivery)
        if (menuPagerPresenter.mRestaurant!!.liked && menuPagerPresenter.mOrderType == OrderService.ORDER_TYPE_DELIVERY && restaurantMenuItem.delivery_restriction_quota > 0) {
            viewHolder.tv_quota.text = mContext.getString(R.string.menu_quote, restaurantMenuItem.delivery_restriction_quota)
            viewHolder.tv_quota.visibility = View.VISIBLE
        } else {
            // Cleared and hidden explicitly because a recycled holder may still show another
            // item's quota.
            viewHolder.tv_quota.text = ""
            viewHolder.tv_quota.visibility = View.GONE
        }

        setMealStatus(viewHolder, restaurantMenuItem)
        setAddMealButtonStatus(viewHolder)
    }

    /**
     * Disables the add button when the restaurant is pre-launched or the
     * ordering mode for the current order type is not open.
     * @param viewHolder
     */
    private fun setAddMealButtonStatus(viewHolder: MenuItemViewHolder) {
        // A pre-launched restaurant disables the button whatever the order type, and the early
        // return skips the checks below.
        if (menuPagerPresenter.mRestaurant!!.pre_launched) {
            viewHolder.btn_add.isEnabled = false
            viewHolder.btn_add.setImageResource(R.drawable.icon_add_disable)
            return
        }
        // Types 1 and 5 depend on pre_order_status and type 2 on takeout_status, while type 4
        // disables only when delivery is closed and the restaurant is not liked; any other type
        // keeps the state setMealStatus left. Because this method never enables the button, it
        // must run after setMealStatus.
        when (menuPagerPresenter.mOrderType) {
            1, 5 -> if (!menuPagerPresenter.mRestaurant!!.pre_order_status) {
                viewHolder.btn_add.isEnabled = false
                viewHolder.btn_add.setImageResource(R.drawable.icon_add_disable)
            }
            2 -> if (!menuPagerPresenter.mRestaurant!!.takeout_status) {
                viewHolder.btn_add.isEnabled = false
                viewHolder.btn_add.setImageResource(R.drawable.icon_add_disable)
            }
            4 -> if (!menuPagerPresenter.mRestaurant!!.delivery_status && !menuPagerPresenter.mRestaurant!!.liked) {
                viewHolder.btn_add.isEnabled = false
                viewHolder.btn_add.setImageResource(R.drawable.icon_add_disable)
            }
        }
    }

    private fun setMealStatus(viewHolder: MenuItemViewHolder, restaurantMenuItem: RestaurantMenuItem) {
        // Reset first, because a recycled holder may still carry the disabled state of a sold-out
        // or closed item.
        viewHolder.btn_add.isEnabled = true
        viewHolder.btn_add.setImageResource(R.drawable.icon_add)
        // for takeout or delivery with at most 10 left, show the remaining quantity or sold out
        if (OrderService.isTakeoutOrDelivery(menuPagerPresenter.mOrderType)) {
            // For example, 3 left shows the quantity, 0 or less shows sold out and disables the
            // button, and 11 hides the status.
            if (restaurantMenuItem.takeoutAvailable <= 10) {
                if (restaurantMenuItem.takeoutAvailable > 0) {
                    viewHolder.tv_meal_status.text = mContext.getString(R.string.meal_takeout_quantity, restaurantMenuItem.takeoutAvailable)
                } else {
                    viewHolder.tv_meal_status.setText(R.string.sold_out)
                    viewHolder.btn_add.isEnabled = false
                    viewHolder.btn_add.setImageResource(R.drawable.icon_add_disable)
                }
                viewHolder.tv_meal_status.visibility = View.VISIBLE
            } else {
                viewHolder.tv_meal_status.visibility = View.GONE
            }
        } else {
            viewHolder.tv_meal_status.visibility = View.GONE
        }
    }

    /**
     * Declared inner so it can read imageWidth, imageHeight, getItem and the presenter of the
     * adapter.
     */
    private inner class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var iv_photo: ImageView = itemView.findViewById(R.id.iv_photo)
        var tv_meal_status: TextView = itemView.findViewById(R.id.tv_meal_status)
        var tv_meal_name: TextView = itemView.findViewById(R.id.tv_meal_name)
        var tv_meal_price: TextView = itemView.findViewById(R.id.tv_meal_price)
        var new_price: TextView = itemView.findViewById(R.id.new_price)
        var vip_tag: ImageView = itemView.findViewById(R.id.vip_tag)
        var tv_quota: TextView = itemView.findViewById(R.id.tv_quota)
        var btn_add: ImageButton = itemView.findViewById(R.id.btn_add)

        init {
            // The photo size is fixed once, when the holder is created, and is not changed on
            // rebind.
            iv_photo.layoutParams.width = imageWidth
            iv_photo.layoutParams.height = imageHeight
            btn_add.setOnClickListener(this)
            itemView.setOnClickListener(this)
        }


        /**
         * The row click reaches showMenuDetail only when the id of the row's root view equals
         * R.id.card_restaurant_menu; otherwise it does nothing.
         */
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btn_add -> {
                    if (restaurantActive == "ACTIVE") {
                        val item = getItem(adapterPosition)
                        menuPagerPresenter.addMealToCart(item, v)
                    } else {
                        Utils.toast(R.string.product_offline)
                    }
                }
                R.id.card_restaurant_menu -> {
                    val it = getItem(adapterPosition)
                    menuPagerPresenter.showMenuDetail(it)
                }
            }
        }
    }

    /**
     * The header id is the position of the item's catalogue in catalogueList, compared with
     * equals, so items of the same catalogue share an id: with [A, B], an item of B gives 1, and
     * an unlisted catalogue gives -1.
     */
    override fun getHeaderId(position: Int): Long {
        if (itemCount == 0) return -1
        val catalogueFull = getItem(position).catalogue_full
        val index = catalogueList.indexOf(catalogueFull)
        return index.toLong()
    }

    /**
     * Only swaps the reference and does not notify the adapter, so headers change only when the
     * rows are drawn again.
     */
    fun setCatalogueList(catalogueList: List<Catalogue>) {
        this.catalogueList = catalogueList
    }

    override fun onCreateHeaderViewHolder(viewGroup: ViewGroup): HeaderHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.menu_item_sticky_header, viewGroup, false)
        return HeaderHolder(view)
    }

    override fun onBindHeaderViewHolder(headerHolder: HeaderHolder, position: Int) {
        // The title comes from the catalogue of the item at this position, which is the same for
        // every item that shares this header id.
        headerHolder.title.text = Utils.getNameOfLocale(data[position].catalogue_full.catalogue_names)
    }

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
    }
}
