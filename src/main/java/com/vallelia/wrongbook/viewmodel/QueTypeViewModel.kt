/*
 * Reads question types from the Room database and turns each one into a SubjectBean that carries
 * the type's id and name, then publishes the list through questionTypesLiveData. It can also
 * insert new types. getQueTypeList starts the load in viewModelScope, and loadQuestionTypeList
 * runs the query on the IO dispatcher. addQuestionType inserts on whatever thread calls it.
 */
package com.vallelia.wrongbook.viewmodel

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.bean.SubjectBean
import com.vallelia.wrongbook.room.AppDatabase
import com.vallelia.wrongbook.room.bean.QuestionTypeDaoBean
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import app.db.dao.QuestionTypeDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QueTypeViewModel : BaseViewModel() {

    private val questionTypeDao: QuestionTypeDao
    val questionTypesLiveData: UnPeekLiveData<List<SubjectBean>> = UnPeekLiveData()

    init {
        // The database is looked up through the global Application rather than passed into the
        // constructor.
        val application = Utils.getApp()!!
        questionTypeDao = AppDatabase.getDatabase(application).questionTypeDao()
    }

    /**
     * 获取题目类型列表
     */
    fun getQueTypeList() {
        viewModelScope.launch {
            val list = loadQuestionTypeList()
            questionTypesLiveData.postValue(list.toMutableList())
        }
    }

    /**
     * 查询所有题目类型
     */
    suspend fun loadQuestionTypeList(): List<SubjectBean> {

        return withContext(Dispatchers.IO) {
            val subjectList = arrayListOf<SubjectBean>()
            // 查询所有题目类型
            val queTypeList = questionTypeDao.getAll()
            val queTypeIdList = arrayListOf<Int>()
            // An empty table and a null result both produce an empty list, but only the empty case
            // returns early.
            if (queTypeList != null && queTypeList.isEmpty()) {
                return@withContext emptyList()
            }
            queTypeList?.let {
                for (i in it.indices) {
                    // A null id becomes 0. The ids are collected first so the second loop can pair
                    // each one with its name by index.
                    queTypeIdList.add(it[i].id ?: 0)
                }

                for (i in queTypeList.indices){
                    val subject = SubjectBean().apply {
                        this.subjectId= queTypeIdList[i]
                        this.name = queTypeList[i].name.toString()
                    }
                    subjectList.add(subject)
                }
            }
            subjectList
        }

    }

    /**
     * 添加题目类型
     * @param queTypeName 题目类型
     */
    fun addQuestionType(queTypeName: String) {
        val queTypeDaoBean = QuestionTypeDaoBean(name = queTypeName)
        questionTypeDao.insert(queTypeDaoBean)
    }
}
