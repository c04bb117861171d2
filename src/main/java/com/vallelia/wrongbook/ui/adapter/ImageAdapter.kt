/*
 * Shows WrongBookBean images in CustomDrawImageView items that draw marks from the shared
 * wrong-question state. Each bind loads the bean's imagePath, tags the view with its row via
 * setMark, and passes it the current appState().wrongQuestions list to draw. Taps on a drawn tag
 * call onClick with the tag index reported by TagClickCallback, not the row position. refreshItem
 * rebinds a single row so it picks up a changed wrong-question list.
 */
package com.vallelia.wrongbook.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.appState
import com.vallelia.wrongbook.bean.WrongBookBean
import com.vallelia.wrongbook.bean.WrongQuestionBean
import listener.TagClickCallback
import com.vallelia.wrongbook.views.CustomDrawImageView
import util.ImageLoader

class ImageAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: CustomDrawImageView = itemView.findViewById(com.luck.picture.lib.R.id.image)
    }

    private val items: ArrayList<WrongBookBean> = arrayListOf()

    /**
     * Exposes the backing list itself as mutable. Edits made through it are not shown until
     * refreshItem or setData notifies the adapter.
     */
    val itemList: MutableList<WrongBookBean>
        get() = items

    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        ImageLoader.instance.loadImage(Utils.getApp(), items[position].imagePath , holder.imageView)
        holder.imageView.setOnClickListener {
        }

        holder.imageView.setCallback(object : TagClickCallback {
            override fun onTagClick(index: Int) {
                onClick(index)
            }
        })

        // A null LiveData value falls back to an empty list, so setRectFList always receives a
        // list.
        val wrongQuestions = appState().wrongQuestions.value ?: ArrayList()
        holder.imageView.setMark(position)

        holder.imageView.setRectFList(
            if (wrongQuestions.isNotEmpty()) wrongQuestions else ArrayList())
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(data: List<WrongBookBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

}
