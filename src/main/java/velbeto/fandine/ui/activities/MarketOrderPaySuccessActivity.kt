/*
 * Shows the screen after a market order has been paid and offers two ways to leave it. Tapping
 * tv_check_order posts an AfterMarketPaidEvent to the default EventBus and then closes the screen.
 * Tapping tv_finish only closes it. launch starts the screen with no extras.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.databinding.ActivityMarketOrderPaySuccessBinding
import velbeto.fandine.event.AfterMarketPaidEvent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import org.greenrobot.eventbus.EventBus

class MarketOrderPaySuccessActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityMarketOrderPaySuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketOrderPaySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
        setListeners()
    }

    override fun initViews() {
        super.initViews()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun setListeners() {
        super.setListeners()
        binding.tvCheckOrder.setOnClickListener(this)
        binding.tvFinish.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_check_order -> {
                // The event is posted before finish(), so subscribers registered elsewhere receive
                // it while this screen is still closing.
                EventBus.getDefault().post(AfterMarketPaidEvent())
                finish()
            }
            R.id.tv_finish -> {
                finish()
            }
        }
    }

    companion object {
        /**
         * The intent carries no extras, so the screen needs no input from the caller.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, MarketOrderPaySuccessActivity::class.java))
        }
    }
}
