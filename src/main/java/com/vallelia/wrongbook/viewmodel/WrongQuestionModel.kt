/*
 * Loads a subject's wrong questions from Room, grouped by day. Each QuestionBean holds one date
 * and the questions recorded on it, and the finished list is posted to questionsLiveData.
 * getWrongQuestionList launches the load in viewModelScope, and loadList runs its queries on the
 * IO dispatcher. The insert, update and delete helpers call the DAO directly on the caller's
 * thread. A typeId of -1 loads every type, and any other value loads only that type.
 */
package com.vallelia.wrongbook.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.bean.QuestionBean
import com.vallelia.wrongbook.room.AppDatabase
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import app.db.dao.WrongQuestionDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.sql.Date

class WrongQuestionModel : BaseViewModel() {

    private val wrongQuestionDao: WrongQuestionDao
    val questionsLiveData = MutableLiveData<List<QuestionBean>>()

    init {
        val application = Utils.getApp()!!
        wrongQuestionDao = AppDatabase.getDatabase(application).wrongQuestionDao()
    }

    fun deleteAll(questions: List<WrongQuestionDaoBean>) {
        // 删除原本的记录
        wrongQuestionDao.deleteAll(questions)
    }

    /**
     * 更新错题
     */
    fun updateQuestion(wrongQuestionDaoBean: WrongQuestionDaoBean){
        wrongQuestionDao.update(wrongQuestionDaoBean)
    }

    /**
     * 获取某主题错题集合
     * @param subjectSign 目录标识
     */
    fun getWrongQuestionList(subjectSign: String, typeId: Int) {
        viewModelScope.launch {
            val list = loadList(subjectSign, typeId)
            questionsLiveData.postValue(list)
        }
    }

    /**
     * 通过错题的类型查某类型所有错题
     */
    private suspend fun loadList(subjectSign: String, typeId: Int): List<QuestionBean> = withContext(
        Dispatchers.IO) {
        val questionList = arrayListOf<QuestionBean>()

        // typeId -1 selects every type. Any other value filters by that type.
        val distinctDates = when(typeId){
            -1 -> wrongQuestionDao.getDistinctDates(subjectSign)
            else -> wrongQuestionDao.getDistinctDatesByType(subjectSign,typeId)
        }
        // 对dates进行去重
        val uniqueDates = hashSetOf<String>() // 使用字符串集合来跟踪已经添加的日期
        // Dates are compared by their java.sql.Date string form, yyyy-mm-dd. Two values on the
        // same day with different times therefore collapse into one entry, and the first one in
        // query order is kept.
        val distinctDatesFiltered = arrayListOf<Date>()

        // 遍历dates，仅添加第一个出现的日期
        for (date in distinctDates) {
            if (uniqueDates.add(date.toString())) { // add()返回true如果元素添加成功
                distinctDatesFiltered.add(date) // 仅添加第一个出现的日期
            }
        }

        // Groups follow the order in which the date query returned its rows. Each day's query uses
        // the Date value kept for that day, so the same typeId filter applies to both queries.
        for (date in distinctDatesFiltered) {
            val questionBean = QuestionBean()
            questionBean.date = date

            // 加载该日期下的错题
            val dayQuestions = when(typeId){
                -1 -> wrongQuestionDao.findByDate(date, subjectSign)
                else ->wrongQuestionDao.findByDateAndType(date, subjectSign, typeId)
            }
            questionBean.list.addAll(dayQuestions)
            questionList.add(questionBean)

        }
        questionList
    }


    // 插入一题
    fun addQuestion(wrongQuestionDaoBean: WrongQuestionDaoBean) {
        wrongQuestionDao.insert(wrongQuestionDaoBean)
    }
}
