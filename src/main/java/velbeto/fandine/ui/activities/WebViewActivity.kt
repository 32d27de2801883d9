/*
 * Hosts a web page inside WebViewFragment, with a title and a URL read from the intent extras.
 * onCreate sets the content from the open getLayoutId, which also assigns binding. It then sets
 * the action-bar title and adds the fragment to R.id.container only when the binding is the
 * promotion layout. Subclasses can supply another layout through getLayoutId.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityPromotionWebViewBinding
import velbeto.fandine.ui.fragments.WebViewFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

open class WebViewActivity : BaseActivity() {

    var title: String? = ""

    var url: String? = ""

    lateinit var binding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the binding check below, because binding is lateinit and is only
        // assigned inside getLayoutId; any override must assign it too.
        setContentView(getLayoutId())
        title = intent.getStringExtra(TITLE)
        url = intent.getStringExtra(URL)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = title
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // when savedInstanceState is null; otherwise a second copy would stack in the container.
        if (binding is ActivityPromotionWebViewBinding && savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, WebViewFragment.newInstance(url))
                .commit()
        }
    }

    open fun getLayoutId(): View {
        binding = ActivityPromotionWebViewBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object {
        val TITLE = "title"
        val URL = "url"
        fun launch(context: Context, title: String, url: String?) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(TITLE, title)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }
    }
}
