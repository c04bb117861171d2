/*
 * Checks the picture editor reached from Preview: rotating, resetting, cropping and saving, and
 * how a picture is fitted to the crop area. The first test follows a two-colour picture through a
 * left turn into the saved PNG that the current wrong book points at. The second opens the editor
 * directly for three shapes. It compares the shown drawable with limits computed from the screen,
 * the title bar and the navigation bar.
 */
package com.vallelia.wrongbook.capture

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.capture.Session.png
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.ui.activity.EditImgActivity
import com.vallelia.wrongbook.ui.activity.PreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditImageTest {
    private fun shown(host: Host): Drawable = host.top.findViewById<ImageView>(R.id.smartCropImageView).drawable

    /**
     * Landscape when wider than tall; a square counts as not wide.
     */
    private fun Drawable.wide() = intrinsicWidth > intrinsicHeight

    /** J10: 编辑 → rotate ±90, reset, crop and save → Preview shows the new picture; back keeps it. */
    @Test
    fun editRotatesCropsAndSaves() {
        // Red above, blue below, portrait.
        val host = Session.preview({ png(it, "a", color = Color.RED, lower = Color.BLUE) })
        host.click("编辑").idle(500)
        assertTrue(host.top is EditImgActivity)
        assertTrue(!shown(host).wide())
        // rightButton turns the picture a quarter, so portrait becomes wide; centerButton restores
        // the original.
        host.click(host.top.findViewById<View>(R.id.rightButton))
        assertTrue(shown(host).wide())
        host.click(host.top.findViewById<View>(R.id.centerButton)).idle(500)
        assertTrue(!shown(host).wide())
        // leftButton turns the other way before the crop is saved.
        host.click(host.top.findViewById<View>(R.id.leftButton))
        host.click("裁剪并保存").idle(500)

        assertTrue(host.top is PreviewActivity)
        val saved = appState().currentBook!!.imagePath
        // The saved picture is a PNG whose path the current wrong book now holds.
        assertTrue(saved.endsWith(".png"))
        val picture = File(saved).inputStream().use { BitmapFactory.decodeStream(it) }
        // Turned left: the top (red) is now on the left.
        assertTrue(picture.width > picture.height)
        // Red near the left edge and blue near the right edge on the middle row confirm the
        // direction of the turn.
        assertEquals(Color.RED, picture.getPixel(2, picture.height / 2))
        assertEquals(Color.BLUE, picture.getPixel(picture.width - 3, picture.height / 2))
        assertTrue(host.top.findViewById<ImageView>(R.id.image).drawable.wide())

        // Opening the editor and leaving by back changes nothing: the saved path stays.
        host.click("编辑").idle(500).back()
        assertTrue(host.top is PreviewActivity)
        assertEquals(saved, appState().currentBook!!.imagePath)
    }

    /** The picture is scaled to the largest size that fits the screen less margins, keeping its shape. */
    @Test
    fun pictureFitsTheCropArea() {
        Host.resetProcess()
        val host = Host()
        // A wide, a tall and a small, near-square shape each get a PNG of that size.
        for ((w, h) in listOf(1000 to 200, 200 to 1000, 50 to 40)) {
            host.open(Intent(host.app, EditImgActivity::class.java)
                .putExtra(EditImgActivity.IMG_PATH, png(host, "${w}x$h", w, h))).idle(500)
            // The limits are the screen width less 80, and the screen height less the title bar's
            // bottom, 40 and the navigation bar.
            val maxWidth = ScreenUtils.getScreenWidth() - 80
            val maxHeight = ScreenUtils.getScreenHeight() - host.top.findViewById<View>(R.id.titleView).bottom - 40 - BarUtils.getNavBarHeight()
            val picture = shown(host)
            assertTrue(picture.intrinsicWidth <= maxWidth && picture.intrinsicHeight <= maxHeight)
            // The picture fits within both limits and meets at least one, so the scale is the
            // largest that fits. The width-to-height ratio stays within 0.02, so 1000×200 keeps
            // 5.0.
            assertTrue(picture.intrinsicWidth == maxWidth || picture.intrinsicHeight == maxHeight)
            assertEquals(w.toFloat() / h, picture.intrinsicWidth.toFloat() / picture.intrinsicHeight, 0.02f)
            host.back()
        }
    }
}
