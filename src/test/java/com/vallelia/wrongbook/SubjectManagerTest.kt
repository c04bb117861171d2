/*
 * Exercises the subject manager screen: renaming and deleting rows through each row's popup menu,
 * and reordering by a long-press drag. It then checks that Home, the database and the per-subject
 * question counts follow those changes. Helpers from HomeTest seed subjects and type into dialogs.
 * drag feeds raw touch events with idle time between them, so the list sees a held press and a
 * gradual move.
 */
package com.vallelia.wrongbook

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.wrongbook.HomeTest.Companion.grid
import com.vallelia.wrongbook.HomeTest.Companion.home
import com.vallelia.wrongbook.HomeTest.Companion.seed
import com.vallelia.wrongbook.HomeTest.Companion.subjects
import com.vallelia.wrongbook.HomeTest.Companion.type
import com.vallelia.wrongbook.room.bean.SubjectDaoBean
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.ui.activity.SubManagerActivity
import com.vallelia.wrongbook.viewmodel.WrongQuestionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.sql.Date
import java.time.Duration

/** J5: managing subjects from Home's 管理 link. */
@RunWith(RobolectricTestRunner::class)
class SubjectManagerTest {
    @Test
    fun manageSubjects() {
        seed("语文", "数学", "英语", "物理")
        val host = home().click("管理")
        // Row 2 is 英语, renamed to 英语二; then row 0, 语文, is deleted.
        menu(host, 2, R.id.tv_edit)
        type(host, "英语二")
        host.click("确定")
        menu(host, 0, R.id.btn_complete)
        host.click("确定")
        assertEquals(listOf("数学", "英语二", "物理"), names(host))
        // Dragging 数学 from row 0 past row 2 moves it to the end.
        drag(host, 0, 2)
        assertEquals(listOf("英语二", "物理", "数学"), names(host))
        host.back()
        // Home's grid shows the new order, so the order is saved and not only shown in the
        // manager.
        assertEquals(listOf("英语二", "0题", "物理", "0题", "数学", "0题", "添加科目"), Host.textsOf(grid(host)))
        host.click("管理")
        assertEquals(listOf("英语二", "物理", "数学"), names(host))
    }

    @Test
    fun reorderKeepsQuestionsAndDeletions() {
        seed("语文", "数学", "英语")
        // The question belongs to subject id 2, 数学.
        WrongQuestionModel().addQuestion(WrongQuestionDaoBean(date = Date(0), subjectDaoBean = SubjectDaoBean(2, "数学", "数学")))
        val host = Host().open(Intent(Host().app, SubManagerActivity::class.java))
        // Deleting row 2 removes 英语, leaving 语文 and 数学 to swap.
        menu(host, 2, R.id.btn_complete)
        host.click("确定")
        drag(host, 0, 1)
        assertEquals(listOf("数学", "语文"), subjects().map { it.name })
        // After the swap 数学 still counts its one question, so counts follow the subject, not its
        // position.
        assertEquals(listOf("数学" to 1, "语文" to 0), kotlinx.coroutines.runBlocking {
            com.vallelia.wrongbook.viewmodel.SubjectViewModel().loadSubjectData().map { it.name to it.num.toInt() }
        })
    }

    private fun list(host: Host): RecyclerView = host.top.findViewById(R.id.list_item)

    /**
     * Drops any text containing 科目, leaving the row names.
     */
    private fun names(host: Host) = Host.textsOf(list(host)).filter { "科目" !in it }

    /** Opens the row's menu and picks 编辑 (tv_edit) or 删除 (btn_complete). */
    private fun menu(host: Host, row: Int, item: Int) {
        host.click(list(host).getChildAt(row).findViewById<View>(R.id.menu))
        host.click(shadowOf(host.app).latestPopupWindow.contentView.findViewById<View>(item))
    }

    /** Long-presses a row and moves the finger down to row [to], as a person drags. */
    private fun drag(host: Host, from: Int, to: Int) {
        val list = list(host)
        val height = list.getChildAt(from).height
        val x = list.width / 2f
        var y = list.getChildAt(from).top + height / 2f
        val down = SystemClock.uptimeMillis()
        // Every event shares the down time and reads the finger's current y; meta state is 0.
        fun send(action: Int) = list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        send(MotionEvent.ACTION_DOWN)
        // Holding for a second after ACTION_DOWN makes it a long press, which starts the drag.
        host.idle(1000)
        // Steps of an eighth of a row height, (to − from) × 8 + 4 of them, move the finger the row
        // distance plus half a row. From 0 to 2 that is 20 steps, or 2.5 rows from the middle of
        // row 0. Each step idles 20 ms so the list reacts before the next.
        repeat((to - from) * 8 + 4) { y += height / 8f; send(MotionEvent.ACTION_MOVE); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        send(MotionEvent.ACTION_UP)
        host.idle(1000)
    }
}
