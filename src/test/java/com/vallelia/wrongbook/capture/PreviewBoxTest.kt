/*
 * Covers Preview and the box-selection screen, where wrong questions are marked on a picture as
 * rectangles. Box state lives in appState: wrongBooks holds the pictures and wrongQuestions the
 * boxes, each with a tag, a page index and a rect. The first tests drive the screens by taps and
 * drags and read the boxes back. The later ones set appState directly through boxScreen and check
 * where a new box is proposed and which box a delete removes.
 */
package com.vallelia.wrongbook.capture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.bean.WrongBookBean
import com.vallelia.wrongbook.bean.WrongQuestionBean
import com.vallelia.wrongbook.capture.Session.drag
import com.vallelia.wrongbook.capture.Session.png
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.ui.activity.BoxSelectionActivity
import com.vallelia.wrongbook.ui.activity.PreviewActivity
import com.vallelia.wrongbook.ui.activity.SaveActivity
import com.vallelia.wrongbook.ui.activity.TakePhotoActivity
import com.vallelia.wrongbook.views.CustomDrawImageView
import com.vallelia.wrongbook.views.crop.CropImageView
import com.vallelia.wrongbook.views.imageview.ImageViewTouch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewBoxTest {
    /**
     * Read fresh on each use; throws if the list is unset.
     */
    private val boxes get() = appState().wrongQuestions.value!!

    /** J8: pages with arrows, nothing boxed → 请先框选错题, back asks first and then ends the session. */
    @Test
    fun previewPagesAndLeaves() {
        val host = Session.preview({ png(it, "a") }, { png(it, "b") })
        assertTrue(host.top is PreviewActivity)
        // The title counts pages as current/total, and the right arrow stops at the last page.
        assertTrue("框选错题1/2" in host.texts())
        val right = host.top.findViewById<View>(R.id.right)
        host.click(right).idle(300)
        assertTrue("框选错题2/2" in host.texts())
        host.click(right).idle(300)
        assertTrue("框选错题2/2" in host.texts())
        host.click(host.top.findViewById<View>(R.id.left)).idle(300)
        assertTrue("框选错题1/2" in host.texts())

        // Saving with no boxes toasts and stays on Preview.
        host.click("保存错题")
        assertEquals("请先框选错题", ShadowToast.getTextOfLatestToast())
        assertTrue(host.top is PreviewActivity)

        host.back()
        assertTrue("错题本暂未保存，返回后所编辑内容将消失，是否确认返回？" in host.texts())
        host.click("取消")
        assertTrue(host.top is PreviewActivity)
        // Cancel keeps both pictures; confirming returns to the camera and empties the list.
        assertEquals(2, appState().wrongBooks.value!!.size)
        host.back().click("确定")
        assertTrue(host.top is TakePhotoActivity)
        assertTrue(appState().wrongBooks.value!!.isEmpty())
    }

    /** J9: add a box, see it and its 编辑 tag on the page, resize it, add a second below, delete the first, save. */
    @Test
    fun boxesAddEditDelete() {
        val host = Session.preview({ png(it, "a") })
        host.click("框选").idle(500)
        // 添加错题 adds a box, and the save button shows the count in brackets.
        host.click("添加错题")
        assertTrue("保存错题（1）" in host.texts())
        val first = RectF(boxes[0].rectF)
        val page = host.top.findViewById<CustomDrawImageView>(R.id.image)
        // A pixel just inside the box's top-right corner has the colour 0xFFFFBF27 there, so the
        // box and its tag are drawn on the page.
        assertEquals(0xFFFFBF27.toInt(), shot(page).getPixel(first.right.toInt() - 2, first.top.toInt() + 2))

        // Dragging on that corner opens the box screen in edit mode: 删除 and 确定 are offered, 添加错题
        // is not.
        drag(page, first.right - 5, first.top + 5)
        host.settle().idle(500)
        assertTrue(host.top is BoxSelectionActivity)
        assertTrue(host.texts().containsAll(listOf("删除", "确定")))
        assertFalse("添加错题" in host.texts())
        val crop = host.top.findViewById<View>(R.id.cropImageView).also(::shot)
        // The finger starts 5 px inside the bottom-right corner and moves 100 up. The corner
        // follows it, ending at right − 5 and bottom − 5 − 100 = bottom − 105, while left and top
        // stay.
        drag(crop, first.right - 5, first.bottom - 5, dy = -100f)
        host.click("确定")
        assertEquals(RectF(first.left, first.top, first.right - 5, first.bottom - 105), boxes[0].rectF)

        host.click("框选").idle(500)
        host.click("添加错题")
        assertTrue("保存错题（2）" in host.texts())
        // The second box starts where the first now ends, within half a pixel.
        assertEquals(boxes[0].rectF.bottom, boxes[1].rectF.top, 0.5f)

        // A touch 15 px in from the first box's original right edge, which is 10 px in from its
        // new one, opens it again; 删除 then removes it.
        drag(page, first.right - 15, first.top + 5)
        host.settle().idle(500).click("删除").idle(500)
        assertEquals(1, boxes.size)
        // Back returns to Preview with one box left, and saving opens SaveActivity.
        host.back()
        assertTrue("保存错题（1）" in host.texts())
        host.click("保存错题（1）")
        assertTrue(host.top is SaveActivity)
    }

    /** What [view] shows (Robolectric does not draw the screen by itself). */
    private fun shot(view: View) = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** Opens the box screen on page 0 of one picture with [boxes] already made; returns it. */
    private fun boxScreen(vararg boxes: WrongQuestionBean, tag: Int = -1): Host {
        // Resets the process so that earlier state is gone, then sets one picture and the listed
        // boxes before the screen opens.
        Host.resetProcess()
        val host = Host()
        appState().wrongBooks.value = mutableListOf(WrongBookBean().apply { originalPic = png(host, "a") })
        appState().wrongQuestions.value = boxes.toMutableList()
        // The extra names the box to edit by tag; the default, -1, opens a new box.
        return host.open(Intent(host.app, BoxSelectionActivity::class.java)
            .putExtra("com.vallelia.wrongbook.ui.activity.BoxSelectionActivity.WrongQuestionIndex.KEY", tag)).idle(500)
    }

    /**
     * Every box spans x 10 to 100; only its top, bottom and page vary.
     */
    private fun box(tag: Int, top: Float, bottom: Float, page: Int = 0) = WrongQuestionBean().apply {
        this.tag = tag
        formIndex = page
        rectF = RectF(10f, top, 100f, bottom)
    }

    private fun newBox(host: Host) = RectF(host.top.findViewById<CropImageView>(R.id.cropImageView).getCropRect())

    /**
     * The picture's rect on screen, the area in which new boxes are placed.
     */
    private fun image(host: Host) = host.top.findViewById<ImageViewTouch>(R.id.imageTouchView).bitmapRect

    @Test
    fun newBoxGoesBelowTheLastBoxOfItsPage() {
        var host = boxScreen(box(1, 0f, 50f, page = 1))
        val image = image(host)
        // A box on page 1 does not count for page 0, so the new box starts at the image's top and
        // is 200 high across its full width.
        assertEquals(RectF(image.left, image.top, image.right, image.top + 200), newBox(host))

        host = boxScreen(box(1, 0f, 50f), box(2, 60f, 100f), box(3, 0f, 300f, page = 1))
        // On page 0 the lowest box ends at 100, so the new box spans 100 to 300, again ignoring
        // page 1's box.
        assertEquals(RectF(image.left, 100f, image.right, 300f), newBox(host))

        host = boxScreen(box(1, 0f, image.bottom - 150))
        // The last box ends 150 above the image's bottom, less than the 200 a box needs, so the
        // new box is centred at half the image's bottom instead.
        assertEquals(RectF(image.left, image.bottom / 2 - 100, image.right, image.bottom / 2 + 100), newBox(host))
    }

    @Test
    fun deleteRemovesTheBoxWithThatTagOnly() {
        // Opening with tag 2 and deleting removes only that box, leaving tags 1 and 3; the screen
        // still offers 删除.
        var host = boxScreen(box(1, 0f, 50f), box(2, 50f, 100f), box(3, 100f, 150f), tag = 2)
        host.click("删除").idle(500)
        assertEquals(listOf(1, 3), boxes.map { it.tag })
        assertTrue("删除" in host.texts())
        host.back()

        host = boxScreen(*boxes.toTypedArray())
        // The reopened screen adds a third box; deleting tag 3 afterwards leaves two, so the added
        // box is not removed with it.
        host.click("添加错题")
        host = boxScreen(*boxes.toTypedArray(), tag = 3)
        host.click("删除")
        assertEquals(2, boxes.size)
    }
}
