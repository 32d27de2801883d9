/*
 * Shows delivery addresses in a swipeable list whose behaviour depends on a mode copied from the
 * presenter when the adapter is built. In normal mode a row can be swiped open to reveal a delete
 * action, and tapping it asks the presenter to edit that address. In selection mode swiping is
 * off, and a radio button marks the row whose id equals the presenter's selectedAddressId. Tapping
 * a row in selection mode stores that id, redraws the list and passes the address to the
 * presenter. Each view holder binds one address and sends its clicks back to the shared presenter.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.model.order.DeliveryAddress
import velbeto.fandine.ui.activities.AddressListActivity
import velbeto.fandine.ui.presenter.AddressListPresenter
import velbeto.fandine.utils.StringUtils

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.daimajia.swipe.util.Attributes

class AddressListAdapter(
    recyclerView: RecyclerView,
    presenter: AddressListPresenter
) : ListBaseSwipeAdapter<DeliveryAddress>(recyclerView) {
    private val addressListPresenter: AddressListPresenter =
        presenter
    /**
     * Read once in init, so a later change to presenter.mode does not reach rows this adapter
     * binds.
     */
    private var mode: Int

    init {
        mode = presenter.mode
        // Single mode in the swipe library keeps at most one row open at a time.
        setMode(Attributes.Mode.Single)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        position: Int
    ): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.view_address_item, viewGroup, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemViewHolder =
            viewHolder as ItemViewHolder
        val `object` = data[position]
        itemViewHolder.bind(`object`)
        if (mode == AddressListActivity.Companion.MODE_NORMAL) {
            itemViewHolder.swipeLayout.showMode = SwipeLayout.ShowMode.LayDown
            // Registers this row with the swipe item manager by position, which it uses to track
            // open rows and close the others.
            mItemManger.bindView(viewHolder.itemView, position)
            itemViewHolder.swipeLayout.isSwipeEnabled = true
        } else {
            // With swiping off, the delete action behind the row cannot be reached in selection
            // mode.
            itemViewHolder.swipeLayout.isSwipeEnabled = false
        }
    }

    override fun getSwipeLayoutResourceId(i: Int): Int {
        return R.id.swipeLayout
    }

    private inner class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val swipeLayout: SwipeLayout
        val view_content: View
        val rb_choose: RadioButton
        val tv_name: TextView
        val tv_address: TextView
        val tv_default_address: TextView
        val iv_next: ImageView
        val iv_edit: ImageView
        val tv_delete: View
        /**
         * Set by bind; onClick reads it, so a holder must be bound before its views are tapped.
         */
        lateinit var deliveryAddress: DeliveryAddress
        fun bind(deliveryAddress: DeliveryAddress) {
            this.deliveryAddress = deliveryAddress
            val name = deliveryAddress.receiver?.name
            val mobile = StringUtils.removeCountryCode(deliveryAddress.receiver?.mobile)
            val postCode = deliveryAddress.address?.postal_code
            val address = deliveryAddress.address?.street_address
            val city = deliveryAddress.address?.city
            val isDefault = deliveryAddress.is_default_address
            // The radio is checked only in selection mode, and only for the row whose id equals
            // the presenter's selected id.
            rb_choose.isChecked =
                mode == AddressListActivity.Companion.MODE_SELECTION && deliveryAddress.id == addressListPresenter.selectedAddressId
            tv_name.text = name
            tv_address.text = addressListPresenter.getChinaAddressBuilder(
                mobile,
                address
            )
            tv_default_address.visibility =
                if (isDefault) View.VISIBLE else View.GONE
        }

        override fun onClick(v: View) {
            when (v.id) {
                R.id.rl_view_content -> if (mode == AddressListActivity.Companion.MODE_SELECTION) {
                    addressListPresenter.selectedAddressId =
                        deliveryAddress.id
                    // Redraws every row so the radio on the previously selected row is cleared and
                    // the new one is checked.
                    notifyDataSetChanged()
                    addressListPresenter.selectAddress(deliveryAddress)
                } else {
                    addressListPresenter.editAddress(deliveryAddress)
                }
                R.id.tv_delete -> {
                    // Closes any open swipe row before the presenter deletes, so no row is left
                    // open over changed data.
                    mItemManger.closeAllItems()
                    addressListPresenter.deleteAddress(deliveryAddress)
                }
                R.id.iv_edit -> addressListPresenter.editAddress(deliveryAddress)
            }
        }

        init {
            swipeLayout = itemView.findViewById(R.id.swipeLayout)
            view_content = itemView.findViewById(R.id.rl_view_content)
            view_content.setOnClickListener(this)
            rb_choose = itemView.findViewById(R.id.rb_choose)
            rb_choose.visibility =
                if (mode == AddressListActivity.Companion.MODE_SELECTION) View.VISIBLE else View.GONE
            // The radio cannot be toggled by touch; its state changes only through bind.
            rb_choose.isClickable = false
            tv_name = itemView.findViewById(R.id.tv_name)
            tv_address = itemView.findViewById(R.id.tv_address)
            tv_default_address = itemView.findViewById(R.id.tv_default_address)
            iv_next = itemView.findViewById(R.id.iv_next)
            iv_edit = itemView.findViewById(R.id.iv_edit)
            iv_next.visibility =
                if (mode == AddressListActivity.Companion.MODE_SELECTION) View.INVISIBLE else View.VISIBLE
            iv_edit.visibility =
                if (mode == AddressListActivity.Companion.MODE_NORMAL) View.INVISIBLE else View.VISIBLE
            tv_delete = itemView.findViewById(R.id.tv_delete)
            tv_delete.setOnClickListener(this)
            iv_edit.setOnClickListener(this)
        }
    }
}
