/*
 * Shows subjects as an icon, a name and a question count, always ending with one extra row whose
 * name is the add-subject label. setData copies the given list and appends that row, so
 * getItemCount is one more than the input size and the last position is the add entry.
 * onBindViewHolder picks the icon from SubjectIconProvider by name and hides the count only on the
 * added row. Row taps go to the listener passed to the constructor, as the adapter position.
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

class SubjectAdapter(private val itemClickListener: SubjectItemListener) : RecyclerView.Adapter<SubjectAdapter.ViewHolder>() {

    class ViewHolder(itemView: View, private val itemClickListener: SubjectItemListener) : RecyclerView.ViewHolder(itemView) {

        private val iconView: AppCompatImageView = itemView.findViewById(com.luck.picture.lib.R.id.image)
        private val nameView: TextView = itemView.findViewById(R.id.date)

        fun getIconView(): AppCompatImageView {
            return iconView
        }

        fun getNameView(): TextView {
            return nameView
        }

        val countView: TextView

        init {
            countView = itemView.findViewById(R.id.count)
            itemView.setOnClickListener { v: View? -> onItemClick(this, v) }
        }

        companion object {
            private fun onItemClick(holder: ViewHolder, view: View?) {
                // The listener is a constructor argument and is always present. The position is
                // read at tap time and is -1 if the row is no longer bound.
                holder.itemClickListener.onItemClick(holder.adapterPosition)
            }
        }
    }

    interface SubjectItemListener {
        fun onItemClick(position: Int)
    }

    private val subjects: MutableList<SubjectBean> = ArrayList()

    /**
     * Includes the appended add row, so three subjects give four entries, with the add row at
     * index 3.
     */
    val data: List<SubjectBean>
        get() = subjects

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_subject, parent, false)
        return ViewHolder(view, itemClickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subjectBean = subjects[position]
        // The add row is recognised by its name alone. INVISIBLE rather than GONE keeps that row's
        // layout the same size as the others.
        if (subjectBean.name == "添加科目") {
            holder.countView.visibility = View.INVISIBLE
        } else {
            holder.countView.visibility = View.VISIBLE
        }
        // num is shown as text with the count suffix appended; the add row gets "0", which stays
        // hidden.
        holder.countView.text = subjectBean.num.toString() + "题"
        holder.getNameView().setText(subjectBean.name)
        holder.getIconView().setImageResource(SubjectIconProvider.getSubjectIconId(subjectBean.name))
    }


    override fun getItemCount(): Int {
        return subjects.size
    }

    fun setData(data: List<SubjectBean>) {
        subjects.clear()
        subjects.addAll(data)
        // The extra entry is built fresh on each call after the list is cleared, so repeated
        // setData calls never leave more than one.
        val subjectBean = SubjectBean()
        subjectBean.subjectId = 1024
        subjectBean.name = "添加科目"
        subjectBean.num = "0"
        subjects.add(subjectBean)
        notifyDataSetChanged()
    }
}
