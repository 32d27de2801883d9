/*
 * Lets the user pick one picture from a list of image URLs and returns the chosen position. launch
 * copies the list into the intent and starts this screen for a result with REQUEST_SELECT_PIC.
 * onCreate reads back the list and the starting index, and the adapter highlights the row whose
 * URL equals the URL at selected_index. Tapping a row updates selected_index and redraws all rows.
 * The confirm menu item sends the index back with RESULT_OK and finishes.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.FanDineApplication
import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityPictureSingleSelectionBinding
import velbeto.fandine.utils.Utils
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PictureSingleSelectionActivity : BaseActivity() {

    private lateinit var binding: ActivityPictureSingleSelectionBinding
    private lateinit var array: List<String>
    private lateinit var recyclerViewAdapter: RecyclerViewAdapter
    private var selected_index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setTitle(R.string.recommendations)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The !! makes PIC_ARRAY required; starting this screen without that extra throws here.
        array = intent.getStringArrayListExtra(PIC_ARRAY)!!
        // Defaults to 0 when the extra is absent. The index must lie within array, because convert
        // reads array at this index for every row.
        selected_index = intent.getIntExtra(SELECTED_INDEX, 0)

        binding = ActivityPictureSingleSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recyclerViewAdapter = RecyclerViewAdapter()

        recyclerViewAdapter.setNewData(array)
        binding.recyclerView.adapter = recyclerViewAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_choose_recommend, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_confirm) {
            val intent = Intent()
            intent.putExtra(SELECTED_INDEX, selected_index)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // The base handler still runs for every item, including after confirm, and it handles
        // items such as the home arrow.
        return super.onOptionsItemSelected(item)
    }

    inner class RecyclerViewAdapter(
    ) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_imageview_checkable) {

        init {
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
                selected_index = position
                // A full refresh is needed because both the previously selected row and the newly
                // selected row must redraw their highlight.
                notifyDataSetChanged()
            }
        }

        override fun convert(helper: BaseViewHolder, item: String?) {
            val imageView = helper.getView<View>(R.id.iv_photo) as ImageView
            // The height is 10/16 of the device width minus 34dp, using integer arithmetic. For
            // example, if the width is 1080px and 34dp is 102px, the height is (1080 - 102) * 10 /
            // 16 = 611px.
            imageView.layoutParams.height = (FanDineApplication.getDeviceWidth() - FanDineApplication.getPxFromDp(34f)) * 10 / 16

            val ivPick = helper.getView<View>(R.id.iv_pick) as ImageView
            val contentView = helper.getView<View>(R.id.view_background) as RelativeLayout

            Utils.loadImage(mContext, item, imageView, R.drawable.bg_placeholder)

            // Rows are matched by URL rather than by position, so if the list contains duplicate
            // URLs, every copy appears selected.
            if (array!![selected_index] == item) {
                contentView.setBackgroundColor(ContextCompat.getColor(this@PictureSingleSelectionActivity, R.color.wechat_color))
                ivPick.visibility = View.VISIBLE
            } else {
                contentView.setBackgroundColor(Color.WHITE)
                ivPick.visibility = View.GONE

            }

        }
    }

    companion object {
        const val PIC_ARRAY = "pic_array"
        const val SELECTED_INDEX = "selectedPhotoIndex"
        const val REQUEST_SELECT_PIC = 3

        fun launch(context: Activity, array: List<String>, selectedIndex: Int) {
            val intent = Intent(context, PictureSingleSelectionActivity::class.java)
            // The list is copied into an ArrayList, so any List implementation is accepted.
            intent.putStringArrayListExtra(PIC_ARRAY, ArrayList(array))
            intent.putExtra(SELECTED_INDEX, selectedIndex)
            // The caller receives the chosen index under SELECTED_INDEX in onActivityResult for
            // REQUEST_SELECT_PIC.
            context.startActivityForResult(intent, REQUEST_SELECT_PIC)
        }
    }
}
