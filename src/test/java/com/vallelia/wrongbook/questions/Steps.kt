/*
 * Extension steps on Host shared by the question tests. They fill the input dialog, write page
 * pictures, and seed subjects, types and questions through the app's view models. They also read
 * results back from the screen and from the Room database. page() writes the files that preview(),
 * saveOneBox() and seed() hand to the app, and saved() and days() read what those flows produced.
 * await() polls a condition while advancing the main looper, for work whose end Host cannot see.
 */
package com.vallelia.wrongbook.questions

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.bean.WrongBookBean
import com.vallelia.wrongbook.room.AppDatabase
import com.vallelia.wrongbook.room.bean.QuestionTypeDaoBean
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import com.vallelia.wrongbook.viewmodel.QueTypeViewModel
import com.vallelia.wrongbook.viewmodel.SubjectViewModel
import com.vallelia.wrongbook.viewmodel.WrongQuestionModel
import com.vallelia.wrongbook.bean.QuestionBean
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.ui.activity.PreviewActivity
import com.vallelia.wrongbook.ui.adapter.QuestionAdapter
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Types [text] into the open input dialog and confirms it. */
fun Host.enter(text: String): Host {
    // last() is the newest shown dialog, and the call fails if no dialog is open.
    dialogs.last().findViewById<EditText>(R.id.input).setText(text)
    return click("确定")
}

/** A white page picture with a coloured region, written as a camera shot would be. */
fun Host.page(width: Int, height: Int, red: Rect, colour: Int = Color.RED): File {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply { drawColor(Color.WHITE); drawRect(red, Paint().apply { color = colour }) }
    // nanoTime in the name keeps pictures written in one test from overwriting each other.
    return File(app.filesDir, "page${System.nanoTime()}.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
}

/** Leaves the pictures in the app state as CameraFragment does on its thumbnail, and opens the preview. */
fun Host.preview(vararg pages: File): Host {
    // The pages replace whatever the app state held, in the order given.
    appState().wrongBooks.value = pages.map { WrongBookBean().apply { originalPic = it.path } }.toMutableList()
    // The activity is started from the top activity, and settle() lets Host pick up that start and
    // push PreviewActivity.
    top.startActivity(Intent(top, PreviewActivity::class.java))
    return settle()
}

/** From Home: a new subject 数学, one box on a page and 保存 without a type; ends on SaveSuccessActivity. */
fun Host.saveOneBox(): Host = click("添加科目").enter("数学").preview(page(400, 600, Rect(0, 0, 400, 100)))
    .click("框选").idle(300).click("添加错题").click("保存错题（1）").click("保存").idle(500)

/** The question pictures CheckActivity shows, day by day. */
fun Host.questionImages(): List<ImageView> = top.findViewById<RecyclerView>(R.id.questionList).let { days ->
    (0 until days.childCount).flatMap { d ->
        val list = days.getChildAt(d).findViewById<RecyclerView>(R.id.list_item)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<ImageView>(R.id.image) }
    }
}

/** One column of every saved question (or type), in insertion order. */
fun Host.saved(column: String, table: String = "WrongQuestionDaoBean"): List<String?> =
    AppDatabase.getDatabase(app).openHelper.readableDatabase.query("SELECT $column FROM $table ORDER BY rowid").use { c ->
        List(c.count) { c.moveToNext(); c.getString(0) }
    }

/**
 * From Home: subject 数学 (added on Home), types 选择题 and 填空题, and questions saved through
 * WrongQuestionModel.addQuestion as SaveActivity does: [types] names each one's type, the first
 * [todays] of them dated today, the rest yesterday. Returns to Home.
 */
fun Host.seed(todays: Int, vararg types: String): Host {
    click("添加科目").enter("数学")
    // The types are added straight through a new QueTypeViewModel, not through the screen.
    QueTypeViewModel().apply { addQuestionType("选择题"); addQuestionType("填空题") }
    // single() requires 数学 to be the only subject, so seed() suits a freshly launched app.
    val subject = runBlocking { SubjectViewModel().queryAll()!!.single() }
    // Keys each type name to the value its row holds in subjectId, which becomes the first
    // argument of QuestionTypeDaoBean below.
    val typeIds = runBlocking { QueTypeViewModel().loadQuestionTypeList() }.associate { it.name to it.subjectId }
    types.forEachIndexed { i, type ->
        val pic = page(200, 100 + 10 * i, Rect(0, 0, 10, 10))
        // 86_400_000 ms is one day: an index i below todays is dated now, and the rest are dated
        // one day earlier.
        val day = System.currentTimeMillis() - if (i < todays) 0 else 86_400_000L
        WrongQuestionModel().addQuestion(WrongQuestionDaoBean(topicPic = pic.path, topicPicWidth = 200, topicPicHeight = 100 + 10 * i,
            date = java.sql.Date(day), subjectDaoBean = subject, questionTypeDaoBean = QuestionTypeDaoBean(typeIds[type], type)))
    }
    // idle() lets the inserts land before the caller reads the screen.
    return idle()
}

/** The days CheckActivity lists, newest first: by default each with the number of questions under it. */
fun <T> Host.days(what: (QuestionBean) -> T): List<T> = (top.findViewById<RecyclerView>(R.id.questionList).adapter as QuestionAdapter).itemList.map(what)

/**
 * Each day is shown as date:count, so today's date with two questions reads that date followed by
 * :2.
 */
fun Host.days() = days { "${it.date}:${it.list.size}" }

/**
 * java.sql.Date.toString gives yyyy-mm-dd in the default time zone, the same form days() produces.
 */
fun today(minusDays: Int = 0) = java.sql.Date(System.currentTimeMillis() - minusDays * 86_400_000L).toString()

fun decode(path: String): Bitmap = File(path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

/** Runs the main looper with the clock moving until [done], without starting what was asked for. */
fun Host.await(done: () -> Boolean): Host {
    // It makes at most 300 rounds of 10 ms real sleep and 50 ms looper time, about 3 s of wall
    // time and 15 s of app time, before failing.
    repeat(300) {
        if (done()) return this
        Thread.sleep(10)
        // Started activities stay queued in shadowOf(app), which is why the share test can still
        // peek its chooser.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    throw AssertionError("timed out")
}
