/*
 * One lazily created instance that loads an image path into an ImageView through Glide.
 */
package util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

class ImageLoader private constructor() {

    fun loadImage(context: Context, path: String?, target: ImageView) {
        Glide.with(context).load(path).into(target)
    }

    companion object {
        val instance: ImageLoader by lazy { ImageLoader() }
    }
}
