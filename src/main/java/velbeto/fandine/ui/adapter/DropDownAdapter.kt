/*
 * Shows category names as toggleable entries, where any number of them can be checked at once. The
 * checked state lives on each CategoryData object, so the caller reads selections back from the
 * list it passed in. A tap flips that flag and redraws only the tapped row.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.model.v2.CategoryData
import android.view.View
import android.widget.CheckedTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DropDownAdapter(layoutResId: Int, data: List<CategoryData>) :
    BaseQuickAdapter<CategoryData, BaseViewHolder>(layoutResId, data){

    init {
        onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    val item = getItem(position)!!
                    // The flag is flipped on the shared data object itself; notifyItemChanged then
                    // rebinds just this row through convert.
                    item.checked = !item.checked
                    notifyItemChanged(position)
                }
            }

    }

    override fun convert(helper: BaseViewHolder?, item: CategoryData) {
        val view = helper?.getView<CheckedTextView>(R.id.tv_name)!!
        view.text = item.name
        view.isChecked = item.checked
        // A checked row gets the primary color and a visible underline, while an unchecked row
        // gets the secondary color. Its underline is set to INVISIBLE rather than GONE, so it
        // keeps its space and the row height stays the same.
        view.setTextColor(ContextCompat.getColor(mContext, if (item.checked) R.color.textColorPrimary else R.color.textColorSecondary))
        helper!!.itemView.findViewById<View>(R.id.tv_underline).visibility = if (item.checked) View.VISIBLE else View.INVISIBLE
    }


}
