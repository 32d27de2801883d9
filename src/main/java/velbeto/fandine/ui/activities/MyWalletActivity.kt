/*
 * Shows the signed-in user's gold dollar records in a pull-to-refresh list. initViews must set up
 * the swipe container and the adapter before initData runs, because the response handlers use
 * both. Each fetch runs on the IO scheduler and delivers its result on the main thread. Every
 * fetch is added to a CompositeDisposable, which onDestroy disposes.
 */
package velbeto.fandine.ui.activities

import velbeto.fandine.R
import velbeto.fandine.api.HttpClient
import velbeto.fandine.api.model.GoldDollarRecordResponse
import velbeto.fandine.databinding.ActivityMyWalletBinding
import velbeto.fandine.services.AuthService
import velbeto.fandine.ui.adapter.MyWalletAdapter
import velbeto.fandine.utils.L
import velbeto.fandine.utils.Utils
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class MyWalletActivity : BaseActivity() {
    companion object {
        val REQUEST_WITHDRAW = 888
        val REQUEST_RELOAD = 999
    }

    private lateinit var myWalletAdapter: MyWalletAdapter

    private lateinit var binding: ActivityMyWalletBinding

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyWalletBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initData()
    }

    override fun initViews() {
        supportActionBar?.setTitle(R.string.my_wallet)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.swipeContainer.setColorSchemeResources(R.color.colorAccent, R.color.colorAccentLight)
        // A pull starts the same fetch again; the spinner is stopped in both the success and the
        // error callback.
        binding.swipeContainer.setOnRefreshListener {
            initData()
        }
        myWalletAdapter = MyWalletAdapter(this)
        binding.recyclerView.adapter = myWalletAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    override fun initData() {
        val id = AuthService.getInstance().user.id
        disposables.add(HttpClient.getInstance().rewardsApiService.getRecordOfGoldDollar(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: GoldDollarRecordResponse ->
                    binding.swipeContainer.isRefreshing = false
                    // The whole response is handed to the adapter on each load, including reloads.
                    myWalletAdapter.setData(response)
                }, { e: Throwable ->
                    Utils.showErrorHint(e)
                    binding.swipeContainer.isRefreshing = false
                    L.e(e)
                }))
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending callbacks from touching the binding or
        // adapter of a destroyed screen.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for every request code and result code, including cancelled results.
        initData()
    }
}
