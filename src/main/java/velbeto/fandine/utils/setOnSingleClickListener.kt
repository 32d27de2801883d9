package velbeto.fandine.utils

import android.view.View

/**
 * Clicks that follow the last handled one on the same view within this time are dropped.
 */
private const val SINGLE_CLICK_INTERVAL = 500L

fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = System.currentTimeMillis()
        if (now - lastClickTime >= SINGLE_CLICK_INTERVAL) {
            lastClickTime = now
            onClick(view)
        }
    }
}

fun setOnSingleClickListener(view: View, listener: View.OnClickListener) {
    view.setOnSingleClickListener { listener.onClick(it) }
}
