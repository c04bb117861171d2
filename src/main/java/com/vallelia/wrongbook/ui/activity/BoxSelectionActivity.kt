/*
 * Screen where the user draws a crop box over the current book's image to mark a wrong question,
 * or adjusts or deletes a box already marked. The int extra decides the mode: a question found at
 * that index gives edit mode with confirm and delete buttons, otherwise add mode shows the add
 * button. Glide loads the image as a bitmap. setupCropView runs only after the title bar has been
 * laid out, scales the bitmap into the free area, then, once the touch view has laid it out,
 * places the editable crop box and draws the other questions as fixed boxes. The companion click
 * handlers change the shared appState().wrongQuestions list in place, post it back and usually
 * finish.
 */
package com.vallelia.wrongbook.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvivel.umlibrary.UMPostUtils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.bean.WrongQuestionBean
import com.vallelia.wrongbook.databinding.ActivityBoxSelectionBinding
import com.luck.picture.lib.R
import dimens.dpToPx
import common.ImageUtils

/**
 * Uses BaseViewModel only; all data lives in the shared appState().
 */
class BoxSelectionActivity : BaseActivity<BaseViewModel, ActivityBoxSelectionBinding>() {

    /**
     * Null means add mode. The delete handler can switch it to another question while the screen
     * stays open.
     */
    private var currentQuestion: WrongQuestionBean? = null

    private fun loadImage(path: String) {
        Glide.with(this)
            .asBitmap()
            .placeholder(R.drawable.ps_image_placeholder)
            .error(R.drawable.ps_image_placeholder)
            .fallback(R.drawable.ps_image_placeholder)
            .load(path)
            .into(object : CustomTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Posting waits until titleView has a layout, because setupCropView reads
                    // titleView.bottom and a not-yet-measured view could report 0.
                    mViewBind.titleView.post(Runnable {
                        setupCropView(resource)
                    })
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // Without a bitmap there is nothing to crop, so the screen closes.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Toast.makeText(applicationContext, "打开图片错误", Toast.LENGTH_SHORT).show()
                    finish()
                }


            })
    }

    /**
     * Scaled bitmap shown in imageTouchView; it is replaced each time setupCropView runs.
     */
    private var cropBitmap: Bitmap? = null

    override fun initView(savedInstanceState: Bundle?) {
        // -1 is the default when the extra is absent and keeps add mode.
        val questionTag = intent.getIntExtra("com.vallelia.wrongbook.ui.activity.BoxSelectionActivity.WrongQuestionIndex.KEY", -1)
        if (questionTag != -1) {
            currentQuestion = appState().getQuestionAt(questionTag)
        }
        //调整距离顶部的margin
        addTopMargin(
            mViewBind.titleView
        )
        //加载图片
        val currentBook = appState().getCurrentBook()
        // With no book or no image path nothing loads, so the crop view is never set up or shown.
        currentBook?.imagePath?.let { loadImage(it) }

        // Listeners pass the activity to companion functions, which reach its private state
        // through that reference.
        mViewBind.titleView.rightClickListener = View.OnClickListener { onRightClick(this, it) }
        if (currentQuestion == null) {
            //创建模式，展示添加按钮
            mViewBind.hintText.visibility = View.VISIBLE
        } else {
            //编辑模式，展示确认和删除按钮
            mViewBind.confirmText.visibility = View.VISIBLE
            mViewBind.cancelText.visibility = View.VISIBLE

        }
        mViewBind.hintText.setOnClickListener { onAddClick(this, it) }
        mViewBind.cancelText.setOnClickListener { onDeleteClick(this, it) }
        mViewBind.confirmText.setOnClickListener { onConfirmClick(this, it) }
        mViewBind.titleView.backListener = View.OnClickListener { onBackClick(this, it) }
    }

    /**
     * 是否显示深色状态栏
     */
    override fun isLightStatusBar(): Boolean {
        return true
    }

    /**
     * Fits the image into the space under the title bar. Example: screen 1080x2340, density 3,
     * title bottom 300, nav bar 130: width 1080-240 = 840, height 2340-300-120-130 = 1790.
     */
    private fun setupCropView(bitmap: Bitmap) {
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        val titleViewBottom = mViewBind.titleView.bottom
        val cropBitmapWidth = screenWidth - this.dpToPx(80)
        val availableHeight = screenHeight - titleViewBottom - this.dpToPx(40)
        val realCropHeight = availableHeight - BarUtils.getNavBarHeight()
        this.cropBitmap = ImageUtils.cropBitmap(bitmap, realCropHeight, cropBitmapWidth)
        //加载切图工具
        var imageTouchView = mViewBind.imageTouchView
        imageTouchView.setImageBitmap(cropBitmap)
        imageTouchView.setScaleEnabled(true)
        // The image bounds are read right after the bitmap is set. Add mode later changes this
        // same RectF to build the starting crop box.
        val rectF = imageTouchView.bitmapRect
        //设置切图工具的范围
        imageTouchView.post(Runnable {
            //设置图片的大小
            mViewBind.cropImageView.setImageRect(rectF)
            //如果是编辑，展示第一的切图区域
            if (currentQuestion != null) {
                //设置当前编辑的切图区
                mViewBind.cropImageView.setCropRect(currentQuestion!!.rectF)
                // Every question goes to the touch view, but only the one with the edited tag is
                // flagged current.
                val allQuestions = ArrayList<WrongQuestionBean>()
                //填充其他不能编辑的试题
                val wrongQuestions = appState().wrongQuestions.value
                wrongQuestions?.let { allQuestions.addAll(it) }
                if (!allQuestions.isEmpty()) {
                    allQuestions.forEach {
                        it.isCurrent = it.tag == currentQuestion!!.tag
                    }
                    //添加到边缘
                    mViewBind.imageTouchView.setWrongQuestions(
                        allQuestions,
                        appState().selectedIndex.value
                    )
                }
            }
            //如果是添加新的切图
            else {
                //获取以前已经添加过的试题
                val formWrongQuestions = appState().filterQuestions(appState().selectedIndex.value)
                // Height of a new box in pixels. With no earlier boxes on this form, the box
                // starts at the image top.
                val initialBoxHeight = 200f
                if (!formWrongQuestions.isEmpty()) {
                    // A new box goes under the form's last box when 200 fits below it. Example
                    // with image bottom 1000: last bottom 500 gives 500..700; last bottom 900
                    // leaves 100, so the box becomes 400..600 (half the image bottom minus 100).
                    var lastRecord = formWrongQuestions.last()
                    var lastRecordBottom = lastRecord.rectF.bottom
                    var currentBottom = rectF.bottom
                    val currentBorderHeight = currentBottom - lastRecordBottom
                    if (currentBorderHeight < initialBoxHeight) {
                        rectF.top = (rectF.bottom / 2) - 100
                        rectF.bottom = rectF.top + initialBoxHeight
                    } else {
                        rectF.bottom = lastRecord.rectF.bottom + initialBoxHeight
                        rectF.top = lastRecord.rectF.bottom
                    }
                } else {
                    rectF.bottom = rectF.top + initialBoxHeight
                }
                //初始化可编辑切图
                mViewBind.cropImageView.setCropRect(rectF)
                //初始化不可编辑切图
                val allQuestions = ArrayList<WrongQuestionBean>()
                val wrongQuestions = appState().wrongQuestions.value
                wrongQuestions?.let { allQuestions.addAll(it) }
                //填充其他不能编辑的试题
                if (!allQuestions.isEmpty()) {
                    //添加到边缘
                    mViewBind.imageTouchView.setWrongQuestions(
                        allQuestions,
                        appState().selectedIndex.value
                    )
                }
            }
            // The crop view becomes active and visible only after its image and crop rects are
            // set.
            mViewBind.cropImageView.setIsOperation(true)
            mViewBind.cropImageView.visibility = View.VISIBLE
        })
    }

    companion object {

        /**
         * Logs an event that differs by mode, then closes without saving.
         */
        private fun onRightClick(activity: BoxSelectionActivity, view: View) {
            if (activity.currentQuestion == null) {
                UMPostUtils.onEvent(Utils.getApp(), "qxkxcts")
            } else {
                UMPostUtils.onEvent(Utils.getApp(), "qxbjkxctdjs")
            }
            activity.finish()
            //取消回到预览页面
        }

        /**
         * Builds a question from the current crop box and the selected form index, then appends it
         * to the shared list.
         */
        private fun onAddClick(activity: BoxSelectionActivity, view: View) {
            UMPostUtils.onEvent(Utils.getApp(), "qrkxcts")
            val cropRect = activity.mViewBind.cropImageView.getCropRect()
            //产生一个新试题
            val wrongQuestionBean = WrongQuestionBean()
            // The tag is one more than the highest tag. For example, tags 1 and 3 give tag 4.
            val tag = (appState().wrongQuestions.value?.maxOfOrNull { it.tag } ?: 0) + 1
            wrongQuestionBean.tag = tag
            wrongQuestionBean.rectF = cropRect
            wrongQuestionBean.formIndex = appState().selectedIndex.value
            //添加到数据
            var wrongQuestionList = appState().wrongQuestions.value
            // With no list yet, a new one is created so the first question can be stored.
            if (wrongQuestionList == null) {
                wrongQuestionList = ArrayList<WrongQuestionBean>()
            }
            wrongQuestionList.add(wrongQuestionBean)
            // The same list object is posted again, so observers of wrongQuestions see the change.
            appState().wrongQuestions.postValue(wrongQuestionList)
            //结束
            activity.finish()
        }

        /**
         * Only reachable in edit mode, where the delete button is shown, so currentQuestion is
         * non-null here. Every entry with the current tag is removed.
         */
        private fun onDeleteClick(activity: BoxSelectionActivity, view: View) {
            UMPostUtils.onEvent(Utils.getApp(), "sckxcts")
            //将当前试题删除
            var wrongQuestionList = appState().wrongQuestions.value
            if (wrongQuestionList == null) {
                wrongQuestionList = ArrayList<WrongQuestionBean>()
            }
            val iterator = wrongQuestionList.iterator()
            while (iterator.hasNext()) {
                val tag = iterator.next().tag
                if (tag == activity.currentQuestion!!.tag) {
                    iterator.remove()
                }
            }
            appState().wrongQuestions.postValue(wrongQuestionList)
            //拿到过滤后的列表
            if (wrongQuestionList.isEmpty()) {
                //结束
                activity.finish()
            } else {
                //当前试题切换到以前的题目上
                val formWrongQuestions =
                    appState().filterQuestions(appState().selectedIndex.value)
                if (formWrongQuestions.isNotEmpty()) {
                    val wrongQuestionBean = formWrongQuestions[0]
                    activity.currentQuestion = wrongQuestionBean
                    // With no current book the screen stays open unchanged.
                    val currentBook = appState().getCurrentBook() ?: return
                    currentBook.imagePath?.let { activity.loadImage(it) }

                } else {
                    //结束
                    activity.finish()
                }
            }
        }

        /**
         * Saves the moved box: the first list entry with the same tag is replaced by
         * currentQuestion, whose rect was just updated.
         */
        private fun onConfirmClick(activity: BoxSelectionActivity, view: View) {
            UMPostUtils.onEvent(Utils.getApp(), "qrbjkxctdjs")
            val cropRect = activity.mViewBind.cropImageView.getCropRect()
            //更新当前试题的rect
            activity.currentQuestion?.rectF = cropRect
            //更新数据
            var wrongQuestionList = appState().wrongQuestions.value
            if (wrongQuestionList == null) {
                wrongQuestionList = ArrayList<WrongQuestionBean>()
            }
            var index = 0
            for (wrongQuestion in wrongQuestionList) {
                if (activity.currentQuestion != null && wrongQuestion.tag == activity.currentQuestion!!.tag) {
                    wrongQuestionList[index] = activity.currentQuestion!!
                    break
                }
                index++
            }
            appState().wrongQuestions.postValue(wrongQuestionList)
            activity.finish()
        }

        /**
         * Closes without saving changes or logging an event.
         */
        private fun onBackClick(activity: BoxSelectionActivity, view: View) {
            activity.finish()
        }
    }

}
