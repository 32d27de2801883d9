/*
 * Shows catalogue names in a list and highlights the one at currentPosition. The selection changes
 * in two ways: setCurrentPosition is called from outside, or a row is tapped and onItemClicked
 * runs. A tap updates the position, rebinds every row and tells MenuPagerPresenter. It also sets
 * the clicking flag, so the next outside position update is dropped once. Each bind wraps the item
 * in a CatalogViewModel that carries its position and whether it is highlighted.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.model.meal.Catalogue
import velbeto.fandine.ui.presenter.MenuPagerPresenter
import velbeto.fandine.utils.Utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class MenuCatalogueAdapter(
    mRecyclerView: RecyclerView,
    private val menuPagerPresenter: MenuPagerPresenter
) : ListBaseAdapter<Catalogue>(mRecyclerView) {

    /*********************************
     * Fields
     */

    private var currentPosition = 0
    /**
     * One-shot flag, set by onItemClicked and cleared by the next setCurrentPosition call.
     */
    private var clicking = false

    /*********************************
     * Adapter Methods
     */

    fun setCurrentPosition(currentPosition: Int) {
        // While clicking is set, the incoming position is ignored whatever its value, and the flag
        // is cleared so later calls apply normally.
        if (clicking) {
            clicking = false
            return
        }
        // Skips a full rebind when the selection is unchanged.
        if (currentPosition == this.currentPosition) {
            return
        }
        this.currentPosition = currentPosition
        // Rebinds every row so the old row loses its highlight and the new row gains it.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_catalogue_string, parent, false)
        return ViewHolder(view, this)
    }

    /**
     * Highlight is decided per bind by comparing the row position to currentPosition, for example
     * position 3 with currentPosition 3.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(CatalogViewModel(getItem(position)!!, position, position == currentPosition))
    }

    /**
     * The flag is set before the presenter call, so a setCurrentPosition that arrives during or
     * after that call is skipped.
     */
    fun onItemClicked(itemPosition: Int) {
        currentPosition = itemPosition
        notifyDataSetChanged()
        clicking = true // the next setCurrentPosition call is ignored
        menuPagerPresenter.clickCatalogue(currentPosition, getItem(currentPosition)!!)
    }

    /*********************************
     * Classes
     */

    private class ViewHolder(itemView: View, internal var adapter: MenuCatalogueAdapter)
        : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        internal var tv_indicator: TextView = itemView.findViewById(R.id.tv_indicator)
        internal var tv_catalogue: TextView = itemView.findViewById<TextView>(R.id.tv_catalogue).apply {
            setOnClickListener(this@ViewHolder)
        }
        internal lateinit var viewModel: CatalogViewModel

        fun bind(viewModel: CatalogViewModel) {
            itemView.context.apply {
                this@ViewHolder.viewModel = viewModel
                tv_catalogue.text = viewModel.text
                // Both branches set every style property because recycled holders keep the
                // previous row's styling.
                if (viewModel.highLighted) {
                    tv_catalogue.setTextColor(ContextCompat.getColor(itemView.context, R.color.textColorPrimary))
                    tv_indicator.visibility = View.VISIBLE
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.white))
                    tv_catalogue.setPadding(FanDineApplication.getPxFromDp(24F), FanDineApplication.getPxFromDp(8F), FanDineApplication.getPxFromDp(8F), FanDineApplication.getPxFromDp(8F))
                    tv_catalogue.paint.isFakeBoldText = true
                    tv_catalogue.textSize = 18F
                } else {
                    tv_catalogue.setTextColor(ContextCompat.getColor(itemView.context, R.color.textColorSecondary))
                    tv_indicator.visibility = View.GONE
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.bg_grey))
                    tv_catalogue.setPadding(FanDineApplication.getPxFromDp(16F), FanDineApplication.getPxFromDp(8F), FanDineApplication.getPxFromDp(8F), FanDineApplication.getPxFromDp(8F))
                    tv_catalogue.paint.isFakeBoldText = false
                    tv_catalogue.textSize = 14F
                }
            }
        }

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tv_catalogue -> {
                    // The visible change comes from the rebind that onItemClicked triggers.
                    viewModel.highLighted = true
                    adapter.onItemClicked(viewModel.position)
                }
            }
        }
    }

    private class CatalogViewModel(catalogue: Catalogue, var position: Int,var highLighted: Boolean) {
        /**
         * The name is resolved once, when the view model is built for each bind.
         */
        var text: String = Utils.getNameOfLocale(catalogue.catalogue_names)
    }
}
