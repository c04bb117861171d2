/*
 * Checks CheckActivity's question list through Host. Seeded questions are grouped by day, newest
 * first, and the type tabs filter them. Delete mode removes the selected items only after
 * confirmation. Opening the screen with no subject, or with an index past the end, loads nothing.
 * Each test starts from agreed() and seed(), which add subject 数学, two types and the given
 * questions.
 */
package com.vallelia.wrongbook.questions

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.agreed
import com.vallelia.wrongbook.ui.activity.CheckActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseTest {
    @Test
    fun questionsGroupedByDayNewestFirstAndFilteredByType() {
        // Tapping 数学 on Home opens that subject in CheckActivity.
        val host = agreed().seed(2, "选择题", "填空题", "选择题").click("数学").idle(500)
        assertTrue(host.top is CheckActivity && host.texts().containsAll(listOf("数学", "全部", "选择题", "填空题")))
        // seed(2, …) dates the first two questions today and the third yesterday, so days() reads
        // today:2 and then yesterday:1.
        assertEquals(listOf("${today()}:2", "${today(1)}:1"), host.days())
        // Only the second seeded question is 填空题, and it is dated today.
        assertEquals(listOf("${today()}:1"), host.click("填空题").idle(300).days())
        assertEquals(listOf("${today()}:1", "${today(1)}:1"), host.click("选择题").idle(300).days())
        assertEquals(listOf("${today()}:2", "${today(1)}:1"), host.click("全部").idle(300).days())
    }

    @Test
    fun deleteModeRemovesTheSelectedAfterConfirming() {
        val host = agreed().seed(2, "选择题", "填空题", "选择题").click("数学").idle(500).click("管理")
        // Child 0 is today's day row, so its select box picks both of today's questions.
        host.click(host.top.findViewById<RecyclerView>(R.id.questionList).getChildAt(0).findViewById<View>(R.id.select))
        host.click("删除").click("取消")
        // Cancelling leaves all three rows in the database.
        assertEquals(3, host.saved("id").size)
        host.click("删除")
        assertTrue(host.texts().contains("删除时，已组做题卷里的题目也将一同删除？"))
        host.click("确定").idle(300)
        assertEquals(listOf("${today(1)}:1"), host.days())
        // The remaining row's picture height is 120, which seed gives the third question (100 + 10
        // × 2), so yesterday's question is the one kept.
        assertEquals(listOf("120"), host.saved("topic_pic_height"))
        assertTrue(host.dialogs.isEmpty())
    }

    @Test
    fun noSubjectOrAnIndexPastTheEndLoadsNothingUntilASubjectIsTapped() {
        val host = agreed()
        host.open(Intent(host.top, CheckActivity::class.java)).idle(300)
        assertTrue(host.top is CheckActivity && host.texts().contains("全部"))
        host.back().seed(2, "选择题", "填空题", "选择题")
        host.open(Intent(host.top, CheckActivity::class.java).putExtra(CheckActivity.INDEX_KEY, 1)).idle(300)
        // With one subject, index 1 is past the end, so the list stays empty.
        assertEquals(0, host.top.findViewById<RecyclerView>(R.id.questionList).childCount)
        assertEquals(listOf("${today()}:2", "${today(1)}:1"), host.click("数学").idle(300).days())
    }
}
