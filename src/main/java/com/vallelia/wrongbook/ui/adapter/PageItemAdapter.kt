/*
 * Shows the items of one page as a number label plus an image that Glide decodes into a Bitmap at
 * the size stored on each PageItemBean. Loads go into the holder's BitmapTarget, which writes the
 * bitmap into the holder's image view, instead of into the view directly. PageAdapter builds one
 * of these adapters per page and fills it with setData, which replaces the list and redraws every
 * row.
 */
package com.vallelia.wrongbook.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.vallelia.wrongbook.R
import com.vallelia.wrongbook.bean.PageItemBean

class PageItemAdapter : RecyclerView.Adapter<PageItemAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView: AppCompatImageView = itemView.findViewById(com.luck.picture.lib.R.id.image)
        private val numberView: TextView = itemView.findViewById(R.id.number)
        // One target per holder: loading into it again cancels the holder's earlier load.
        val target = BitmapTarget(this)

        fun getImageView(): AppCompatImageView {
            return imageView
        }

        fun getNumberView(): TextView {
            return numberView
        }
    }

    /**
     * CustomTarget has no view of its own, so this class puts the bitmap on the holder's image
     * view and takes it off again when Glide releases the load.
     */
    class BitmapTarget(private val holder: ViewHolder) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            holder.getImageView().setImageBitmap(resource)
        }

        /**
         * Glide may reuse the bitmap after this call, so the view must stop showing it; swapping
         * in the placeholder does that.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            holder.getImageView().setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
        }
    }

    private val items: MutableList<PageItemBean> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_page_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemBean = items[position]

        // The label is num followed by the enumeration comma, so num 3 shows "3、".
        holder.getNumberView().text = "${itemBean.num}、"

        val target = holder.target

        Glide.with(holder.itemView.context)
            .asBitmap()
            .override(itemBean.imageWidth, itemBean.imageHeight)
            .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .error(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .fallback(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .load(itemBean.image)
            .into(target)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(data: List<PageItemBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

}
