/*
 * Walks the camera screen reached from Home: a tutorial dialog that can be silenced for later
 * visits, the torch toggle, importing pictures from the gallery after a storage permission, and
 * the picture count in the title. A second test fills the 20-picture limit and checks the refusal
 * toast. It then opens the screen in answer mode, where one picture is the limit and tapping its
 * preview returns that picture to the caller.
 */
package com.vallelia.wrongbook.capture

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.capture.Session.gallery
import com.vallelia.wrongbook.capture.Session.png
import com.vallelia.wrongbook.capture.Session.tick
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.ui.activity.MainActivity
import com.vallelia.wrongbook.ui.activity.SaveActivity
import com.vallelia.wrongbook.ui.activity.TakePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptureTest {
    private val tutorial = "将错题平铺，光线充足"

    /** J7: Home's camera button → camera with the tutorial once, torch, gallery import → thumbnail and count. */
    @Test
    fun cameraScreenImportsPicturesFromTheGallery() {
        val host = Session.camera(galleryAllowed = false)
        assertTrue(host.top is TakePhotoActivity)
        assertTrue(tutorial in host.texts())
        // 不再提示 before cancelling keeps the tutorial from showing on the next visit, which the test
        // checks at its end.
        host.click("不再提示").click(host.dialogs.last().findViewById<View>(R.id.cancelButton))

        val torch = host.top.findViewById<ImageView>(R.id.captureButton)
        host.click(torch)
        // The view with id captureButton is the torch; one click shows ic_torch_off.
        assertEquals(R.drawable.ic_torch_off, shadowOf(torch.drawable).createdFromResId)
        // The shutter: the stand-in camera takes the request but delivers no frame.
        host.click(host.top.findViewById<View>(R.id.galleryButton))

        // The gallery asks for storage first; the system then grants it.
        host.click("相册").click("确定")
        val request = shadowOf(host.top).lastRequestedPermission
        // The shadow app is granted the permissions before the result is delivered; IntArray's
        // zeros are PERMISSION_GRANTED for each one.
        shadowOf(host.app).grantPermissions(*request.requestedPermissions)
        host.top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        tick(host.settle(), png(host, "a"), png(host, "b"))
        assertTrue(host.top is TakePhotoActivity)
        assertTrue(host.top.findViewById<View>(R.id.previewImage).isShown)
        // The title shows how many pictures are held: two after importing a and b.
        assertEquals("2", host.top.findViewById<TextView>(R.id.titleText).text.toString())

        // flashButton leaves the camera screen for MainActivity; menuButton opens it again without
        // the tutorial.
        host.click(host.top.findViewById<View>(R.id.flashButton))
        assertTrue(host.top is MainActivity)
        host.click(host.top.findViewById<View>(R.id.menuButton)).idle(1000)
        assertTrue(host.top is TakePhotoActivity)
        assertFalse(tutorial in host.texts())
    }

    /** At most 20 pictures (the selector is given what is left), one in answer mode, which returns it. */
    @Test
    fun limitsAndAnswerMode() {
        val host = Session.camera()
        // Nineteen picks and then two more stop at 20, the limit, so the second pick adds only
        // one.
        gallery(host, *Array(19) { png(host, "p$it") })
        gallery(host, png(host, "p19"), png(host, "p20"))
        assertEquals("20", host.top.findViewById<TextView>(R.id.titleText).text.toString())
        // At the limit, both the 相册 entry and the gallery button toast 不能添加了 and stay on the
        // camera screen.
        host.idle(1000).click("相册")
        assertTrue(host.top is TakePhotoActivity)
        assertEquals("不能添加了", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        host.click(host.top.findViewById<View>(R.id.galleryButton))
        assertEquals("不能添加了", ShadowToast.getTextOfLatestToast())

        // In answer mode a single picture already fills the screen, so 相册 is refused.
        host.open(Intent(host.app, TakePhotoActivity::class.java).putExtra(TakePhotoActivity.isAnswer_KEY, true)).idle(1000)
        val answer = host.top
        val first = png(host, "answer")
        gallery(host, first)
        ShadowToast.reset()
        host.idle(1000).click("相册")
        assertEquals("不能添加了", ShadowToast.getTextOfLatestToast())
        // Tapping the preview finishes with RESULT_OK and the picked picture's path in IMAGES_KEY.
        host.click(answer.findViewById<View>(R.id.previewImage))
        assertEquals(Activity.RESULT_OK, shadowOf(answer).resultCode)
        assertEquals(first, shadowOf(answer).resultIntent.getStringExtra(SaveActivity.IMAGES_KEY))
    }
}
