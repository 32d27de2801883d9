/*
 * Lists country names, but only the strings "Canada" and "United States" get a flag, a label and a
 * checked state. Any other string binds nothing. The checked row is the one whose name equals the
 * country code read once at construction. Tapping a row or its radio stores the chosen name in
 * GlobalDataService, returns it under the "COUNTRY" extra with RESULT_OK and finishes the host
 * activity.
 */
package velbeto.fandine.ui.adapter

import velbeto.fandine.R
import velbeto.fandine.services.GlobalDataService
import velbeto.fandine.ui.model.impl.GlobalDataModelImpl

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class CountryListAdapter(recyclerView: RecyclerView) : ListBaseAdapter<String>(recyclerView) {
    private val switchedCountry: String?

    init {
        // Read once, so rows do not follow a later change. A row is checked only when this value
        // equals its name string exactly.
        switchedCountry = GlobalDataModelImpl().countryCode
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.view_country_list, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        val data = getItem(position)
        if (data == "Canada") {
            holder.iv_country.setImageResource(R.drawable.ic_canada)
            holder.tv_country.text = "Canada"
            holder.rb_country.isChecked = "Canada".equals(switchedCountry)
        } else if (data == "United States") {
            holder.iv_country.setImageResource(R.drawable.ic_usa)
            holder.tv_country.text = "United States"
            holder.rb_country.isChecked = "United States".equals(switchedCountry)
        }
    }

    private inner class ItemViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        val iv_country: ImageView
        val tv_country: TextView
        val rb_country: RadioButton
        override fun onClick(v: View?) {
            // The same list item is stored globally and also returned in the result intent.
            GlobalDataService.getInstance().switchedCountry = getItem(getAdapterPosition())
            val intent = Intent()
            intent.putExtra("COUNTRY", getItem(getAdapterPosition()))
            mContext.setResult(Activity.RESULT_OK, intent)
            // Finishing right after setResult delivers the extra to the activity that started this
            // one for a result.
            mContext.finish()
        }

        init {
            iv_country = itemView.findViewById(R.id.iv_country)
            tv_country = itemView.findViewById(R.id.tv_country)
            rb_country = itemView.findViewById(R.id.rb_country)
            // The radio and the whole row share this listener, so a tap on either one picks the
            // country.
            rb_country.setOnClickListener(this)
            itemView.setOnClickListener(this)
        }
    }
}
