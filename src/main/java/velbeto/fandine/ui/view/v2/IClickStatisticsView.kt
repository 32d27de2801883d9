/*
 * Success and failure callbacks for recording a click statistic.
 */
package velbeto.fandine.ui.view.v2

import velbeto.fandine.ui.view.IView

interface IClickStatisticsView : IView {
    fun onClickStatisticsSuccess()
    fun onClickStatisticsFailed(e: Throwable)
}
