/*
 * Web view screen for the user's own hangouts, with a floating button that opens
 * CreateEventActivity. launch passes a false public flag and the title to WebViewActivity as
 * extras. getLayoutId puts this screen's own binding into the shared binding field.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityMyHangoutBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

class MyHangoutActivity : WebViewActivity() {

    companion object {
        const val IS_HANGOUT_PUBLIC = "is_hangout_public"

        fun launch(context: Activity) {
            val intent = Intent(context, MyHangoutActivity::class.java)
            intent.putExtra(IS_HANGOUT_PUBLIC, false)
            intent.putExtra(WebViewActivity.TITLE, context.getString(R.string.my_hangout))
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): View {
        binding = ActivityMyHangoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setListeners()
    }

    /**
     * The cast relies on getLayoutId having stored an ActivityMyHangoutBinding in binding before
     * this runs.
     */
    override fun setListeners() {
        (binding as ActivityMyHangoutBinding).fab.setOnClickListener { CreateEventActivity.launch(this) }
    }
}
