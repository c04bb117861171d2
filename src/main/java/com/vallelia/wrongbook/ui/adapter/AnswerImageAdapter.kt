/*
 * Shows a list of answer image paths as thumbnails, each with a delete button. setData replaces
 * the whole list and redraws it, and onBindViewHolder loads each path into its holder with Glide.
 * Taps on the image or the delete button reach the AnswerImageListener as the holder's current
 * adapter position, which the caller maps back into imagePathList. Each holder is given the
 * listener when it is created, so setItemClickListener must be called before the list first lays
 * out.
 */
package com.vallelia.wrongbook.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.vallelia.wrongbook.R

class AnswerImageAdapter : RecyclerView.Adapter<AnswerImageAdapter.ViewHolder>() {

    class ViewHolder(itemView: View, private val clickListener: AnswerImageListener?) : RecyclerView.ViewHolder(itemView) {

        private val imageView: AppCompatImageView = itemView.findViewById(com.luck.picture.lib.R.id.image)
        private val deleteView: AppCompatImageView = itemView.findViewById(R.id.delete)
        val imageViews: AppCompatImageView
            get() = imageView

        init {
            // Both handlers read adapterPosition at tap time, not at bind time, so a row moved by
            // a later setData reports its current index. The value is -1
            // (RecyclerView.NO_POSITION) when the holder is no longer bound.
            imageView.setOnClickListener { v: View? -> onImageClick(this, v) }
            deleteView.setOnClickListener { v: View? -> onDeleteClick(this, v) }
        }

        companion object {
            private fun onImageClick(holder: ViewHolder, view: View?) {
                if (holder.clickListener != null) holder.clickListener.onImageClick(holder.adapterPosition)
            }

            private fun onDeleteClick(holder: ViewHolder, view: View?) {
                if (holder.clickListener != null) holder.clickListener.onDeleteClick(holder.adapterPosition)
            }
        }
    }

    interface AnswerImageListener {
        fun onDeleteClick(position: Int)
        fun onImageClick(position: Int)
    }

    private val imagePaths: MutableList<String> = ArrayList()

    /**
     * Read-only view of the live backing list, not a copy, so it changes whenever setData runs.
     */
    val imagePathList: List<String>
        get() = imagePaths

    private var clickListener: AnswerImageListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_answer_image, parent, false)
        return ViewHolder(view, clickListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imagePath = imagePaths[position]
        imagePath?.let {
            Glide.with(holder.itemView.context)
                .load(imagePath)
                .override(Target.SIZE_ORIGINAL)
                .into(holder.imageViews)
        }
    }

    override fun getItemCount(): Int {
        return imagePaths.size
    }

    fun setItemClickListener(itemClickListener: AnswerImageListener) {
        clickListener = itemClickListener
    }

    fun setData(data: List<String>) {
        // Clearing and refilling keeps the same list object, so imagePathList stays valid, and
        // notifyDataSetChanged rebinds every row.
        imagePaths.clear()
        imagePaths.addAll(data)
        notifyDataSetChanged()
    }
}
