/*
 * Supplies a load-more footer from view_empty in which the loading, failure and end states all map
 * to the same view1 child.
 */
package velbeto.fandine.view

import velbeto.fandine.R

import com.chad.library.adapter.base.loadmore.LoadMoreView

class EmptyLoadMoreView : LoadMoreView(){
    override fun getLayoutId(): Int {
        return R.layout.view_empty
    }

    override fun getLoadingViewId(): Int {
        return R.id.view1
    }

    override fun getLoadFailViewId(): Int {
        return R.id.view1
    }

    override fun getLoadEndViewId(): Int {
        return R.id.view1
    }

}
