package com.vallelia.wrongbook.questions

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.room.AppDatabase
import com.vallelia.wrongbook.ui.activity.CheckActivity
import com.vallelia.wrongbook.ui.activity.MainActivity
import com.vallelia.wrongbook.ui.activity.SaveActivity
import com.vallelia.wrongbook.ui.activity.SaveSuccessActivity
import com.vallelia.wrongbook.ui.activity.TakePhotoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.sql.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveTest {
    @Test
    fun saveTwoBoxesUnderANewType() {
        val host = agreed().tap("添加科目").enter("数学")
        host.preview(host.page(400, 600, Rect(0, 0, 400, 100)))
        host.tap("框选").idle(300).tap("添加错题").tap("框选").idle(300).tap("添加错题").tap("保存错题（2）").idle(300)
        assertTrue(host.texts().containsAll(listOf("数学", "共2题")))
        host.tap("添加").enter("选择题").tap("选择题").tap("保存").idle(500)
        assertTrue(host.top is SaveSuccessActivity)
        assertEquals(emptyList<Any>(), appState().wrongQuestions.value)
        host.tap("查看错题").idle(500)
        assertTrue(host.texts().containsAll(listOf("数学", "全部", "选择题", Date(System.currentTimeMillis()).toString())))
        val sizes = host.questionImages().map { "${it.drawable.intrinsicWidth}x${it.drawable.intrinsicHeight}" }
        assertEquals(listOf("400x357", "400x357"), sizes)
        host.back()
        assertTrue(host.top is MainActivity && host.texts().containsAll(listOf("数学", "2题")))
    }

    @Test
    fun editASavedQuestion() {
        val host = agreed().saveOneBox().tap("查看错题").idle(500)
        host.click(host.questionImages().single()).idle(300)
        val save = host.top as SaveActivity
        assertTrue(host.texts().containsAll(listOf("数学", "共1题")))
        save.findViewById<EditText>(R.id.input).setText("第3题 记得约分")
        host.tap("保存").idle(300)
        assertTrue(host.top is CheckActivity)
        host.click(host.questionImages().single()).idle(300)
        assertEquals("第3题 记得约分", host.top.findViewById<EditText>(R.id.input).text.toString())
        assertEquals(listOf("第3题 记得约分"), host.saved("topic"))
    }

    @Test
    fun afterSavingBackIsIgnoredAndContinueOpensTheCamera() {
        val host = agreed().saveOneBox()
        assertTrue(host.pressBack().top is SaveSuccessActivity)
        host.tap("继续添加").idle(300)
        assertEquals(listOf(MainActivity::class.java, TakePhotoActivity::class.java), host.activities.map { it.javaClass })
    }
}
