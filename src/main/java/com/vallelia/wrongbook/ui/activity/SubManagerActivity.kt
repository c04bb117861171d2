/*
 * Shows the user's subjects in a list where each can be deleted, renamed or reordered by dragging,
 * with every change written through SubjectViewModel. The observer on subjects fills the adapter,
 * and the same list is passed to MyItemTouchHelper so that drag moves act on the rows shown.
 * Delete and rename change the database through the view model, then patch the adapter in place
 * instead of reloading. A finished drag deletes every listed subject and inserts them again in the
 * new order, on Dispatchers.IO.
 */
package com.vallelia.wrongbook.ui.activity

import androidx.fragment.app.dismissNow
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.Utils
import com.zenvivel.umlibrary.UMPostUtils
import com.vallelia.wrongbook.app.base.BaseActivity
import com.vallelia.wrongbook.databinding.ActivitySubManagerBinding
import com.vallelia.wrongbook.room.bean.SubjectDaoBean
import com.vallelia.wrongbook.ui.adapter.SubjectManagerAdapter
import com.vallelia.wrongbook.ui.dialog.InputDialog
import com.vallelia.wrongbook.ui.dialog.MessageDialog
import com.vallelia.wrongbook.util.MyItemTouchHelper
import com.vallelia.wrongbook.viewmodel.SubjectViewModel
import callbacks.InputCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.ActionPopup

class SubManagerActivity : BaseActivity<SubjectViewModel, ActivitySubManagerBinding>() {

    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Kept so that deletions and reloads can hand the current list to the drag helper through
     * updateData.
     */
    private var myItemTouchHelper: MyItemTouchHelper? = null

    /**
     * The first access, from initObservers or initView, also gives the RecyclerView its layout
     * manager and this adapter, so the list is set up only once.
     */
    private val adapter by lazy {
        val adapter = SubjectManagerAdapter()
        mViewBind.list.layoutManager = LinearLayoutManager(this)
        mViewBind.list.adapter = adapter
        adapter.setOnItemClickListener(object : SubjectManagerAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The popup is anchored to the clicked row: the primary action deletes the subject
                // and the secondary action renames it.
                actionPopup.showPopup(view!!, object : ActionPopup.ActionListener {
                    override fun onPrimaryClick() {
                        val dialog = MessageDialog()
                        dialog.showMessage(
                            supportFragmentManager,
                            "删除学科错题本，错题本的错题也将同时被删除，是否删除该学科？",
                            object : InputCallback {
                                override fun onConfirm(name: String) {
                                    // The position is the one captured when the row was clicked,
                                    // so it indexes the list as it was then.
                                    val bean = adapter.getData()[position]
                                    mViewModel.deleteSubject(
                                        SubjectDaoBean(
                                            bean.subjectId,
                                            bean.name
                                        )
                                    )
                                    UMPostUtils.onEvent(Utils.getApp(), "glysckmcgs")
                                    // The row is removed locally to match the database deletion,
                                    // so no reload is needed to update the list.
                                    adapter.getData().removeAt(position)
                                    adapter.notifyItemRemoved(position)
                                    // The drag helper gets the shortened list so later moves use
                                    // the same indices as the adapter.
                                    myItemTouchHelper?.updateData(adapter.getData(), adapter)
                                    dialog.dismissNow()
                                    actionPopup.dismiss()
                                }

                            })
                    }

                    override fun onSecondaryClick() {
                        val bean = adapter.getData()[position]
                        val dialog = InputDialog()
                        // The dialog opens filled with the current name.
                        dialog.showWithHint(supportFragmentManager, "编辑错题本", bean.name,
                            object : InputCallback {
                                override fun onConfirm(name: String) {
                                    // The subjectId and sign are kept, so only the name changes.
                                    mViewModel.updateSubject(
                                        SubjectDaoBean(
                                            bean.subjectId,
                                            name,
                                            bean.sign
                                        )
                                    )
                                    // The shown item is changed in place to match the saved name.
                                    adapter.getData()[position].name = name
                                    adapter.notifyItemChanged(position)
                                    dialog.dismissNow()
                                    actionPopup.dismiss()
                                    UMPostUtils.onEvent(Utils.getApp(), "glybjkmmccgs")
                                }

                            })

                    }

                })
            }

        })
        return@lazy adapter
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private val actionPopup by lazy { ActionPopup(this) }

    override fun initObservers() {
        // Each emission replaces the adapter's data with a mutable copy and gives the drag helper
        // the emitted list.
        mViewModel.subjects.observe(this) { subjects ->
            adapter.setData(subjects.toMutableList())
            myItemTouchHelper?.updateData(subjects, adapter)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        addTopMargin(mViewBind.titleBar)
        // The result comes back through the subjects observer set up in initObservers.
        mViewModel.loadSubjects()
        mViewBind.titleBar.backListener = View.OnClickListener { view ->
            onBackClicked(view)
        }
        // The helper starts with an empty list; the real rows reach it later through updateData.
        val helper = MyItemTouchHelper(this, arrayListOf(), adapter)
        helper.setListener(object : MyItemTouchHelper.OnOrderChangeListener {
            override fun onOrderChanged(fromPosition: Int, toPosition: Int) {
                UMPostUtils.onEvent(Utils.getApp(), "glytdkms")
                // The coroutine runs in the view model's scope, and the database work runs on
                // Dispatchers.IO.
                mViewModel.viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        //按拖动后的顺序保存学科
                        val subjectsToDelete = ArrayList<SubjectDaoBean>()
                        // First the rows are deleted by id; then they are inserted again in the
                        // current adapter order, which is the order after the drag.
                        adapter.getData().forEach { bean ->
                            subjectsToDelete.add(SubjectDaoBean(bean.subjectId, bean.name, bean.sign))
                        }
                        // Every subject now in the adapter is deleted before the list is saved
                        // again.
                        mViewModel.deleteAll(subjectsToDelete)

                        //不带 id 再保存一次，按 sign 去重
                        val subjectsToInsert = ArrayList<SubjectDaoBean>()
                        adapter.getData().forEach { bean ->
                            subjectsToInsert.add(SubjectDaoBean(name = bean.name, sign = bean.sign))
                        }
                        // distinctBy keeps the first row for each sign, so signs [a, b, a] are
                        // saved as two rows, a then b, in that order.
                        val uniqueSubjects = subjectsToInsert.distinctBy { it.sign }
                        mViewModel.saveAllSubject(uniqueSubjects)
                    }
                }
            }
        })
        myItemTouchHelper = helper
        // Wrapping the callback in an ItemTouchHelper and attaching it to the list turns on
        // dragging.
        itemTouchHelper = ItemTouchHelper(helper)
        itemTouchHelper!!.attachToRecyclerView(mViewBind.list)
    }
}
