/*
 * Shows a paged preview in which each PageBean becomes a card with the shared title, a page
 * number, a date and a nested vertical list of its PageItemBean entries. setTitle only stores the
 * text, so it must be called before setData, or before the next rebind, for the title to appear.
 * Every bind builds a fresh PageItemAdapter for the inner RecyclerView, so the inner rows are
 * rebuilt each time a page is rebound.
 */
package com.vallelia.wrongbook.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.bean.PageBean

class PageAdapter : RecyclerView.Adapter<PageAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.title)
        private val dateView: TextView = itemView.findViewById(R.id.date)
        private val pageNumberView: TextView = itemView.findViewById(R.id.number)
        private val itemList: RecyclerView = itemView.findViewById(R.id.list_item)
        fun getTitleView(): TextView {
            return titleView
        }

        fun getDateView(): TextView {
            return dateView
        }

        fun getPageNumberView(): TextView {
            return pageNumberView
        }

        fun getItemList(): RecyclerView {
            return itemList
        }
    }

    private val pageBeans: MutableList<PageBean> = ArrayList()

    /**
     * Returns the backing list itself, which changes whenever setData runs.
     */
    fun getPageBeans(): List<PageBean> {
        return pageBeans
    }

    private var title = ""
    private val itemViews = ArrayList<View>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_page, parent, false)
        val holder = ViewHolder(view)
        itemViews.add(holder.itemView)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pageBean = pageBeans[position]
        holder.getTitleView().text = title
        // Page numbers are one-based: position 0 shows page 1 and position 2 shows page 3.
        holder.getPageNumberView().text = "第 ${position + 1} 页"
        // The date comes from the clock at bind time, not from the PageBean.
        holder.getDateView().text = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd")
        val adapter = PageItemAdapter()
        adapter.setData(pageBean.getItemBeans())
        // Each bind replaces any earlier layout manager with a new one built on the application
        // context.
        holder.getItemList().layoutManager = LinearLayoutManager(Utils.getApp())
        holder.getItemList().adapter = adapter
    }

    override fun getItemCount(): Int {
        return pageBeans.size
    }

    fun setData(data: List<PageBean>) {
        pageBeans.clear()
        pageBeans.addAll(data)
        notifyDataSetChanged()
    }

    fun setTitle(name: String) {
        this.title = name
    }
}
