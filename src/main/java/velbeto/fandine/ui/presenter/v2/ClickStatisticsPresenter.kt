/*
 * Sends a click-statistics record to the restaurant API on an IO thread and reports success or
 * failure to the view on the main thread.
 */
package velbeto.fandine.ui.presenter.v2

import velbeto.fandine.api.HttpClient
import velbeto.fandine.ui.presenter.IPresenter
import velbeto.fandine.ui.view.v2.IClickStatisticsView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class ClickStatisticsPresenter(iView: IClickStatisticsView) : IPresenter<IClickStatisticsView>(iView) {
    fun clickStatistics( map: HashMap<String, Any>) {
        // The map goes to the API call as given, and the success callback reads nothing from the
        // response.
        disposable.add(HttpClient.getInstance().restaurantApiService.clickStatistics(
                map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ iView.onClickStatisticsSuccess() }, { iView.onClickStatisticsFailed(it) }))
    }
}
