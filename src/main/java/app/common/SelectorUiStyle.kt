/*
 * Returns a new PictureSelectorStyle holding the library's default values on every call.
 */
package app.common

import android.content.Context
import com.luck.picture.lib.style.PictureSelectorStyle

object SelectorUiStyle {
    /**
     * PictureSelector's default look.
     */
    fun create(context: Context): PictureSelectorStyle = PictureSelectorStyle()
}
