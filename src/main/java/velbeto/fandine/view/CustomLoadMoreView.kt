/*
 * Supplies a load-more footer that inflates cell_progress and returns -1 for its loading, failure
 * and end view ids.
 */
package velbeto.fandine.view

import velbeto.fandine.R

import com.chad.library.adapter.base.loadmore.LoadMoreView

class CustomLoadMoreView : LoadMoreView(){
    override fun getLayoutId(): Int {
        return R.layout.cell_progress
    }

    override fun getLoadingViewId(): Int {
        return -1
    }

    override fun getLoadFailViewId(): Int {
        return -1
    }

    override fun getLoadEndViewId(): Int {
        return -1
    }

}
