/*
 * Shows the captured pages from shared app state in a ViewPager2 carousel with scaled, faded
 * neighbours. From here the user can page through them, open the current page in an image editor
 * or in box selection, or go on to saving. Before leaving, it stores the pager position in
 * appState().selectedIndex, which the editor result handler and the wrongQuestions observer use to
 * find the page to update. Both back paths go through one confirmation dialog that resets the
 * shared state.
 */
package com.vallelia.wrongbook.ui.activity

import androidx.fragment.app.dismissNow
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.zenvivel.umlibrary.UMPostUtils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.databinding.ActivityPreviewBinding
import com.vallelia.wrongbook.ui.adapter.ImageAdapter
import com.vallelia.wrongbook.ui.dialog.MessageDialog
import com.vallelia.wrongbook.views.viewpager.ScaleAlphaPageTransformer
import dimens.dpToPx
import callbacks.InputCallback

/**
 * 预览错题图片页面
 */
class PreviewActivity : BaseActivity<BaseViewModel, ActivityPreviewBinding>() {

    /** 图片列表适配器 */
    private val adapter: ImageAdapter by lazy {
        // Initialised on first use, and attaches itself to the pager then. A click records the
        // pager's current page as the selection and passes the clicked box's tag on as an extra.
        ImageAdapter { tag ->
            UMPostUtils.onEvent(Utils.getApp(), "bjkxctdjs")
            appState().selectedIndex.value = mViewBind.viewPager.currentItem
            val intent = Intent(this, BoxSelectionActivity::class.java)
            intent.putExtra("com.vallelia.wrongbook.ui.activity.BoxSelectionActivity.WrongQuestionIndex.KEY", tag)
            startActivity(intent)
        }.also { mViewBind.viewPager.adapter = it }
    }

    /**
     * Registered as a field initialiser so the launcher exists before the activity is started, as
     * the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onEditResult(result) }

    /**
     * A new wrongBooks list replaces the adapter data. A change to wrongQuestions relabels the
     * save button with its count, so three items give 保存错题（3） and none give plain 保存错题, and then
     * redraws the page at the stored selected index.
     */
    override fun initObservers() {
        appState().wrongBooks.observe(this) { items ->
            adapter.setData(items)
        }
        appState().wrongQuestions.observe(this) { items ->
            if (items.size > 0) {
                mViewBind.nameText.text = "保存错题（${items.size}）"
            } else {
                mViewBind.nameText.text = "保存错题"
            }
            adapter.refreshItem(appState().selectedIndex.value)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        UMPostUtils.onEvent(Utils.getApp(), "kxctyzss")
        addTopPadding(mViewBind.titleBar)
        // Fills the pager from the current value at once instead of waiting for the observer, and
        // skips this when no list has been set.
        val items = appState().wrongBooks.value
        if (items != null) {
            adapter.setData(items)
        }
        mViewBind.titleBar.backListener = View.OnClickListener { showExitConfirm() }
        mViewBind.leftArrow.setOnClickListener { v -> showPrevious(v) }
        mViewBind.rightArrow.setOnClickListener { v -> showNext(v) }

        // Each page gets a 30 dp margin followed by the scale and alpha effect. Keeping three
        // offscreen pages lets the neighbours be laid out and transformed while they show beside
        // the current page.
        val transformer: ScaleAlphaPageTransformer = ScaleAlphaPageTransformer()
        transformer.configure(false, true)
        mViewBind.viewPager.offscreenPageLimit = 3
        mViewBind.viewPager.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(MarginPageTransformer(this@PreviewActivity.dpToPx(30)))
            addTransformer(transformer)
        })
        // ViewPager2's first child is its internal RecyclerView, so this turns off the overscroll
        // glow at both ends.
        val recyclerView = mViewBind.viewPager.getChildAt(0)
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        mViewBind.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                UMPostUtils.onEvent(Utils.getApp(), "qhkxcttps")
                // Positions are zero-based, so position 0 of 4 pages shows 框选错题1/4.
                mViewBind.titleBar.setTitleName("框选错题" + (position + 1) + "/" + appState().wrongBooks.value?.size)
            }
        })

        mViewBind.counterText.setOnClickListener { v -> openEdit(v) }
        mViewBind.pageText.setOnClickListener { v -> openBoxSelection(v) }
        mViewBind.nameText.setOnClickListener { v -> saveWrongQuestions(v) }
    }

    /**
     * 切换到上一张图片
     */
    private fun showPrevious(v: View?) {
        // ViewPager2 clamps the target into the adapter's range, so on the first page nothing
        // moves, and the same holds for the last page in showNext.
        mViewBind.viewPager.setCurrentItem(mViewBind.viewPager.currentItem - 1, true)
    }

    /**
     * 切换到下一张图片
     */
    private fun showNext(v: View?) {
        mViewBind.viewPager.setCurrentItem(mViewBind.viewPager.currentItem + 1, true)
    }

    /**
     * 跳转到图片编辑页面
     */
    private fun openEdit(v: View?) {
        // Stored before launching so onEditResult writes the edited crop back to this same page.
        appState().selectedIndex.value = mViewBind.viewPager.currentItem
        val intent = Intent(this, EditImgActivity::class.java)
        val bookBean = appState().currentBook
        intent.putExtra(EditImgActivity.IMG_PATH, bookBean?.imagePath)
        resultLauncher.launch(intent)
        // The reported event depends on whether the page already has a crop; a null or empty
        // cropPic counts as a first crop.
        val currentBook = appState().currentBook
        if (TextUtils.isEmpty(currentBook?.cropPic)) {
            UMPostUtils.onEvent(Utils.getApp(), "cjxzdjs")
        } else {
            UMPostUtils.onEvent(Utils.getApp(), "zccjcts")
        }
    }

    /**
     * 跳转到框选页面
     */
    private fun openBoxSelection(v: View?) {
        UMPostUtils.onEvent(Utils.getApp(), "kxctdjs")
        appState().selectedIndex.value = mViewBind.viewPager.currentItem
        startActivity(Intent(this, BoxSelectionActivity::class.java))
    }

    /**
     * 保存错题
     */
    private fun saveWrongQuestions(v: View?) {
        UMPostUtils.onEvent(Utils.getApp(), "bcctdjs")
        val list = appState().wrongQuestions.value
        // Null and empty lists both stop here with a toast, so SaveActivity opens only with at
        // least one selected question.
        if (list.isNullOrEmpty()) {
            Toast.makeText(this, "请先框选错题", Toast.LENGTH_SHORT).show()
            return
        }
        startActivity(Intent(this, SaveActivity::class.java))
    }

    /**
     * 编辑页返回结果处理
     */
    private fun onEditResult(result: ActivityResult) {
        // Cancelled results, and OK results without data, leave the page unchanged.
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                val path: String? = data.getStringExtra(EditImgActivity.IMG_PATH)
                val bookBean = appState().currentBook
                // A null path from the editor clears cropPic.
                bookBean?.cropPic = path
                // The same bean goes into the shared list and the adapter's own list at the stored
                // index, and only that item is redrawn.
                appState().wrongBooks.value?.set(appState().selectedIndex.value, bookBean!!)
                adapter.itemList.set(appState().selectedIndex.value, bookBean!!)
                adapter.refreshItem(appState().selectedIndex.value)
            }
        }
    }

    /**
     * 显示退出确认对话框
     */
    private fun showExitConfirm() {
        // On confirm, the shared state is cleared first, the dialog is removed synchronously, and
        // then the activity finishes.
        val messageDialog: MessageDialog = MessageDialog()
        messageDialog.showMessage(
            supportFragmentManager,
            "错题本暂未保存，返回后所编辑内容将消失，是否确认返回？",
            object : InputCallback {
                override fun onConfirm(result: String) {
                    appState().reset()
                    messageDialog.dismissNow()
                    finish()
                }
            })
    }

    /**
     * An always-enabled callback takes over system back, so it shows the same confirmation as the
     * title bar instead of closing the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitConfirm()
            }
        })
    }
}
