/*
 * Lets the user file wrong questions under a subject and an optional question type, with an
 * optional answer picture and a description that all of them share. The mode comes from
 * appState().currentQuestion, which is read once. With a question there, save() rebuilds that one
 * record with the new choices and updates it. Without one, save() cuts every box in
 * appState().wrongQuestions out of its page, found through the box's formIndex in
 * appState().wrongBooks, and writes each cut to a PNG in filesDir. It then adds one record per
 * box, resets the app state and opens SaveSuccessActivity. The cutting works only because fit()
 * and cropBox() rebuild the page's on-screen geometry from when the box was drawn.
 */
package com.vallelia.wrongbook.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.bean.SubjectBean
import com.vallelia.wrongbook.bean.WrongQuestionBean
import com.vallelia.wrongbook.databinding.ActivitySaveBinding
import com.vallelia.wrongbook.room.bean.QuestionTypeDaoBean
import com.vallelia.wrongbook.room.bean.SubjectDaoBean
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import com.vallelia.wrongbook.ui.adapter.AnswerImageAdapter
import com.vallelia.wrongbook.ui.adapter.TagAdapter
import com.vallelia.wrongbook.ui.dialog.InputDialog
import com.vallelia.wrongbook.viewmodel.QueTypeViewModel
import com.vallelia.wrongbook.viewmodel.SubjectViewModel
import com.vallelia.wrongbook.viewmodel.WrongQuestionModel
import callbacks.InputCallback
import common.ImageUtils
import dimens.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * 保存错题: files the boxed questions of the session (or edits one saved question) under a
 * subject and a question type, with an optional answer picture and a description.
 */
class SaveActivity : BaseActivity<WrongQuestionModel, ActivitySaveBinding>() {

    companion object {
        /**
         * Extra of the result intent that carries the path of the answer picture taken in
         * TakePhotoActivity.
         */
        const val IMAGES_KEY = "com.vallelia.wrongbook.ui.activity.SaveActivity.images.KEY"
    }

    private val subjectViewModel by viewModels<SubjectViewModel>()
    private val queTypeViewModel by viewModels<QueTypeViewModel>()
    /**
     * In both tag lists the selection is the select flag on each SubjectBean; for question types
     * the bean's subjectId holds the type's id.
     */
    private val subjectAdapter = TagAdapter()
    private val typeAdapter = TagAdapter()
    /**
     * Holds at most one path here, since every setData call below passes one path or none.
     */
    private val answerAdapter = AnswerImageAdapter()

    /** The saved question being edited; null when saving the session's boxes. */
    private val editing: WrongQuestionDaoBean? by lazy { appState().currentQuestion.value }

    /**
     * Only a result carrying a path replaces the picture; a cancelled camera leaves the current
     * one in place.
     */
    private val answerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.getStringExtra(IMAGES_KEY)?.let { path -> answerAdapter.setData(listOf(path)) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        addTopMargin(mViewBind.titleBar)
        mViewBind.titleBar.backListener = View.OnClickListener { finish() }
        mViewBind.cut.visibility = View.GONE
        initTags()
        mViewBind.rclTime.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.rclTime.adapter = answerAdapter
        answerAdapter.setItemClickListener(object : AnswerImageAdapter.AnswerImageListener {
            // Clears the only picture, whatever position was tapped.
            override fun onDeleteClick(position: Int) = answerAdapter.setData(emptyList())
            override fun onImageClick(position: Int) {}
        })
        mViewBind.image.setOnClickListener {
            answerLauncher.launch(Intent(this, TakePhotoActivity::class.java).putExtra(TakePhotoActivity.isAnswer_KEY, true))
        }
        // Copied to a local because a delegated property cannot be smart-cast.
        val question = editing
        if (question == null) {
            val questions = appState().wrongQuestions.value.orEmpty()
            mViewBind.nexttext.text = "共${questions.size}题"
            // The header shows the page of the first box, or page 0 when there are no boxes;
            // getOrNull skips the image when that page index is missing.
            appState().wrongBooks.value?.getOrNull(questions.firstOrNull()?.formIndex ?: 0)?.let {
                Glide.with(this).load(it.imagePath).into(mViewBind.imgToushD)
            }
        } else {
            mViewBind.nexttext.text = "共1题"
            Glide.with(this).load(question.topicPic).into(mViewBind.imgToushD)
            mViewBind.describeEt.setText(question.topic)
            // A question without an answer picture leaves the list empty.
            question.answerPic?.let { answerAdapter.setData(listOf(it)) }
        }
        mViewBind.tvPrint.setOnClickListener { save() }
    }

    private fun initTags() {
        mViewBind.rclContent.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.rclContent.adapter = subjectAdapter
        subjectAdapter.setOnTagClickListener { select(subjectAdapter, it) }
        mViewBind.rclDate.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.rclDate.adapter = typeAdapter
        typeAdapter.setOnTagClickListener { position ->
            // The trailing entry of setData adds a question type.
            if (position == typeAdapter.itemCount - 1) showAddTypeDialog() else select(typeAdapter, position)
        }
        lifecycleScope.launch {
            val subjects = subjectViewModel.loadSubjectData()
            // When no subject's sign matches, indexOfFirst gives -1 and coerceAtLeast turns it
            // into 0, so the first subject starts selected; on an empty list getOrNull selects
            // nothing.
            val index = subjects.indexOfFirst { it.sign == editing?.subjectDaoBean?.sign }.coerceAtLeast(0)
            subjects.getOrNull(index)?.select = true
            subjectAdapter.replaceItems(subjects)
        }
        // Runs on every posted list. The type selected so far, matched by id, stays selected
        // across reloads such as the one after adding a type; before any pick it falls back to the
        // edited question's type.
        queTypeViewModel.questionTypesLiveData.observe(this) { types ->
            val selectedId = selectedTag(typeAdapter)?.subjectId ?: editing?.questionTypeDaoBean?.id
            types.forEach { it.select = it.subjectId == selectedId }
            typeAdapter.setData(types)
        }
        // Starts the first load; the observer above fills typeAdapter.
        queTypeViewModel.getQueTypeList()
    }

    /**
     * Single choice: flags only the tapped position, clears every other one, then redraws the
     * whole list.
     */
    private fun select(adapter: TagAdapter, position: Int) {
        adapter.getData().forEachIndexed { index, bean -> bean.select = index == position }
        adapter.notifyDataSetChanged()
    }

    /**
     * Ignores the tag named 添加, so the entry that adds a type is never taken for a selection.
     */
    private fun selectedTag(adapter: TagAdapter): SubjectBean? =
        adapter.getData().firstOrNull { it.select && it.name != "添加" }

    private fun showAddTypeDialog() {
        InputDialog().showWithLimit(supportFragmentManager, "添加题型", true, object : InputCallback {
            override fun onConfirm(text: String) {
                // Adds the type, then reloads so the observer rebuilds the list with it; this does
                // not select the new type.
                queTypeViewModel.addQuestionType(text)
                queTypeViewModel.getQueTypeList()
            }
        })
    }

    private fun save() {
        val subject = selectedTag(subjectAdapter)
        // A subject is required; the question type may stay null.
        if (subject == null) {
            Toast.makeText(this, "请选择科目", Toast.LENGTH_SHORT).show()
            return
        }
        val subjectBean = SubjectDaoBean(subject.subjectId, subject.name, subject.sign)
        val type = selectedTag(typeAdapter)?.let { QuestionTypeDaoBean(it.subjectId, it.name) }
        val describe = mViewBind.describeEt.text?.toString()
        val answerPic = answerAdapter.imagePathList.firstOrNull()
        val question = editing
        // Editing keeps the record's id, picture, picture size, answer and date, and replaces only
        // the description, answer picture, subject and type. The activity closes without waiting
        // for the update.
        if (question != null) {
            mViewModel.updateQuestion(
                WrongQuestionDaoBean(
                    question.id, describe, question.topicPic, question.topicPicWidth,
                    question.topicPicHeight, question.answer, question.date, answerPic, subjectBean, type
                )
            )
            finish()
            return
        }
        // Runs on the main thread. Decoding and file writes hop to Dispatchers.IO, while cropping
        // stays on the main thread because it reads view sizes.
        lifecycleScope.launch {
            val books = appState().wrongBooks.value.orEmpty()
            // Boxes on the same page share one decoded page and its fitted copy.
            val pages = HashMap<String, Pair<Bitmap, Bitmap>>()
            for (box in appState().wrongQuestions.value.orEmpty()) {
                // A box whose formIndex has no page is skipped and gets no record.
                val path = books.getOrNull(box.formIndex)?.imagePath ?: continue
                // Each page is decoded and fitted once, on its first box.
                val (page, fitted) = pages.getOrPut(path) {
                    val page = withContext(Dispatchers.IO) {
                        // submit().get() blocks until the bitmap is decoded, so it has to run off
                        // the main thread.
                        Glide.with(this@SaveActivity).asBitmap().load(path).submit().get()
                    }
                    page to fit(page)
                }
                val topic = cropBox(page, fitted, box)
                // The box's tag keeps names apart when two boxes are written in the same
                // millisecond, as long as their tags differ.
                val file = File(filesDir, "topic_${System.currentTimeMillis()}_${box.tag}.png")
                withContext(Dispatchers.IO) {
                    // PNG is lossless, so the quality argument 100 does not change the output.
                    FileOutputStream(file).use { topic.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                // Every box of the session gets the same description, answer picture, subject and
                // type.
                mViewModel.addQuestion(
                    WrongQuestionDaoBean(
                        topic = describe, topicPic = file.absolutePath, topicPicWidth = topic.width,
                        topicPicHeight = topic.height, date = java.sql.Date(System.currentTimeMillis()),
                        answerPic = answerPic, subjectDaoBean = subjectBean, questionTypeDaoBean = type
                    )
                )
            }
            // Clears the session's boxes only after all records are added, then moves on to the
            // success screen.
            appState().reset()
            startActivity(Intent(this@SaveActivity, SaveSuccessActivity::class.java))
            finish()
        }
    }

    /** The page fitted as BoxSelectionActivity fits it before it is shown for boxing. */
    private fun fit(page: Bitmap): Bitmap {
        // Example: a 1080 px wide screen at density 3 gives 1080 - 240 = 840 px of width. The
        // height subtracts the title bar's bottom edge, 40dp and the navigation bar.
        val width = ScreenUtils.getScreenWidth() - dpToPx(80)
        val height = ScreenUtils.getScreenHeight() - mViewBind.titleBar.bottom - dpToPx(40) - BarUtils.getNavBarHeight()
        // When cropBitmap gives null, the unscaled page counts as the shown one.
        return ImageUtils.cropBitmap(page, height, width) ?: page
    }

    /**
     * Places the page as BoxSelectionActivity showed it when the box was drawn: the [fitted]
     * bitmap, centred in its imageTouchView (full width, from 1dp under the title to 60dp above
     * the bottom), so the box's view rect maps back onto the page's pixels.
     */
    private fun cropBox(page: Bitmap, fitted: Bitmap, box: WrongQuestionBean): Bitmap {
        val root = mViewBind.root
        val view = RectF(0f, 0f, root.width.toFloat(), (root.height - mViewBind.titleBar.bottom - dpToPx(61)).toFloat())
        val shown = RectF(0f, 0f, fitted.width.toFloat(), fitted.height.toFloat())
        // Maps the fitted bitmap's rect into the view rect with CENTER, which gives where it was
        // drawn.
        Matrix().apply { setRectToRect(RectF(shown), view, Matrix.ScaleToFit.CENTER) }.mapRect(shown)
        // Factor from view pixels back to page pixels. Example: a 2000 px wide page drawn 1000 px
        // wide at left 40 gives 2, so a box edge at x = 140 lands on page x (140 - 40) * 2 = 200.
        val scale = page.width / shown.width()
        val rect = Rect(
            ((box.rectF.left - shown.left) * scale).toInt(), ((box.rectF.top - shown.top) * scale).toInt(),
            ((box.rectF.right - shown.left) * scale).toInt(), ((box.rectF.bottom - shown.top) * scale).toInt()
        )
        // Clips the rect to the page. A box lying wholly outside falls back to the whole page, so
        // createBitmap always gets a positive width and height.
        if (!rect.intersect(0, 0, page.width, page.height)) rect.set(0, 0, page.width, page.height)
        return Bitmap.createBitmap(page, rect.left, rect.top, rect.width(), rect.height())
    }
}
