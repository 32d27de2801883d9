/*
 * Supplies the banner library with its page views. createImageView inflates one layout per page,
 * and displayImage loads a string path into that layout's image view, optionally hiding its shadow
 * layer.
 */
package velbeto.fandine.helpers

import velbeto.fandine.R
import velbeto.fandine.utils.Utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.youth.banner.loader.ImageLoaderInterface

class BannerImageLoader(private var isNeedShadow: Boolean = true) : ImageLoaderInterface<ViewGroup> {
    override fun displayImage(context: Context, path: Any, view: ViewGroup) {
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        // The flag is fixed per loader, so every page from a shadowless loader has its shadow
        // layer gone.
        if (!isNeedShadow) {
            view.findViewById<LinearLayout>(R.id.ll_shadow).visibility = View.GONE

        }
        // path must be a String; any other type fails the cast with ClassCastException.
        Utils.loadImage(context, path as String,
            imageView, R.drawable.bg_placeholder)
    }

    override fun createImageView(context: Context): ViewGroup {
        return LayoutInflater.from(context)
            .inflate(R.layout.imageview, null) as ViewGroup
    }
}
