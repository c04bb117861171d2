/*
 * Shows the user's saved wrong questions for one subject and one question type, and lets the user
 * either delete a selection or pick questions for a printable review paper. Two horizontal tag
 * lists (subjects and types) choose the filter, and each choice calls loadQuestions, which asks
 * the view model for the list. The view model pushes the result back through questionsLiveData
 * into the question adapter. The integer mode drives the bottom button: 0 means browsing,
 * onRightClick moves to 1 (delete) and the first button press moves to 2 (print). Cancelling or
 * confirming a print returns to 0, and onResume reloads everything each time the screen comes
 * back.
 */
package com.vallelia.wrongbook.ui.activity

import androidx.fragment.app.dismissNow
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.Utils
import com.zenvivel.umlibrary.UMPostUtils
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.bean.QuestionBean
import com.vallelia.wrongbook.bean.SubjectBean
import com.vallelia.wrongbook.databinding.ActivityCheckBinding
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import com.vallelia.wrongbook.ui.adapter.QuestionAdapter
import com.vallelia.wrongbook.ui.adapter.TagAdapter
import com.vallelia.wrongbook.ui.dialog.InputDialog
import com.vallelia.wrongbook.ui.dialog.MessageDialog
import com.vallelia.wrongbook.viewmodel.QueTypeViewModel
import com.vallelia.wrongbook.viewmodel.SubjectViewModel
import com.vallelia.wrongbook.viewmodel.WrongQuestionModel
import callbacks.InputCallback
import kotlinx.coroutines.launch
import java.io.Serializable

class CheckActivity : BaseActivity<WrongQuestionModel, ActivityCheckBinding>() {

    companion object {
        const val INDEX_KEY = "com.vallelia.wrongbook.ui.activity.CheckActivity.index.KEY"
    }

    /**
     * Position in the subject list. It is seeded from the launching Intent and kept across
     * resumes, so the same subject is reselected after returning from another screen.
     */
    private var subjectIndex = 0
    /**
     * Position in the type list, where index 0 is always the extra "all" tag that loadInitialData
     * inserts.
     */
    private var tagIndex = 0
    // 0: browsing, 1: selecting for deletion, 2: selecting for printing
    private var mode = 0

    private val subjectViewModel by viewModels<SubjectViewModel>()
    private val queTypeViewModel by viewModels<QueTypeViewModel>()

    /**
     * Lazily built, so the first access also attaches the adapter and a horizontal layout manager
     * to answerList. A click on the current tag is ignored; otherwise the old and new positions
     * are redrawn and the questions are reloaded.
     */
    private val subjectAdapter by lazy {
        TagAdapter().apply {
            val manager = LinearLayoutManager(this@CheckActivity)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            mViewBind.answerList.layoutManager = manager
            mViewBind.answerList.adapter = this

            setOnTagClickListener(object : TagAdapter.OnTagClickListener {
                override fun onTagClick(position: Int) {
                    if (subjectIndex == position) return
                    // getOrNull tolerates a subjectIndex from the Intent that was beyond the
                    // loaded list, so no tag was ever selected.
                    getData().getOrNull(subjectIndex)?.select = false
                    getData()[position].select = true
                    notifyItemChanged(subjectIndex)
                    subjectIndex = position
                    notifyItemChanged(subjectIndex)
                    loadQuestions()
                }
            })
        }
    }

    /**
     * Same wiring as subjectAdapter, but for checkList. Here the old index is read directly, so it
     * relies on tagIndex being within the filled list.
     */
    private val tagAdapter by lazy {
        TagAdapter().apply {
            val manager = LinearLayoutManager(this@CheckActivity)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            mViewBind.checkList.layoutManager = manager
            mViewBind.checkList.adapter = this

            setOnTagClickListener(object : TagAdapter.OnTagClickListener {
                override fun onTagClick(position: Int) {
                    if (tagIndex == position) return
                    getData()[tagIndex].select = false
                    getData()[position].select = true
                    notifyItemChanged(tagIndex)
                    tagIndex = position
                    notifyItemChanged(tagIndex)
                    loadQuestions()
                }
            })
        }
    }

    private val questionAdapter by lazy {
        QuestionAdapter().apply {
            val manager = LinearLayoutManager(this@CheckActivity)
            mViewBind.questionList.layoutManager = manager
            mViewBind.questionList.adapter = this
            (mViewBind.questionList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            setClickListener(object : QuestionAdapter.QuestionItemListener {
                // Toggling a group selects or clears every question inside it, keeping group and
                // child flags consistent.
                override fun onSelectClick(position: Int) {
                    val item = itemList[position]
                    item.isSelect = !item.isSelect
                    item.list.forEach {
                        it.isSelect = item.isSelect
                    }
                    notifyItemChanged(position)
                    updateSelectAllText()
                    updatePrintButton()
                }

                // A group counts as selected only when all its questions are. For example, with 3
                // questions of which 2 are checked, 2 != 3, so the group flag is false.
                override fun onImageSelect(position: Int, index: Int) {
                    val item = itemList[position]
                    item.list[index].isSelect = !item.list[index].isSelect
                    var selectedCount = 0
                    item.list.forEach {
                        if (it.isSelect) selectedCount++
                    }
                    item.isSelect = selectedCount == item.list.size
                    notifyItemChanged(position)
                    updateSelectAllText()
                    updatePrintButton()
                }

                // Opens the question in SaveActivity by handing it over through the shared
                // appState rather than the Intent.
                override fun onImageClick(position: Int, index: Int) {
                    UMPostUtils.onEvent(Utils.getApp(), "ctlbyckcts")
                    val item = itemList[position].list[index]
                    appState().currentQuestion.value = item
                    startActivity(Intent(this@CheckActivity, SaveActivity::class.java))
                    UMPostUtils.onEvent(Utils.getApp(), "qrkxcts")
                }
            })
        }
    }

    /**
     * Counts selected groups, not questions. With an empty list 0 equals 0, so the label becomes
     * the deselect text.
     */
    private fun updateSelectAllText() {
        var selectedCount = 0
        questionAdapter.itemList.forEach {
            if (it.isSelect) selectedCount++
        }
        mViewBind.submitText.text = if (selectedCount == questionAdapter.itemList.size) "取消全选" else "全选"
    }

    /**
     * Flattens the selection in adapter order, group by group. Delete, print and the count shown
     * in the button are all built from this list.
     */
    private fun getCheckedQuestions(): MutableList<WrongQuestionDaoBean> {
        val result = mutableListOf<WrongQuestionDaoBean>()
        questionAdapter.itemList.forEach {
            it.list.forEach { question ->
                if (question.isSelect) {
                    result.add(question)
                }
            }
        }
        return result
    }

    /**
     * Runs on every resume. Subjects load first, then the type list gets a synthetic "all" entry
     * placed in front at index 0. Only after both adapters are filled does loadQuestions run,
     * which it requires.
     */
    private fun loadInitialData() {
        mViewModel.viewModelScope.launch {
            val data = subjectViewModel.loadSubjectData()
            if (data.size > subjectIndex) {
                data[subjectIndex].select = true
            }
            subjectAdapter.replaceItems(ArrayList(data))

            val queTypeData = ArrayList(queTypeViewModel.loadQuestionTypeList())
            val allTag = SubjectBean().apply { name = "全部" }
            queTypeData.add(0, allTag)

            if (queTypeData.size > tagIndex) {
                queTypeData[tagIndex].select = true
            }
            tagAdapter.replaceItems(ArrayList(queTypeData))

            loadQuestions()
        }
    }

    /**
     * Finishes the activity.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Enters delete mode: it swaps the title bar for the editing bar, shows checkboxes and
     * relabels the bottom button.
     */
    private fun onRightClick(view: View) {
        UMPostUtils.onEvent(Utils.getApp(), "ctlbygldjs")
        mViewBind.titleView.visibility = View.GONE
        mViewBind.contentLayout.visibility = View.VISIBLE
        questionAdapter.setSelectionMode(true)
        mViewBind.subtitleText.text = "删除"
        mode = 1
    }

    /**
     * Returns to browsing mode and clears every selection, so entering a mode later always starts
     * with nothing checked.
     */
    private fun onCancelEdit(view: View) {
        mViewBind.titleView.visibility = View.VISIBLE
        mViewBind.contentLayout.visibility = View.GONE
        questionAdapter.setSelectionMode(false)
        mViewBind.subtitleText.text = "组卷打印"
        mode = 0

        setAllSelected(false)
        mViewBind.submitText.text = "全选"
    }

    /**
     * A single button whose action depends on mode. In mode 0 it only switches to print selection;
     * mode 1 asks to confirm deletion; any other mode checks the selection and opens the
     * paper-name dialog.
     */
    private fun onPrintButtonClick(view: View) {
        when (mode) {
            0 -> {
                UMPostUtils.onEvent(Utils.getApp(), "zjdydjs")
                mViewBind.titleView.visibility = View.GONE
                mViewBind.contentLayout.visibility = View.VISIBLE
                questionAdapter.setSelectionMode(true)
                mViewBind.subtitleText.text = "已选题目"
                mode = 2
            }

            1 -> {
                UMPostUtils.onEvent(Utils.getApp(), "ctlbyscdjs")
                showDeleteConfirm()
            }

            else -> {
                UMPostUtils.onEvent(Utils.getApp(), "yxtmdjs")
                if (getCheckedQuestions().isEmpty()) {
                    Toast.makeText(this, "请选择", Toast.LENGTH_SHORT).show()
                    return
                }
                showPrintDialog()
            }
        }
    }

    /**
     * The button's current label decides the action, so the label must stay in step with the
     * selection. updateSelectAllText and onCancelEdit keep it that way.
     */
    private fun onSelectAllClick(view: View) {
        val text: String
        if (mViewBind.submitText.text == "全选") {
            setAllSelected(true)
            text = "取消全选"
        } else {
            setAllSelected(false)
            text = "全选"
        }
        mViewBind.submitText.text = text
        updatePrintButton()
    }

    private fun loadQuestions() {
        // Both tag adapters must already be filled, with tagIndex in range. With no subject at
        // subjectIndex (none yet, or fewer than the caller's index) nothing is loaded.
        val sign = subjectAdapter.getData().getOrNull(subjectIndex)?.sign ?: return
        val typeId = tagAdapter.getData()[tagIndex].subjectId
        mViewModel.getWrongQuestionList(sign, typeId)
    }

    /**
     * Sets both group and child flags, then refreshes the whole list because every row may change.
     */
    private fun setAllSelected(selected: Boolean) {
        questionAdapter.itemList.forEach { item ->
            item.isSelect = selected
            item.list.forEach {
                it.isSelect = selected
            }
        }
        questionAdapter.notifyDataSetChanged()
    }

    /**
     * Only print mode shows a count. For example, 3 checked questions give the base label followed
     * by "（3）", and no checked questions leave the bare label.
     */
    private fun updatePrintButton() {
        if (mode != 2) return
        var text = "已选题目"
        if (getCheckedQuestions().isNotEmpty()) {
            text += "（${getCheckedQuestions().size}）"
        }
        mViewBind.subtitleText.text = text
    }

    /**
     * Deletes exactly the questions checked at the moment of confirmation. The mode and selection
     * state are left as they are.
     */
    private fun showDeleteConfirm() {
        val dialog = MessageDialog()
        dialog.showMessage(supportFragmentManager, "删除时，已组做题卷里的题目也将一同删除？", object : InputCallback {
            override fun onConfirm(inputText: String) {
                mViewModel.deleteAll(getCheckedQuestions())
                // Reload so the list drops the deleted questions.
                loadQuestions()
                dialog.dismissNow()
                UMPostUtils.onEvent(Utils.getApp(), "ctlbysccgs")
            }
        })
    }

    /**
     * The paper name defaults to the current subject's name plus a suffix, and the user can edit
     * it. On confirm the checked questions go to PrintActivity as a Serializable extra, and the
     * screen resets to browsing the same way onCancelEdit does.
     */
    private fun showPrintDialog() {
        val dialog = InputDialog()
        val name = subjectAdapter.getData()[subjectIndex].name + "复习卷"
        dialog.showWithHint(supportFragmentManager, "请输入复习卷名称", name, object : InputCallback {
            override fun onConfirm(inputText: String) {
                val intent = Intent(this@CheckActivity, PrintActivity::class.java)
                intent.putExtra(PrintActivity.PaperName, inputText)
                intent.putExtra(PrintActivity.List, getCheckedQuestions() as Serializable)
                startActivity(intent)

                mViewBind.titleView.visibility = View.VISIBLE
                mViewBind.contentLayout.visibility = View.GONE
                questionAdapter.setSelectionMode(false)
                mViewBind.subtitleText.text = "组卷打印"
                mode = 0

                setAllSelected(false)
                mViewBind.submitText.text = "全选"
            }
        }
        )
    }

    override fun initObservers() {
        // Each emission replaces the adapter data with a fresh copy, so selection flags start from
        // whatever the loaded beans carry.
        mViewModel.questionsLiveData.observe(this) {
            questionAdapter.setData(ArrayList(it))
        }
    }

    /**
     * Only the listeners and the starting subject index are set here. Loading is left to onResume,
     * which always follows.
     */
    override fun initView(savedInstanceState: Bundle?) {
        addTopMargin(mViewBind.overlayLayout)

        // Defaults to the first subject when the caller passes no index.
        subjectIndex = intent.getIntExtra(INDEX_KEY, 0)

        mViewBind.titleView.backListener = View.OnClickListener {
            onBackClick(it)
        }

        mViewBind.titleView.rightClickListener = View.OnClickListener {
            onRightClick(it)
        }

        mViewBind.emptyText.setOnClickListener {
            onCancelEdit(it)
        }

        mViewBind.subtitleText.setOnClickListener {
            onPrintButtonClick(it)
        }

        mViewBind.submitText.setOnClickListener {
            onSelectAllClick(it)
        }
    }

    /**
     * Reloading here refreshes the lists after returning from SaveActivity or PrintActivity, where
     * questions may have changed.
     */
    override fun onResume() {
        super.onResume()
        loadInitialData()
    }

}
