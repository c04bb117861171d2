/*
 * Robolectric tests of saving subjects and questions through SubjectViewModel and
 * WrongQuestionModel and reading them back. They check the subject counts from loadSubjectData and
 * the questions grouped by local day from getWrongQuestionList. Writes and reads are asynchronous,
 * so await idles the main looper and polls until a LiveData has a value. days() turns a posted
 * list into the topics of each day group, so a whole result compares with one assertEquals.
 */
package com.vallelia.wrongbook

import android.os.Looper
import com.vallelia.wrongbook.room.bean.QuestionTypeDaoBean
import com.vallelia.wrongbook.room.bean.SubjectDaoBean
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import com.vallelia.wrongbook.support.Host
import com.vallelia.wrongbook.viewmodel.SubjectViewModel
import com.vallelia.wrongbook.viewmodel.WrongQuestionModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.sql.Date
import java.util.Calendar

/** Issue 5: the Room layer as the view models use it, through AppDatabase.getDatabase. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * Type ids 1 and 2 are what getWrongQuestionList's type argument matches; -1 takes every type.
     */
    private val choice = QuestionTypeDaoBean(1, "选择题")
    private val blank = QuestionTypeDaoBean(2, "填空题")

    /**
     * Runs before each test; the exact counts below assume no rows are left over from another
     * test.
     */
    @Before
    fun freshDatabase() = Host.resetProcess()

    @Test
    fun savedSubjectsAndQuestionsComeBack() {
        val subjects = SubjectViewModel()
        subjects.saveSubject("数学")
        // Waits for the first subject to be stored before saving the second, so loadSubjectData
        // lists 数学 before 英语 and the destructuring picks them in that order.
        await { subjects.subjects.value?.takeIf { it.isNotEmpty() } }
        subjects.saveSubject("英语")
        await { subjects.subjects.value?.takeIf { it.size == 2 } }
        // Turns the loaded SubjectBeans into the DaoBeans a question stores, with the signs the
        // store gave them.
        val (math, english) = runBlocking { subjects.loadSubjectData() }.map { SubjectDaoBean(it.subjectId, it.name, it.sign) }
        val questions = WrongQuestionModel()
        questions.addQuestion(question("a", at(3, 9), math, choice))
        questions.addQuestion(question("b", at(3, 20), math, blank))
        questions.addQuestion(question("c", at(4, 10), math, choice))
        questions.addQuestion(question("d", at(3, 12), english, choice))

        // num counts each subject's questions: a, b and c are 数学, and d is 英语.
        assertEquals(listOf("数学" to "3", "英语" to "1"), runBlocking { subjects.loadSubjectData() }.map { it.name to it.num })
        // c on the 4th comes first; within the 3rd, b at 20:05 comes before a at 9:05, so both
        // days and the questions inside a day are newest first.
        assertEquals(listOf(listOf("c"), listOf("b", "a")), days(questions, math.sign!!, -1))
        // Type 1 keeps only 选择题 questions, which drops b.
        assertEquals(listOf(listOf("c"), listOf("a")), days(questions, math.sign!!, 1))
    }

    @Test
    fun daysAreLocalDaysAndTypesFilter() {
        // Built directly with sign m and never saved, yet questions still group by that sign.
        val math = SubjectDaoBean(1, "数学", "m")
        val questions = WrongQuestionModel()
        questions.addQuestion(question("dawn", at(3, 0, 0), math, choice))
        questions.addQuestion(question("night", at(3, 23, 59, 59), math, null))
        questions.addQuestion(question("before", at(2, 23, 59, 59), math, blank))
        questions.addQuestion(question("after", at(4, 0, 0), math, choice))
        // 00:00:00 and 23:59:59 of the 3rd share one group, while a second before and a second
        // after fall into the neighbouring days, so groups follow local calendar days.
        assertEquals(listOf(listOf("after"), listOf("night", "dawn"), listOf("before")), days(questions, "m", -1))
        // night has no type and before is 填空题, so type 1 leaves only dawn and after.
        assertEquals(listOf(listOf("after"), listOf("dawn")), days(questions, "m", 1))
        // An unknown sign posts an empty list rather than nothing, otherwise await would fail.
        assertEquals(emptyList<List<String>>(), days(questions, "other", -1))
    }

    /**
     * Local time on a fixed day of one month, with the seconds given and the milliseconds zeroed,
     * so boundary times are exact.
     */
    private fun at(day: Int, hour: Int, minute: Int = 5, second: Int = 0) =
        Date(Calendar.getInstance().apply { set(2024, Calendar.MARCH, day, hour, minute, second); set(Calendar.MILLISECOND, 0) }.timeInMillis)

    private fun question(topic: String, date: Date, subject: SubjectDaoBean, type: QuestionTypeDaoBean?) =
        WrongQuestionDaoBean(topic = topic, date = date, subjectDaoBean = subject, questionTypeDaoBean = type)

    /** The topics of each day group getWrongQuestionList posts, newest day first. */
    private fun days(model: WrongQuestionModel, sign: String, type: Int): List<List<String>> {
        // Cleared first so await cannot return the previous call's result.
        model.questionsLiveData.value = null
        model.getWrongQuestionList(sign, type)
        return await { model.questionsLiveData.value }.map { day -> day.list.map { it.topic!! } }
    }

    private fun <T> await(value: () -> T?): T {
        // Up to 200 rounds of idling the main looper and sleeping 10 ms, at least 2 s in all,
        // before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }
}
