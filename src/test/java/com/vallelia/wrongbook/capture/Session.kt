/*
 * Drives the capture flow the way a person would, on top of Host. camera() launches the app,
 * accepts the policy, grants permissions and taps the menu button. gallery() and tick() feed
 * pictures through PictureSelector's open fragment, and preview() chains these steps and taps the
 * thumbnail. png() writes the test pictures into filesDir for those steps, and drag() sends a
 * down-move-up gesture to one view. Call camera() before gallery(), because tick() expects exactly
 * one PictureSelectorFragment on the top activity.
 */
package com.vallelia.wrongbook.capture

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.entity.LocalMedia
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.support.Host
import org.robolectric.Shadows.shadowOf
import java.io.File

/** What a person does to reach the camera screen and fill a session, shared by the capture tests. */
object Session {
    /** A [w]x[h] PNG in the app's files dir (as a picture in the gallery): [color] above, [lower] below. */
    fun png(host: Host, name: String, w: Int = 300, h: Int = 400, color: Int = Color.RED, lower: Int = color): String {
        val file = File(host.app.filesDir, "$name.png")
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // Only the lower half, from row h/2 down, is repainted with [lower]; for the default
        // 300x400 that is rows 200 to 399. When lower equals color, the picture stays one colour.
        Canvas(bitmap).drawRect(0f, h / 2f, w.toFloat(), h.toFloat(), Paint().apply { this.color = lower })
        // PNG is lossless, so the quality value of 100 does not change the pixels.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }

    /** Starts the app, agrees to the policy and opens the camera screen from Home with the camera allowed. */
    fun camera(galleryAllowed: Boolean = true): Host {
        val host = Host().launch().click("同意").idle(3000)
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA)
        // When galleryAllowed is false, the read permission is left ungranted, so the gallery path
        // sees it denied.
        if (galleryAllowed) shadowOf(host.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // menuButton on Home opens the camera screen, and idle(1000) gives that screen a second of
        // app time.
        return host.click(host.top.findViewById<View>(R.id.menuButton)).idle(1000)
    }

    /**
     * Ticks [paths] in PictureSelector's open screen and confirms. Its album is empty here (no media
     * provider), so the pictures are ticked through the fragment the album grid would call.
     */
    fun tick(host: Host, vararg paths: String): Host {
        // single() fails the test if the selector screen is not open, or if it is open twice.
        val selector = (host.top as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<PictureSelectorFragment>().single()
        paths.forEach { selector.confirmSelect(LocalMedia.generateLocalMedia(host.app, it), false) }
        // The click goes straight to the parent of the Completed text, without Host's walk up to a
        // clickable view.
        return host.click(host.find("Completed")!!.parent as View)
    }

    /** 相册 → the pictures. PictureSelector ignores a second opening within 600 ms: a person is slower. */
    fun gallery(host: Host, vararg paths: String): Host = tick(host.idle(1000).click("相册"), *paths)

    /** Camera screen → 相册 → the pictures → thumbnail → Preview. */
    fun preview(vararg pictures: (Host) -> String): Host {
        val host = camera()
        // The pictures are passed as lambdas so that each one can write its file with the host
        // camera() has just created.
        gallery(host, *pictures.map { it(host) }.toTypedArray())
        return host.click(host.top.findViewById<View>(R.id.previewImage)).idle(500)
    }

    /** A finger put down at (x, y) on [view], moved by (dx, dy), and lifted. */
    fun drag(view: View, x: Float, y: Float, dx: Float = 0f, dy: Float = 0f) {
        // All three events share downTime 0 and are 10 ms apart in event time, with metaState 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }
}
