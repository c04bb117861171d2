/*
 * Keeps a LiveData list of subjects, each paired with its count of wrong questions, read from the
 * Room subject and wrong-question tables. loadSubjects runs loadSubjectData on the IO dispatcher
 * and posts the result, so observers receive it on the main thread. saveSubject and saveAllSubject
 * write to the subject table and then reload the list. updateSubject and deleteSubject write
 * without reloading, so the list stays as it was until loadSubjects runs again.
 */
package com.vallelia.wrongbook.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.bean.SubjectBean
import com.vallelia.wrongbook.room.AppDatabase
import com.vallelia.wrongbook.room.bean.SubjectDaoBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubjectViewModel : BaseViewModel() {

    private val wrongQuestionDao = AppDatabase.getDatabase(Utils.getApp()).wrongQuestionDao()
    private val subjectDao = AppDatabase.getDatabase(Utils.getApp()).subjectDao()
    /**
     * Set only by loadSubjects through postValue, so it can be filled from a background thread.
     */
    val subjects = MutableLiveData<List<SubjectBean>>()

    fun loadSubjects() {
        viewModelScope.launch {
            val data: List<SubjectBean> = loadSubjectData()
            subjects.postValue(data)
        }
    }


    suspend fun loadSubjectData(): List<SubjectBean> {
        return withContext(Dispatchers.IO) {
            val list: MutableList<SubjectBean> = ArrayList()
            val databeans = queryAll()
            // An empty table returns early. A null result skips both loops below and also ends
            // with an empty list.
            if (databeans?.isEmpty() == true) {
                return@withContext emptyList()
            }
            var id = IntArray(0).toMutableList()
            if (databeans != null) {
                // A subject whose id is null gets subjectId 0.
                id = MutableList(databeans.size) { idx -> databeans[idx].id ?: 0 }
            }

            if (databeans != null) {
                for (i in id.indices) {
                    val subjectBean = SubjectBean()
                    subjectBean.subjectId = id[i]
                    subjectBean.name = databeans[i].name.toString()
                    subjectBean.sign = databeans[i].sign.toString()

                    // One count query runs per subject, matched by sign rather than id.
                    val  count = wrongQuestionDao.countBySubjectSign(databeans[i].sign.toString())
                    subjectBean.num = count.toString()
                    list.add(subjectBean)
                }
            }
            // keep only the first subject for each sign
            val seenSigns = HashSet<String>()
            val result: MutableList<SubjectBean> = ArrayList<SubjectBean>()
            for (subject in list) {
                // add returns false for a sign already seen, so with signs a, b, a only the first
                // two subjects are kept.
                if (seenSigns.add(subject.sign)) {
                    result.add(subject)
                }
            }
            result
        }
    }

    suspend fun queryAll(): List<SubjectDaoBean>? {
        return withContext(Dispatchers.IO) {
            subjectDao.getAll()?.toList()
        }
    }

    suspend fun deleteAll(subjects: List<SubjectDaoBean>) {
        subjectDao.deleteAll(subjects)
    }


    fun saveAllSubject(subjectResult: List<SubjectDaoBean>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                subjectDao.insertAll(subjectResult)
                // loadSubjects starts its own coroutine, and since it is only called after
                // insertAll returns, the reload sees the new rows.
                loadSubjects()
            }
        }
    }

    fun saveSubject(name: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Names are kept unique by this lookup. A duplicate only shows the toast and
                // writes nothing.
                if (subjectDao.findByName(name).isNotEmpty()) {
                    ToastUtils.showShort("科目已存在")
                } else {
                    val subject =
                        SubjectDaoBean(name = name, sign = java.util.UUID.randomUUID().toString())
                    subjectDao.insert(subject)
                    loadSubjects()
                }
            }
        }
    }

    fun updateSubject(subject: SubjectDaoBean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                subjectDao.update(subject)
            }
        }
    }

    fun deleteSubject(subject: SubjectDaoBean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                subjectDao.delete(subject)
            }
        }
    }

}
