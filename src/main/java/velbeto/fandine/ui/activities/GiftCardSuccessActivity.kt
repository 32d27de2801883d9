/*
 * Shows the amount credited by a redeemed gift card, read from the launching intent's extra and
 * formatted into the redeem_tip1 string.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityGiftCardSuccessBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle

class GiftCardSuccessActivity : BaseActivity() {
    companion object {
        /**
         * Extra key shared by launch and initViews; both sides must use this same key.
         */
        val AMOUNT = "amount"
        fun launch(context: Context, amount: String) {
            val intent = Intent(context, GiftCardSuccessActivity::class.java)
            intent.putExtra(AMOUNT, amount)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityGiftCardSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftCardSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.icon_back_black)
        }
        initViews()
    }

    override fun initViews() {
        super.initViews()
        // This is null if the activity is started without the extra; Android's string formatting
        // then prints the text "null" in its place.
        val amount = intent.getStringExtra(AMOUNT)
        binding.tvCardAmount.text = getString(R.string.redeem_tip1, amount)
    }
}
