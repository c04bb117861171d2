/*
 * Shows the wrong questions passed in through the intent as paginated pages, and turns those pages
 * into a PDF that can be saved, printed or shared. buildPages packs the questions into PageBeans
 * by height, and PageAdapter shows them in the RecyclerView. When a button is tapped, createView
 * rebuilds each adapter item in the container to collect the page views that go to PdfGenerator.
 * The adapter is attached to the RecyclerView only when the lazy adapter is first read, and
 * initView does that before any button can run createView.
 */
package com.vallelia.wrongbook.ui.activity

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.zenvivel.umlibrary.UMPostUtils
import com.example.mvvmlibrary.viewmodel.BaseViewModel
import com.google.android.material.R
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.bean.PageBean
import com.vallelia.wrongbook.bean.PageItemBean
import com.vallelia.wrongbook.databinding.ActivityPrintBinding
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean
import com.vallelia.wrongbook.ui.adapter.PageAdapter
import dimens.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.PdfGenerator
import util.ShareHelper

class PrintActivity : BaseActivity<BaseViewModel, ActivityPrintBinding>() {
    // PDF标题
    private val paperName: String? by lazy { intent.getStringExtra(PaperName) }
    // 数据集合
    private val list: List<WrongQuestionDaoBean> by lazy { intent.getSerializableExtra(List) as List<WrongQuestionDaoBean> }
    // 内容列表适配器
    private val adapter by lazy {
        // Reading this lazy value is what attaches the layout manager and adapter to the list, so
        // mViewBind.list.adapter stays null until it is first read.
        PageAdapter().also {
            mViewBind.list.layoutManager = LinearLayoutManager(this)
            mViewBind.list.adapter = it
        }
    }

    // value / base * scale
    fun scaleOf(base: Int, value: Int, scale: Int): Int {
        // Computes in Double and truncates toward zero; scaleOf(210, 297, 1000) gives 297 / 210 *
        // 1000 = 1414.28, which becomes 1414.
        return (value.toDouble() / base * scale).toInt()
    }

    // scale * (value / base)
    fun proportionOf(base: Int, value: Int, scale: Int): Int {
        // Same arithmetic as scaleOf in a different order; proportionOf(900, 450, 1000) gives 1000
        // * 0.5 = 500.
        return (scale * (value.toDouble() / base)).toInt()
    }

    // 视图剪切
    suspend fun createView(): List<View> {
        val views: MutableList<View> = ArrayList()
        val listAdapter = mViewBind.list.adapter ?: return views
        // Each item is rebuilt on the main thread, since views may only be created, attached and
        // measured there.
        for (index in 0 until listAdapter.itemCount) {
            withContext(Dispatchers.Main) {
                // A null item view skips only that index, so the returned list can be shorter than
                // the item count.
                val itemView = createItemView(mViewBind.list, index) ?: return@withContext null
                mViewBind.container.removeAllViews()
                // Only one item is attached at a time, so every page view collected earlier is
                // detached again on the next iteration.
                mViewBind.container.addView(itemView)
                // Suspending frees the main thread, so the attached view can be laid out before
                // its page view is taken.
                delay(200)
                val pageView: ConstraintLayout = itemView.findViewById(R.id.container)
                views.add(pageView)
            }
        }
        return views
    }

    fun createItemView(parent: RecyclerView?, position: Int): View? {
        // Returns null when the list has no layout manager or adapter, or when position is greater
        // than the item count.
        if (parent?.layoutManager == null
            || parent.adapter == null || position > parent.adapter!!.itemCount
        ) {
            return null
        }
        val viewType = parent.adapter!!.getItemViewType(position)
        // Creates a new ViewHolder outside the RecyclerView's recycling, so the views shown on
        // screen are left untouched.
        val vh = parent.adapter!!.createViewHolder(parent, viewType)
        (parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(
            vh,
            position
        )
        val view = vh.itemView
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // The width is fixed to the list's width, and the height is left unbounded so the item
        // measures to its natural height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        return view
    }

    /**
     * 列表重排
     */
    fun buildPages(data: List<WrongQuestionDaoBean>): List<PageBean> {
        val screenWidth = ScreenUtils.getScreenWidth()
        val pageWidth = screenWidth - this.dpToPx(30)
        val imageAreaWidth = screenWidth - this.dpToPx(80)
        // The usable height for each page is the page width scaled by 297 / 210, minus the
        // dpToPx(79) margin.
        val imageMaxHeightPx = scaleOf(210, 297, pageWidth) - this.dpToPx(79)
        val imageTopicMaxHeightPx = this.dpToPx(90)
        val pages = mutableListOf<PageBean>()
        val pageItems = mutableListOf<PageItemBean>()
        var remainingHeight = imageMaxHeightPx
        data.forEachIndexed { index, wrongQuestionDaoBean ->
            val bean = PageItemBean().apply {
                // Numbering runs across all questions from 1, so it does not restart on each page.
                num = index + 1
                image = wrongQuestionDaoBean.topicPic
                imageWidth = wrongQuestionDaoBean.topicPicWidth?.let {
                    proportionOf(
                        imageAreaWidth,
                        it,
                        pageWidth
                    )
                } ?: 0
                imageHeight = wrongQuestionDaoBean.topicPicHeight ?: 0
            }
            // Each question uses a fixed dpToPx(90) block plus its raw picture height, while
            // imageWidth above is rescaled.
            val beanHeight = imageTopicMaxHeightPx + (wrongQuestionDaoBean.topicPicHeight ?: 0)
            // With 1200 px available and items of 470, 500 and 300 px: 470 leaves 730, 500 leaves
            // 230, and 300 does not fit, so page one closes with items 1 and 2.
            if (beanHeight <= remainingHeight) {
                pageItems.add(bean)
                remainingHeight -= beanHeight
            } else {
                if (pageItems.isNotEmpty()) pages.add(PageBean().apply {
                    pageTitle = paperName
                    itemBeans.addAll(pageItems)
                })
                pageItems.clear()
                pageItems.add(bean)
                // An item that does not fit closes the current page, when that page holds items,
                // and starts a new page. If that item is taller than a whole page, it still goes on
                // the page alone, and the negative remainder forces the next item onto a fresh page.
                remainingHeight = imageMaxHeightPx - beanHeight
            }
        }
        // Flushes the last partly filled page; an empty input returns an empty list.
        if (pageItems.isEmpty().not()) {
            pages.add(PageBean().apply {
                pageTitle = paperName
                itemBeans.addAll(pageItems)
            })
        }
        return pages
    }

    override fun initView(savedInstanceState: Bundle?) {
        addTopMargin(
            mViewBind.titleBar
        )
        val pages = buildPages(list)
        // This first read of adapter also attaches it to the RecyclerView, which createView
        // depends on.
        adapter.setData(pages.toList())
        paperName?.let { adapter.setTitle(it) }
        mViewBind.titleBar.backListener = View.OnClickListener { finish() }
        mViewBind.name.setOnClickListener {
            UMPostUtils.onEvent(Utils.getApp(), "bcfxjs")
            mViewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // With no pages there is nothing to render, so the coroutine ends without a
                    // toast or a PDF.
                    if (adapter.getPageBeans().isEmpty()) return@withContext
                    withContext(Dispatchers.Main) {
                        showToast("保存中...")
                    }
                    // All page views are passed together, but only the first PageBean goes with
                    // them.
                    PdfGenerator.createPdf(createView(), false, adapter.getPageBeans()[0])
                    UMPostUtils.onEvent(Utils.getApp(), "bcwpdfcgs")
                    withContext(Dispatchers.Main) {
                        hideKeyboard()
                    }
                }
            }
        }
        mViewBind.hintText.setOnClickListener {
            UMPostUtils.onEvent(Utils.getApp(), "zjdydj")
            mViewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    if (adapter.getPageBeans().isEmpty()) return@withContext
                    withContext(Dispatchers.Main) {
                        showToast("处理中")
                    }
                    // Builds the PDF with the flag set to true, and then passes the returned path
                    // to printing.
                    val pdfPath = PdfGenerator.createPdf(createView(), true, adapter.getPageBeans()[0])
                    PdfGenerator.printPdf(this@PrintActivity, pdfPath)
                    UMPostUtils.onEvent(Utils.getApp(), "dycgs")
                    withContext(Dispatchers.Main) {
                        hideKeyboard()
                    }
                }
            }
        }
        mViewBind.nenstatus.setOnClickListener {
            UMPostUtils.onEvent(Utils.getApp(), "fxdjs")
            mViewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    if (adapter.getPageBeans().isEmpty()) return@withContext
                    withContext(Dispatchers.Main) {
                        showToast("处理中")
                    }
                    // Builds the PDF the same way as for printing, but hands the path to
                    // ShareHelper.
                    val pdfPath = PdfGenerator.createPdf(createView(), true, adapter.getPageBeans()[0])
                    ShareHelper.share(this@PrintActivity, pdfPath)
                    withContext(Dispatchers.Main) {
                        hideKeyboard()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Callers must put the paper name string and the serializable question list under these
         * two keys.
         */
        const val PaperName = "com.vallelia.wrongbook.ui.activity.PrintActivity.name.KEY"
        const val List = "com.vallelia.wrongbook.ui.activity.PrintActivity.list.KEY"
    }
}
