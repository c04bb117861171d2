/*
 * Shows wrong questions grouped by date, with a select toggle on each group and a nested
 * QuestionImageAdapter listing the group's questions. setSelectionMode rebinds every group, which
 * rebuilds the inner adapters with the new mode, so the toggles appear or hide at both levels.
 * Taps travel upward: inner image and select taps become QuestionItemListener calls carrying the
 * group's current position plus the inner index, and group toggle taps go to onSelectClick. Select
 * icons are drawn from the beans' isSelect flags, so the listener has to change those flags and
 * then trigger a rebind for the change to show.
 */
package com.vallelia.wrongbook.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.Utils
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.bean.QuestionBean

class QuestionAdapter : RecyclerView.Adapter<QuestionAdapter.ViewHolder>() {

    class ViewHolder(itemView: View, private val clickListener: QuestionItemListener?) : RecyclerView.ViewHolder(itemView) {

        private val selectView: AppCompatImageView = itemView.findViewById(R.id.select)
        private val dateView: TextView = itemView.findViewById(R.id.title)
        private val itemList: RecyclerView = itemView.findViewById(R.id.list_item)
        val selectViews: AppCompatImageView
            get() = selectView

        fun getDateView(): TextView {
            return dateView
        }

        fun getItemList(): RecyclerView {
            return itemList
        }

        /**
         * The listener is fixed when the holder is created, so setClickListener must be called
         * before the first layout.
         */
        init {
            selectView.setOnClickListener { v: View? -> onSelectClick(this, v) }
        }

        companion object {
            private fun onSelectClick(holder: ViewHolder, view: View?) {
                if (holder.clickListener != null) holder.clickListener.onSelectClick(holder.adapterPosition)
            }
        }
    }

    interface QuestionItemListener {
        fun onSelectClick(position: Int)
        fun onImageSelect(parentPosition: Int, position: Int)
        fun onImageClick(parentPosition: Int, position: Int)
    }

    private val items: MutableList<QuestionBean> = ArrayList()

    val itemList: List<QuestionBean>
        get() = items

    private var selectionMode = false

    private var clickListener: QuestionItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_question, parent, false)
        return ViewHolder(view, clickListener)
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (selectionMode) {
            holder.selectViews.visibility = View.VISIBLE
        } else {
            holder.selectViews.visibility = View.GONE
        }

        val bean = items[position]
        holder.getDateView().text = bean.date.toString()
        // A new inner adapter is built on every bind, so nothing from the group previously bound
        // to a recycled row carries over.
        val adapter = QuestionImageAdapter()
        adapter.setClickListener(object : QuestionImageAdapter.QuestionImageListener {
            override fun onImageClick(index: Int) {
                // holder.adapterPosition is read when the inner item is tapped, so it names the
                // group's position at that moment, or -1 if the row is no longer bound.
                clickListener?.onImageClick(holder.adapterPosition, index)
            }

            override fun onSelectClick(index: Int) {
                clickListener?.onImageSelect(holder.adapterPosition, index)
            }
        })
        adapter.setData(bean.list)
        // The inner setSelectionMode does not notify, so the mode has to be set before the adapter
        // is attached below; this order does that.
        adapter.setSelectionMode(selectionMode)
        holder.getItemList().layoutManager = LinearLayoutManager(Utils.getApp())
        holder.getItemList().adapter = adapter
        (holder.getItemList().itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        if (bean.isSelect) {
            holder.selectViews.setImageResource(R.drawable.ic_select)
        } else {
            holder.selectViews.setImageResource(R.drawable.ic_unselect)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(data: List<QuestionBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setClickListener(itemClickListener: QuestionItemListener) {
        clickListener = itemClickListener
    }
}
