/*
 * Drives the Home screen through Host as a user would. It checks a subject grid that shows four
 * subjects with counts until expanded, a dialog that adds subjects under name rules, and the
 * camera button's permission request. The companion's helpers are shared with other test classes:
 * seed resets the process and writes subjects straight to the Room database, type fills the latest
 * dialog's input, and toasted reads toasts whose text sits in a view of their own.
 */
package com.vallelia.wrongbook

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.wrongbook.room.AppDatabase
import com.vallelia.wrongbook.room.bean.SubjectDaoBean
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.ui.activity.MainActivity
import com.vallelia.wrongbook.viewmodel.WrongQuestionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.sql.Date

/** J3 subject grid and J4 adding a subject, on Home. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun subjectGrid() {
        seed("语文", "数学", "英语", "物理", "化学")
        // Two questions go under subject id 2, which is 数学 as the second seeded row, so its cell
        // shows 2题.
        repeat(2) { WrongQuestionModel().addQuestion(WrongQuestionDaoBean(date = Date(0), subjectDaoBean = SubjectDaoBean(2, "数学", "数学"))) }
        val host = home()
        // Collapsed, the grid holds four subjects, each as a name then a count, so eight texts.
        assertEquals(listOf("语文", "0题", "数学", "2题", "英语", "0题", "物理", "0题"), Host.textsOf(grid(host)))
        val icon = grid(host).getChildAt(1).findViewById<ImageView>(R.id.image)
        assertEquals(R.drawable.icon_sx, shadowOf(icon.drawable).createdFromResId)
        host.click("展开")
        // Expanded, dropping the first three pairs (six texts) leaves the last two subjects and
        // the 添加科目 cell.
        assertEquals(listOf("物理", "0题", "化学", "0题", "添加科目"), Host.textsOf(grid(host)).drop(6))
        host.click("收起")
        assertEquals(8, Host.textsOf(grid(host)).size)
        assertTrue("展开" in host.texts())
    }

    @Test
    fun addSubject() {
        val host = home().click("添加科目")
        type(host, "数学")
        host.click("确定").idle(300)
        // With nothing seeded, the grid after adding holds only the new subject and the add cell.
        assertEquals(listOf("数学", "0题", "添加科目"), Host.textsOf(grid(host)))
    }

    @Test
    fun subjectNameRules() {
        // Confirming with nothing typed toasts 请输入.
        val host = home().click("添加科目").click("确定")
        assertTrue(ShadowToast.showedToast("请输入"))
        // Eleven characters show the 10-character limit inline and again as a toast on confirm;
        // exactly ten are accepted.
        type(host, "一二三四五六七八九十壹")
        assertTrue("最多输入10个字" in host.texts())
        host.click("确定").idle(300)
        assertTrue(ShadowToast.showedToast("最多输入10个字"))
        type(host, "一二三四五六七八九十")
        host.click("确定").idle(300).click("添加科目")
        // Surrounding spaces do not make a new name: the padded text counts as the existing
        // subject, so only one row is stored.
        type(host, " 一二三四五六七八九十 ")
        host.click("确定").idle(300)
        assertTrue(toasted(host, "科目已存在"))
        assertEquals(listOf("一二三四五六七八九十"), subjects().map { it.name })
    }

    @Test
    fun cameraPermissionDenied() {
        val host = home()
        // The menu button's confirm dialog leads to a request for the camera permission alone;
        // denying it toasts 获取权限失败 and leaves MainActivity on top.
        host.click(host.top.findViewById<View>(R.id.menuButton)).click("确定")
        val request = shadowOf(host.top).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        host.top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        host.settle()
        assertTrue(ShadowToast.showedToast("获取权限失败"))
        assertTrue(host.top is MainActivity)
    }

    companion object {
        /** Starts the app and agrees to the policy, as a new user does; ends on Home. */
        fun home(): Host = Host().launch().click("同意").idle(4000)

        fun grid(host: Host): RecyclerView = host.top.findViewById(R.id.list_item)

        /**
         * Writes into the input of the most recently shown dialog, so it must follow the click
         * that opens that dialog.
         */
        fun type(host: Host, text: String) = host.dialogs.last().findViewById<EditText>(R.id.input).setText(text)

        /** Whether utilcodex's ToastUtils, which shows its text in a view of its own, showed [text]. */
        fun toasted(host: Host, text: String) =
            shadowOf(host.app).shownToasts.any { it.view?.findViewById<TextView>(android.R.id.message)?.text == text }

        /**
         * Resets the process first so the database starts without subjects; rows are then inserted
         * in argument order, the order the grid shows.
         */
        fun seed(vararg names: String) {
            Host.resetProcess()
            names.forEach { subjectDao().insert(SubjectDaoBean(name = it, sign = it)) }
        }

        fun subjectDao() = AppDatabase.getDatabase(androidx.test.core.app.ApplicationProvider.getApplicationContext()).subjectDao()

        /**
         * Throws if the DAO returns null.
         */
        fun subjects() = subjectDao().getAll()!!
    }
}
