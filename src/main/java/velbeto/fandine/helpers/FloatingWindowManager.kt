/*
 * A single shared instance, reached through getInstance, holds the floating picture for whichever
 * activity last called attach. attach inflates the view into that activity's content frame at the
 * bottom right and keeps it hidden. setImageUrl then loads the picture and shows it, so it does
 * nothing before attach. detach removes the view and drops the activity. setFloatingWindowUnFocus
 * and the refocus runnable share unfocused and focusedTranslationX, and their timing runs through
 * the main-thread handler.
 */
package velbeto.fandine.helpers

import velbeto.fandine.FanDineApplication
import velbeto.fandine.databinding.DotBinding
import velbeto.fandine.ui.activities.MemberActivity
import velbeto.fandine.ui.activities.ReloadWalletH5Activity

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.bumptech.glide.Glide

/**
 * The draggable floating picture (layout dot) over the home screen, shown once setImageUrl gives
 * its picture. Tapping it opens what its type names: "recharge" the wallet reload, "vip" the
 * membership. While the page scrolls it moves half aside and fades, and comes back when the
 * scrolling stops.
 */
class FloatingWindowManager private constructor() {
    /**
     * Kept until detach or the next attach replaces it; open and setImageUrl need it.
     */
    private var activity: Activity? = null
    private var binding: DotBinding? = null
    private var type: String = ""
    private var unfocused = false
    /**
     * The spot the view slides back to. It is recorded only on the first unfocus, so repeated
     * calls while scrolling keep the original spot rather than the half-moved one.
     */
    private var focusedTranslationX = 0f
    private val handler = Handler(Looper.getMainLooper())
    private val refocus = Runnable {
        unfocused = false
        binding?.root?.animate()?.translationX(focusedTranslationX)?.alpha(1f)?.start()
    }

    fun attach(activity: Activity) {
        // Detaching first removes any view left in the previous activity and cancels a pending
        // refocus, so at most one floating view exists at a time.
        detach()
        this.activity = activity
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val binding = DotBinding.inflate(activity.layoutInflater, content, false)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM)
        params.bottomMargin = FanDineApplication.getPxFromDp(120f)
        // Hidden until setImageUrl has a picture for it.
        binding.root.visibility = View.GONE
        binding.imageView.setOnClickListener { open() }
        content.addView(binding.root, params)
        this.binding = binding
    }

    fun detach() {
        handler.removeCallbacks(refocus)
        binding?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        binding = null
        activity = null
        unfocused = false
    }

    fun setImageUrl(url: String, type: String) {
        val activity = activity ?: return
        val binding = binding ?: return
        this.type = type
        Glide.with(activity).load(url).into(binding.imageView)
        binding.root.visibility = View.VISIBLE
    }

    fun setFloatingWindowUnFocus() {
        val root = binding?.root ?: return
        if (root.visibility != View.VISIBLE) return
        if (!unfocused) {
            unfocused = true
            focusedTranslationX = root.translationX
            // Moves by half its width toward the end edge and fades to half opacity; for example,
            // a 120-pixel view shifts 60 pixels.
            root.animate().translationX(focusedTranslationX + root.width / 2f).alpha(0.5f).start()
        }
        // Each call pushes the refocus back, so it runs 1500 ms after the last scroll callback
        // rather than after the first.
        handler.removeCallbacks(refocus)
        handler.postDelayed(refocus, REFOCUS_DELAY)
    }

    private fun open() {
        val activity = activity ?: return
        // Any other type, including the empty default before setImageUrl, makes a tap do nothing.
        when (type) {
            "recharge" -> ReloadWalletH5Activity.launch(activity, true)
            "vip" -> MemberActivity.launchMember(activity)
        }
    }

    companion object {
        private const val REFOCUS_DELAY = 1500L
        private val instance = FloatingWindowManager()

        @JvmStatic
        fun getInstance(): FloatingWindowManager = instance
    }
}
