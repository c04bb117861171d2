/*
 * Renders SubjectBean entries as tappable tag labels, drawing each one as the add entry, as
 * selected or as normal. setData copies the given list and appends one extra add entry, while
 * replaceItems copies the list as it is, so the caller decides whether that trailing entry is
 * present. A tap anywhere on a tag reports only its adapter position, and the caller maps it back
 * to an item through getData.
 */
package com.vallelia.wrongbook.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.bean.SubjectBean

class TagAdapter : RecyclerView.Adapter<TagAdapter.ViewHolder>() {

    private val items = mutableListOf<SubjectBean>()

    /**
     * Each holder captures this when it is created, so it must be set before rows are first
     * created.
     */
    private var listener: OnTagClickListener? = null

    class ViewHolder(
        itemView: View,
        private val listener: OnTagClickListener?
    ) :
        RecyclerView.ViewHolder(itemView) {

        val labelView: TextView = itemView.findViewById(R.id.text)

        init {
            itemView.setOnClickListener {
                listener?.onTagClick(adapterPosition)
            }
        }

    }

    fun interface OnTagClickListener {
        fun onTagClick(position: Int)
    }

    fun getData(): List<SubjectBean> = items

    fun setOnTagClickListener(itemClickListener: OnTagClickListener) {
        this.listener = itemClickListener
    }

    fun setData(data: List<SubjectBean>) {
        this.items.clear()
        this.items.addAll(data)
        // trailing "add" entry shown after the real tags
        val addSubjectBean = SubjectBean()
        addSubjectBean.subjectId = 1024
        // onBindViewHolder recognises the add entry by this name alone, not by its id. A real tag
        // with the same name is therefore also drawn as the add entry.
        addSubjectBean.name = "添加"
        addSubjectBean.num = "0"
        this.items.add(addSubjectBean)
        notifyDataSetChanged()
    }

    fun replaceItems(data: List<SubjectBean>) {
        this.items.clear()
        this.items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false)
        return ViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subjectBean = items[position]
        // This is checked before select, so the add entry keeps its own look even if its select
        // flag is true.
        if (subjectBean.name == "添加") {
            holder.labelView.setBackgroundResource(R.drawable.bg_tag_label_add)
            holder.labelView.setTextColor(Color.parseColor("#999999"))
        } else if (subjectBean.select) {
            holder.labelView.setBackgroundResource(R.drawable.bg_tag_label_selected)
            holder.labelView.setTextColor(Color.parseColor("#000000"))
        } else {
            holder.labelView.setBackgroundResource(R.drawable.bg_tag_label_normal)
            holder.labelView.setTextColor(Color.parseColor("#999999"))
        }
        holder.labelView.text = subjectBean.name
    }

}
