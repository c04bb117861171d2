/*
 * Exercises composing a review sheet from the question list and the PrintActivity that lays the
 * sheet out. It covers selection counts and select-all, page breaking by picture height, and
 * saving, printing and sharing the result as a PDF. sheet() resets the process and opens
 * PrintActivity directly with made-up WrongQuestionDaoBean rows. pdfPages() counts page objects in
 * the PDF text. Saving, printing and sharing finish off the main thread, so those checks poll with
 * await().
 */
package com.vallelia.wrongbook.questions

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.agreed
import com.vallelia.wrongbook.bean.PageBean
import com.vallelia.wrongbook.room.bean.SubjectDaoBean
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.support.PrintSpooler
import com.vallelia.wrongbook.ui.activity.PrintActivity
import com.vallelia.wrongbook.ui.adapter.PageAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReviewSheetTest {
    @Test
    fun composeASheetThenSavePrintAndShareIt() {
        val host = agreed().seed(2, "选择题", "填空题", "选择题").click("数学").idle(500).click("组卷打印").click("已选题目")
        // Tapping 已选题目 with nothing picked only shows the 请选择 toast.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast())
        host.click("全选").click("已选题目（3）")
        assertTrue(host.texts().containsAll(listOf("请输入复习卷名称", "数学复习卷")))
        host.click("确定").idle(300)
        val pages = (host.top.findViewById<RecyclerView>(R.id.list_item).adapter as PageAdapter).getPageBeans()
        assertEquals(listOf("数学复习卷"), pages.map { it.pageTitle }.distinct())
        assertTrue(host.texts().containsAll(listOf("数学复习卷", "第 1 页")))

        host.find("保存")!!.performClick()
        val pdf = File(host.app.filesDir, "pdf/数学复习卷.pdf")
        // The file is written in the background, so the test waits for the trailing %%EOF line
        // before counting pages from a complete file.
        host.await { pdf.exists() && pdf.readText().endsWith("%%EOF\n") }
        assertEquals(pages.size, pdfPages(pdf.readText()))

        // PrintSpooler.jobs is cleared here so that single() below sees only this job.
        PrintSpooler.jobs.clear()
        host.find("打印")!!.performClick()
        host.await { PrintSpooler.jobs.isNotEmpty() }
        assertEquals("数学复习卷.pdf", PrintSpooler.jobs.single())

        host.find("分享")!!.performClick()
        host.await { shadowOf(host.app).peekNextStartedActivity() != null }
        val chooser = shadowOf(host.app).nextStartedActivity
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and the PDF travels as that
        // intent's EXTRA_STREAM uri.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "application/pdf"), listOf(chooser.action, send.action, send.type))
        // The shared copy is read back through the content resolver and must have as many pages as
        // the adapter.
        assertEquals(pages.size, pdfPages(host.app.contentResolver.openInputStream(uri)!!.reader().readText()))
    }

    @Test
    fun selectionCountsPicturesAndADayIsSelectedWithAllItsPictures() {
        val host = agreed().seed(2, "选择题", "填空题", "选择题").click("数学").idle(500).click("组卷打印")
        val day = host.top.findViewById<RecyclerView>(R.id.questionList).getChildAt(0)
        val pictures = day.findViewById<RecyclerView>(R.id.list_item)
        // Picking one of today's two pictures counts 1 and leaves the day itself unselected.
        host.click(pictures.getChildAt(0).findViewById<View>(R.id.select))
        assertTrue(host.texts().containsAll(listOf("已选题目（1）", "全选")))
        host.click(pictures.getChildAt(1).findViewById<View>(R.id.select))
        // With both of today's pictures picked, the day row is marked selected, while yesterday's
        // row stays unselected.
        assertEquals(listOf(true, false), host.days { it.isSelect })
        // Tapping the selected day's box clears the day and both of its pictures, so the count
        // text drops back to plain 已选题目.
        host.click(day.findViewById<View>(R.id.select))
        assertEquals(listOf(false, false), host.days { it.isSelect })
        assertTrue(host.texts().containsAll(listOf("已选题目", "全选")))
        host.click("全选")
        assertTrue(host.texts().containsAll(listOf("已选题目（3）", "取消全选")))
        host.click("取消全选")
        assertTrue(host.texts().containsAll(listOf("已选题目", "全选")))
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    fun pagesBreakWhenTheNextQuestionDoesNotFit() {
        // A page holds 331px here (290px wide A4 less 79dp); each question takes 90dp more than its picture.
        val pages = sheet(50, 101, 0, 400)
        // By the note above, heights 50 and 101 take 140 and 191px, together exactly 331, so they
        // share page 1. Height 0 takes 90px and height 400 takes 490px, and the two cannot share a
        // page, so each gets its own.
        assertEquals(listOf(listOf(1, 2), listOf(3), listOf(4)), pages.map { page -> page.itemBeans.map { it.num } })
        assertEquals(listOf("数学复习卷"), pages.map { it.pageTitle }.distinct())
        // A first question taller than a page goes on the first page alone: no empty page before it.
        assertEquals(listOf(listOf(1), listOf(2)), sheet(400, 50).map { page -> page.itemBeans.map { it.num } })
    }

    private fun sheet(vararg heights: Int): List<PageBean> {
        // Every row is 240px wide, is named after its height and sits under subject 数学; only the
        // height varies.
        val list = heights.map {
            WrongQuestionDaoBean(topicPic = "q$it.png", topicPicWidth = 240, topicPicHeight = it, subjectDaoBean = SubjectDaoBean(1, "数学", "s"))
        }
        // The reset drops any earlier database and app state, because this Host opens
        // PrintActivity without launch().
        Host.resetProcess()
        val host = Host()
        // The rows reach PrintActivity only through this extra, not through the database.
        host.open(Intent(host.app, PrintActivity::class.java).putExtra(PrintActivity.PaperName, "数学复习卷").putExtra(PrintActivity.List, ArrayList(list)))
        return (host.top.findViewById<RecyclerView>(R.id.list_item).adapter as PageAdapter).getPageBeans()
    }

    /**
     * \b stops the match at /Type /Pages, the page-tree node, so only leaf pages are counted.
     */
    private fun pdfPages(pdf: String) = Regex("/Type /Page\\b").findAll(pdf).count()
}
