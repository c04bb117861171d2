/*
 * Supports drag-only reordering of subjects in a RecyclerView. While a row is dragged, onMove
 * shifts entries in the shared subjects list and tells the adapter about each step. When the row
 * is released, clearView hands a copy of that list to the adapter and reports the overall move to
 * the listener. onSelectedChanged records where the drag began and re-arms a flag, so each release
 * is reported once per selection. updateData swaps in a new list and adapter, and later callbacks
 * use those.
 */
package com.vallelia.wrongbook.util

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.Callback
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.vallelia.wrongbook.bean.SubjectBean
import com.vallelia.wrongbook.ui.adapter.SubjectManagerAdapter
import java.util.Collections

/**
 * Drag-only callback: reorders subjects in place while an item is dragged, then hands that
 * list to the adapter once the drag ends.
 */
class MyItemTouchHelper(
    val activity: FragmentActivity,
    subjects: List<SubjectBean>,
    adapter: SubjectManagerAdapter
) : Callback() {
    private var subjects: List<SubjectBean>
    private var listener: OnOrderChangeListener? = null
    private var adapter: SubjectManagerAdapter
    private var longPressDragEnabled = true // 长按拖拽是否启用
    /**
     * This is set after the first clearView that follows a selection, so repeated calls report the
     * release only once, until onSelectedChanged clears it again.
     */
    private var isClearHandled = false // 用于标记是否已经处理过clearView
    private var dragFromPosition = RecyclerView.NO_POSITION // where the dragged item was picked up

    init {
        this.adapter = adapter
        this.subjects = subjects
        Log.d("MyItemTouchHelper","into MyItemTouchHelper")
    }

    fun updateData(subjects: List<SubjectBean>, adapter: SubjectManagerAdapter) {
        this.subjects = subjects
        this.adapter = adapter
    }

    fun setListener(listener: OnOrderChangeListener) {
        this.listener = listener
    }

    interface OnOrderChangeListener {
        fun onOrderChanged(fromPos: Int, toPos: Int)
    }

    /**
     * 监测手指离开屏幕后, 将会被调用
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        Log.e("MyItemTouchHelper", "clearView: ")
        super.clearView(recyclerView, viewHolder)

        if (!isClearHandled) {
            // By this point, subjects already holds the final order built up by onMove. The
            // listener gets the start position and the row's current position: a row picked up at
            // 1 and dropped at 4 reports (1, 4).
            adapter.setData(subjects.toMutableList())
            listener?.onOrderChanged(dragFromPosition, viewHolder.adapterPosition)
            isClearHandled = true
        }
    }

    /**
     * 设置支持的状况
     */
    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder
    ): Int {
        //只允许上下拖动
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        //不允许滑动
        val swipeFlags = 0
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onSelectedChanged(holder: ViewHolder?, actionState: Int) {
        Log.e("MyItemTouchHelper", "onSelectedChanged: ")
        isClearHandled = false // 每次选中状态改变时重置标志
        // On release the holder is null, so the start position saved here stays unchanged until
        // clearView reads it.
        if (holder != null) dragFromPosition = holder.adapterPosition
        super.onSelectedChanged(holder, actionState)
    }

    /**
     * 是否支持LongPress动作(从View上长按,开始拖动)
     */
    override fun isLongPressDragEnabled(): Boolean {
        return longPressDragEnabled
    }

    override fun onSwiped(viewHolder: ViewHolder, i: Int) {
        // 不支持滑动，无需处理
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        // 移动时禁止父布局拦截触摸事件
        val parent = recyclerView.parent
        parent.requestDisallowInterceptTouchEvent(true)

        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Adjacent swaps move the dragged entry one slot at a time. For 1 to 4, it swaps (1,2),
        // (2,3) and (3,4), so rows 2 to 4 each move up one. For 4 to 1, it swaps (4,3), (3,2) and
        // (2,1). The list must allow element replacement, because Collections.swap writes into it.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(subjects, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(subjects, i, i - 1)
            }
        }

        adapter.notifyItemMoved(fromPosition, toPosition)

        Log.d("MyItemTouchHelper", " fromPosition = $fromPosition toPosition$toPosition")
        return true
    }
}
