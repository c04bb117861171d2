/*
 * Shows the home subject grid and opens the camera, check, subject-management and settings screens
 * from its buttons. The grid can collapse to one row or expand to all rows. onResume asks the view
 * model to load subjects, and observeViewModel pushes each result into the adapter. Before the
 * next draw, the observer measures the first grid cell to derive the collapsed and expanded
 * heights. The expanded flag, those two heights and the layout height of subjectList are shared by
 * toggleExpand and applyExpandState.
 */
package com.vallelia.wrongbook.ui.fragment

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.Utils
import com.zenvivel.umlibrary.UMPostUtils
import com.vallelia.wrongbook.app.base.BaseFragment
import com.vallelia.wrongbook.databinding.FragmentHomeBinding
import com.vallelia.wrongbook.ui.activity.CheckActivity
import com.vallelia.wrongbook.ui.activity.SettingActivity
import com.vallelia.wrongbook.ui.activity.SubManagerActivity
import com.vallelia.wrongbook.ui.activity.TakePhotoActivity
import com.vallelia.wrongbook.ui.adapter.SubjectAdapter
import com.vallelia.wrongbook.ui.dialog.InputDialog
import com.vallelia.wrongbook.viewmodel.SubjectViewModel
import com.tools.permissions.library.DOPermissions
import callbacks.InputCallback
import permissiondialog.PermissionTipDialog
import permissiondialog.StorageDialog
import kotlin.math.ceil

class HomeFragment() : BaseFragment<SubjectViewModel, FragmentHomeBinding>(), DOPermissions.DOPermissionsCallbacks {
    private var itemClickListener: SubjectAdapter.SubjectItemListener? = null

    /**
     * True when the grid should show every row; only countText taps flip it.
     */
    private var expanded = false
    /**
     * Height of one grid row in pixels, taken from the first child; it stays 0 until the first
     * pre-draw pass after data arrives, and is 0 when the list has no child.
     */
    private var collapsedHeight: Int = 0
    /**
     * collapsedHeight times the number of rows at four items per row; it is used only as the
     * animation target when expanding.
     */
    private var expandedHeight: Int = 0

    /**
     * First access also attaches a 4-column GridLayoutManager and this adapter to subjectList;
     * because of the !!, first access must come after initView assigns itemClickListener, or it
     * throws.
     */
    private val adapterLazy: SubjectAdapter by lazy {
        SubjectAdapter(itemClickListener!!).apply {
            mViewBind.subjectList.also {
                it.layoutManager = GridLayoutManager(requireContext(), 4)
                it.adapter = this
            }
        }
    }
    private fun getAdapter() = adapterLazy

    private val viewModelLazy by viewModels<SubjectViewModel>()

    private val cameraPermissions = arrayOf(android.Manifest.permission.CAMERA)

    /**
     * Shows a short toast when the camera permission is not obtained.
     */
    override fun a(requestCode: Int, perms: MutableList<String>) {
        Toast.makeText(requireContext(),"获取权限失败", Toast.LENGTH_SHORT).show()
    }

    override fun b(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * Hands every permission result, including request code 11 from the camera button, to
     * DOPermissions with this fragment as the callback receiver.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        DOPermissions.a().d(this@HomeFragment, requestCode, permissions, grantResults)
    }

    override fun observeViewModel() {
        // Runs on each new subject list while the view exists; heights are recomputed on every
        // update because the item count, and so the row count, can change.
        mViewModel.subjects.observe(viewLifecycleOwner) {
            getAdapter().setData(it.toMutableList())
            requireActivity().runOnUiThread {
                // Cell heights are known only after layout, so measurement waits for the next
                // pre-draw pass.
                mViewBind.subjectList.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // 移除监听器防止多次调用
                        mViewBind.subjectList.viewTreeObserver.removeOnPreDrawListener(this)

                        // 仅测量第一个item的高度
                        val child = mViewBind.subjectList.getChildAt(0)
                        collapsedHeight = (child?.height ?: 0)
                        // Example: 9 items with a 120 px first cell give ceil(9 / 4) = 3 rows, so
                        // expandedHeight is 360; with no child both heights are 0.
                        expandedHeight = collapsedHeight * ceil(mViewBind.subjectList.adapter?.itemCount?.toDouble()!! / 4).toInt()

                        // Re-applies the current state so the grid keeps its collapsed or expanded
                        // height after a data change; returning true lets the frame draw.
                        applyExpandState(expanded)
                        return true
                    }
                })
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setBottomPadding(mViewBind.root)
        mViewBind.menuButton.setOnClickListener {
            // 打开相机进行拍照录入
            UMPostUtils.onEvent(Utils.getApp(), "spctdjs")
            // With camera permission already granted the photo screen opens at once; otherwise an
            // explanation dialog is shown and the system request is made only after the user
            // confirms.
            if (DOPermissions.a().c(requireContext(), *cameraPermissions)) {
                startActivity(Intent(requireContext(), TakePhotoActivity::class.java))
            } else {
                StorageDialog.getInstance().show(
                    requireActivity(),
                    "相机权限：为了拍摄并录入错题，我们需要访问您的相机。为保证功能正常运行，请在系统权限提示窗口选择同意或允许。",
                    object : PermissionTipDialog.OnConfirmListener {
                        override fun onConfirm() {
                            StorageDialog.getInstance().dismiss()

                            // Request code 11 tags this camera request in the result passed back
                            // through onRequestPermissionsResult.
                            DOPermissions.a().b(this@HomeFragment,
                                "需要相机权限", 11, *cameraPermissions
                            )
                        }
                    })
            }
        }
        itemClickListener = object : SubjectAdapter.SubjectItemListener {
            override fun onItemClick(index: Int) {
                // The entry named with the add-subject label acts as a button that opens the input
                // dialog instead of a subject.
                if (getAdapter().data[index].name == "添加科目") {
                    // 添加科目
                    showAddSubjectDialog()
                } else {
                    // 查看错题
                    UMPostUtils.onEvent(Utils.getApp(), "syckcts")
                    Intent(requireContext(), CheckActivity::class.java).apply {
                        // Passes the adapter position, which CheckActivity reads as its subject
                        // index.
                        putExtra(CheckActivity.INDEX_KEY, index)
                    }.also {
                        startActivity(it)
                    }
                }
            }
        }

        mViewBind.apply {
            // 展开按钮点击事件
            countText.setOnClickListener {
                // The flag is flipped before toggleExpand, which reads the new value to pick both
                // the target height and the event name.
                expanded = !expanded
                toggleExpand()
            }
            // 进入管理科目页面
            emptyText.setOnClickListener {
                UMPostUtils.onEvent(Utils.getApp(), "sygldjs")
                Intent(requireContext(), SubManagerActivity::class.java).apply {
                }.also {
                    startActivity(it)
                }
            }
            // 进入设置页面
            searchButton.setOnClickListener {
                startActivity(Intent(requireContext(), SettingActivity::class.java))
            }

        }
    }

    /**
     * A confirmed name goes to saveSubject; the grid changes only when subjects emits again, as on
     * the next onResume load.
     */
    private fun showAddSubjectDialog() {
        InputDialog().showWithLimit(
            childFragmentManager, "添加科目", true,
            object : InputCallback {
                override fun onConfirm(result: String) {
                    mViewModel.saveSubject(result)
                }
            }
        )
    }

    private fun toggleExpand() {
        UMPostUtils.onEvent(
            Utils.getApp(),
            if (expanded) {
                "sysqyys"
            } else {
                "syzkyys"
            }
        )
        // 获取目标高度
        val targetHeight = if (expanded) expandedHeight else collapsedHeight

        // 设置收缩动画
        val animation = ValueAnimator.ofInt(
            mViewBind.subjectList.height,
            targetHeight
        ).apply {
            // Each frame writes the animated value into the list's layout height, running from the
            // current on-screen height to targetHeight.
            addUpdateListener { animator ->
                val value = animator.animatedValue as Int
                mViewBind.subjectList.layoutParams =
                    mViewBind.subjectList.layoutParams.apply { height = value }
            }
            duration = 300L  // 设置动画时长
            interpolator = AccelerateDecelerateInterpolator()  // 设置加速减速插值器
        }

        animation.start()
        // Called right after start, so the label and selected state switch at once rather than
        // when the animation ends.
        applyExpandState(expanded)
    }

    /**
     * Expanded uses WRAP_CONTENT so every row fits regardless of the computed expandedHeight;
     * collapsed pins the height to one row.
     */
    private fun applyExpandState(expanded: Boolean) {
        mViewBind.subjectList.layoutParams = mViewBind.subjectList.layoutParams.apply {
            height = if (expanded) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                collapsedHeight
            }
        }
        // The banner container becomes visible the first time the state is applied, and nothing
        // here hides it again.
        if (mViewBind.bannerContainer.visibility == View.INVISIBLE) {
            mViewBind.bannerContainer.visibility = View.VISIBLE
        }
        mViewBind.countText.text = if (expanded) "收起" else "展开"
        mViewBind.countText.isSelected = expanded
    }

    /**
     * Reloading on every resume refreshes the grid after returning from the camera, check,
     * management or settings screens.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.loadSubjects()
    }

    override fun initData() {

    }
}
