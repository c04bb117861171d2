/*
 * Covers saving boxed questions from a page picture. The tests follow the full path from capture
 * to CheckActivity, editing a saved note, back and 继续添加 after saving, cropping each box from its
 * own page in page pixels, and adding question types in SaveActivity. Some tests run the app from
 * Home through agreed(). Others reset the process and fill appState() and the database by hand
 * before opening one activity directly. Results are read back with saved(), which queries the Room
 * tables by SQL column name.
 */
package com.vallelia.wrongbook.questions

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.agreed
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.bean.WrongBookBean
import com.vallelia.wrongbook.bean.WrongQuestionBean
import com.vallelia.wrongbook.capture.Session
import com.vallelia.wrongbook.room.AppDatabase
import com.vallelia.wrongbook.room.bean.SubjectDaoBean
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.ui.activity.BoxSelectionActivity
import com.vallelia.wrongbook.ui.activity.CheckActivity
import com.vallelia.wrongbook.ui.activity.MainActivity
import com.vallelia.wrongbook.ui.activity.SaveActivity
import com.vallelia.wrongbook.ui.activity.SaveSuccessActivity
import com.vallelia.wrongbook.ui.activity.TakePhotoActivity
import com.vallelia.wrongbook.ui.adapter.TagAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveTest {
    @Test
    fun saveTwoBoxesUnderANewType() {
        val host = agreed().click("添加科目").enter("数学")
        shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        host.click(host.top.findViewById<View>(R.id.menuButton))
        // Two rounds of 框选 then 添加错题 add two boxes from the same page, so the save button reads
        // 保存错题（2）.
        Session.gallery(host, host.page(400, 600, Rect(0, 0, 400, 100)).path).click(host.top.findViewById<View>(R.id.previewImage)).idle(500)
            .click("框选").idle(300).click("添加错题").click("框选").idle(300).click("添加错题").click("保存错题（2）").idle(300)
        assertTrue(host.texts().containsAll(listOf("数学", "共2题")))
        host.click("添加").enter("选择题").click("选择题").click("保存").idle(500)
        assertTrue(host.top is SaveSuccessActivity)
        // Saving clears the pending boxes from the shared app state.
        assertEquals(emptyList<Any>(), appState().wrongQuestions.value)
        host.click("查看错题").idle(500)
        assertTrue(host.top is CheckActivity)
        assertTrue(host.texts().containsAll(listOf("数学", "选择题", today())))
        val shown = host.questionImages().map { "${it.drawable.intrinsicWidth}x${it.drawable.intrinsicHeight}" }
        val crops = host.saved("topic_pic_name").map { decode(it!!) }
        // Both lists are sorted, so the check compares sizes without depending on display order.
        assertEquals(crops.map { "${it.width}x${it.height}" }.sorted(), shown.sorted())
        // Every crop is shorter than the 600px page, which shows that a box was cut out rather
        // than the whole page saved.
        assertTrue(crops.all { it.height < 600 })
        assertEquals(listOf("选择题", "选择题"), host.saved("question_type_name"))
        // Back from CheckActivity returns to Home, which now counts 2题 under 数学.
        assertTrue(host.back().top is MainActivity && host.texts().containsAll(listOf("数学", "2题")))
    }

    @Test
    fun editASavedQuestion() {
        val host = agreed().saveOneBox().click("查看错题").idle(500)
        host.click(host.questionImages().single()).idle(300)
        assertTrue(host.top is SaveActivity && host.texts().containsAll(listOf("数学", "共1题")))
        // The note is set directly on the EditText, without the input dialog that enter() uses.
        host.top.findViewById<EditText>(R.id.input).setText("第3题 记得约分")
        assertTrue(host.click("保存").idle(300).top is CheckActivity)
        host.click(host.questionImages().single()).idle(300)
        assertEquals("第3题 记得约分", host.top.findViewById<EditText>(R.id.input).text.toString())
        assertEquals(listOf("第3题 记得约分"), host.saved("topic"))
    }

    @Test
    fun afterSavingBackIsIgnoredAndContinueOpensTheCamera() {
        val host = agreed().saveOneBox()
        // Back on SaveSuccessActivity leaves that screen on top.
        assertTrue(host.back().top is SaveSuccessActivity)
        host.click("继续添加").idle(300)
        // SaveSuccessActivity has finished, so only Home remains under the camera screen.
        assertEquals(listOf(MainActivity::class.java, TakePhotoActivity::class.java), host.activities.map { it.javaClass })
    }

    @Test
    fun eachBoxIsCroppedFromItsOwnPageAtFullSize() {
        Host.resetProcess()
        val host = Host()
        // Without launch(), the subject is put into the database directly.
        AppDatabase.getDatabase(host.app).subjectDao().insert(SubjectDaoBean(name = "数学", sign = "m"))
        val regions = listOf(Rect(150, 300, 450, 450), Rect(500, 40, 780, 500))
        // There are two pages of different sizes and colours, with one region on each: a 300x150
        // red region on the 600x900 page and a 280x460 blue region on the 800x600 page.
        val pages = listOf(host.page(600, 900, regions[0]), host.page(800, 600, regions[1], Color.BLUE))
        appState().wrongBooks.value = pages.map { WrongBookBean().apply { originalPic = it.path } }
        regions.forEachIndexed { index, region ->
            appState().selectedIndex.value = index
            val box = host.open(Intent(host.app, BoxSelectionActivity::class.java)).idle(300).top as BoxSelectionActivity
            val shown = box.mViewBind.imageTouchView.bitmapRect
            // scale is screen pixels per page pixel, and page coordinate c maps to left + c ×
            // scale. For example, if the 600px page were shown 300px wide, scale would be 0.5 and
            // x = 150 would land at left + 75.
            val scale = shown.width() / decode(pages[index].path).width
            box.mViewBind.cropImageView.setCropRect(RectF(shown.left + region.left * scale, shown.top + region.top * scale,
                shown.left + region.right * scale, shown.top + region.bottom * scale))
            host.click("添加错题")
        }
        host.open(Intent(host.app, SaveActivity::class.java)).idle(300).click("保存").idle(500)
        host.saved("topic_pic_name").zip(regions).forEachIndexed { index, (path, region) ->
            val crop = decode(path!!)
            // Allowing 2px either way for rounding through the screen scale, each crop must be the
            // region's size in page pixels, not in screen pixels.
            assertTrue("$index: ${crop.width}x${crop.height}", Math.abs(crop.width - region.width()) <= 2 && Math.abs(crop.height - region.height()) <= 2)
            val colour = if (index == 0) Color.RED else Color.BLUE
            // The pixels 2px in from each corner must all be the region's colour, so the crop lies
            // inside the region and came from its own page.
            assertEquals(List(4) { colour }, listOf(crop.getPixel(2, 2), crop.getPixel(crop.width - 3, 2), crop.getPixel(2, crop.height - 3), crop.getPixel(crop.width - 3, crop.height - 3)))
        }
    }

    @Test
    fun aNewTypeIsAddedOnceAndTheChosenTypeStaysChosen() {
        Host.resetProcess()
        val host = Host()
        AppDatabase.getDatabase(host.app).subjectDao().insert(SubjectDaoBean(name = "数学", sign = "m"))
        appState().wrongBooks.value = listOf(WrongBookBean().apply { originalPic = host.page(400, 600, Rect(0, 0, 10, 10)).path })
        // One pending box over the single page gives SaveActivity something to save.
        appState().wrongQuestions.value = mutableListOf(WrongQuestionBean().apply { tag = 1; rectF = RectF(0f, 0f, 100f, 100f) })
        host.open(Intent(host.app, SaveActivity::class.java)).click("添加").enter("选择题").click("选择题").click("添加").enter("填空题")
        val tags = (host.top.findViewById<RecyclerView>(R.id.rclDate).adapter as TagAdapter).getData()
        // 选择题, chosen right after it was added, stays chosen after 填空题 is added, and 添加 remains
        // the last tag.
        assertEquals(listOf("选择题*", "填空题", "添加"), tags.map { it.name + if (it.select) "*" else "" })
        // Both types are stored as soon as they are entered, each once, before any save.
        assertEquals(listOf("选择题", "填空题"), host.saved("question_type_name", "QuestionTypeDaoBean"))
        host.click("保存").idle(500)
        // The saved question carries the chosen type, not the last type added.
        assertEquals(listOf("选择题"), host.saved("question_type_name"))
    }
}
