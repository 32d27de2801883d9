/*
 * Shows shipment tracking entries, each with its text and time, in the RecyclerView handed to
 * ListBaseAdapter. The newest entry at position 0 is drawn in the primary text color and every
 * other entry in a light secondary color. The holder looks up its two TextViews once, when it is
 * created, and binding only writes text and colors.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.model.ExpressInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ExpressInfoAdapter(mRecyclerView: RecyclerView) : ListBaseAdapter<ExpressInfo>(mRecyclerView) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val expressInfoHolder: ExpressInfoHolder = holder as ExpressInfoHolder
        val messageBean: ExpressInfo = getItem(position)
        expressInfoHolder.tv_content.text = messageBean.context
        expressInfoHolder.tv_time.text = messageBean.time
        // Both branches set a color because holders are recycled: a holder that once showed
        // position 0 would otherwise keep the primary color at a later position.
        expressInfoHolder.tv_content.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (position == 0) R.color.textColorPrimary else R.color.textColorSecondaryLight
            )
        )
        expressInfoHolder.tv_time.setTextColor(
            ContextCompat.getColor(
                mContext,
                if (position == 0) R.color.textColorPrimary else R.color.textColorSecondaryLight
            )
        )
    }

    /**
     * Inflating with parent but attachToRoot false applies the parent's layout params and leaves
     * attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.view_express_item, parent, false)
        return ExpressInfoHolder(view)
    }

    private inner class ExpressInfoHolder(itemView: View) :
        RecyclerView.ViewHolder(
            itemView
        ) {
        val tv_content: TextView
        val tv_time: TextView

        /**
         * The views are found once per holder here, not on every bind.
         */
        init {
            tv_content = itemView.findViewById<View>(R.id.tv_content) as TextView
            tv_time = itemView.findViewById<View>(R.id.tv_time) as TextView
        }
    }
}
