/*
 * Shows a list of SubjectBean rows in a RecyclerView, each with its name and an icon looked up
 * from that name. setData replaces the whole backing list and redraws every row. getData hands out
 * that same mutable list, so edits made through it show only after a notify call. A tap on a row's
 * menu icon goes to the OnItemClickListener with the tapped view and the holder's adapter
 * position.
 */
package com.vallelia.wrongbook.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.bean.SubjectBean
import app.common.SubjectIconProvider

class SubjectManagerAdapter :
    RecyclerView.Adapter<SubjectManagerAdapter.ViewHolder>() {

    private val items = mutableListOf<SubjectBean>()

    /**
     * Each holder reads this once, in onCreateViewHolder. It must therefore be set before rows are
     * first laid out, because holders created earlier keep a null listener and ignore taps.
     */
    private var listener: OnItemClickListener? = null

    class ViewHolder(
        itemView: View,
        private val listener: OnItemClickListener?
    ) :
        RecyclerView.ViewHolder(itemView) {

        val imageView: AppCompatImageView = itemView.findViewById(R.id.image)
        val nameView: TextView = itemView.findViewById(R.id.name)
        private val menuView: AppCompatImageView = itemView.findViewById(R.id.menu)

        init {
            menuView.setOnClickListener {
                // adapterPosition is looked up at tap time, so it follows later inserts and moves;
                // it is NO_POSITION (-1) if the holder is no longer bound.
                listener?.onItemClick(menuView, adapterPosition)
            }
        }

    }

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    fun getData(): MutableList<SubjectBean> = items

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.listener = itemClickListener
    }

    fun setData(data: List<SubjectBean>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_subject_manager, parent, false)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subjectBean = items[position]
        holder.nameView.text = subjectBean.name
        holder.imageView.setImageResource(SubjectIconProvider.getSubjectIconId(subjectBean.name))
    }

}
