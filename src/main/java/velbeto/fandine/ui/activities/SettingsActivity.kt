package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivitySettingsBinding
import velbeto.fandine.services.AuthService

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Settings: the rows of array_settings (about the app, blocked users) and signing out.
 */
class SettingsActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.settings)

        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.array_settings).toMutableList()) {
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(android.R.id.text1, item)
            }
        }
        // Row 1 is the blocked users, whose screen takes its title from the same array.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, if (position == 1) BlackListActivity::class.java else AboutActivity::class.java))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Signing out finishes every screen but the main one, this one included.
        binding.btnLogout.setOnClickListener { AuthService.getInstance().logOut() }
    }
}
