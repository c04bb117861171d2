/*
 * Lists the questions of one group as images, each with an optional select toggle. Each bind shows
 * or hides the toggle according to selectionMode, loads topicPic with Glide at full size when it
 * is non-null, and draws the select icon from isSelect. Taps on the image or the toggle report the
 * row's current adapter position to QuestionImageListener, and QuestionAdapter wraps these into
 * group-plus-index callbacks. The listener and the mode must both be set before rows are created
 * or bound, because neither setter refreshes existing holders.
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
import com.vallelia.wrongbook.room.bean.WrongQuestionDaoBean

class QuestionImageAdapter : RecyclerView.Adapter<QuestionImageAdapter.ViewHolder>() {

    class ViewHolder(itemView: View, private val clickListener: QuestionImageListener?) :
        RecyclerView.ViewHolder(itemView) {

        private val imageView: AppCompatImageView = itemView.findViewById(com.luck.picture.lib.R.id.image)
        private val selectView: AppCompatImageView = itemView.findViewById(R.id.select)
        val imageViews: AppCompatImageView
            get() = imageView
        val selectViews: AppCompatImageView
            get() = selectView

        init {
            selectView.setOnClickListener { v: View? -> onSelectClick(this, v) }
            imageView.setOnClickListener { v: View? -> onImageClick(this, v) }
        }

        companion object {
            private fun onSelectClick(holder: ViewHolder, view: View?) {
                // adapterPosition is read at tap time; it is -1 when the holder is no longer
                // bound, and the listener receives that value unchanged.
                if (holder.clickListener != null) holder.clickListener.onSelectClick(holder.adapterPosition)
            }

            private fun onImageClick(holder: ViewHolder, view: View?) {
                if (holder.clickListener != null) holder.clickListener.onImageClick(holder.adapterPosition)
            }
        }
    }

    interface QuestionImageListener {
        fun onSelectClick(position: Int)
        fun onImageClick(position: Int)
    }

    private val items: ArrayList<WrongQuestionDaoBean> =
        arrayListOf()

    private var selectionMode = false

    private var clickListener: QuestionImageListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_question_image, parent, false)
        return ViewHolder(view, clickListener)
    }

    fun setSelectionMode(selectionMode: Boolean) {
        // Only stores the flag, so bound rows keep their old toggle visibility until they are
        // rebound, for example by setData or a notify call.
        this.selectionMode = selectionMode
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (selectionMode) {
            holder.selectViews.visibility = View.VISIBLE
        } else {
            holder.selectViews.visibility = View.GONE
        }

        val bean = items[position]

        // A null topicPic skips the Glide call entirely.
        bean.topicPic?.let {
            Glide.with(holder.itemView.context)
                .load(it)
                .override(Target.SIZE_ORIGINAL)
                .into(holder.imageViews)
        }

        // The toggle icon is drawn on every bind, even while the toggle is hidden, so it is
        // already correct when selection mode turns on.
        if (bean.isSelect) {
            holder.selectViews.setImageResource(R.drawable.ic_select)
        } else {
            holder.selectViews.setImageResource(R.drawable.ic_unselect)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(data: List<WrongQuestionDaoBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setClickListener(itemClickListener: QuestionImageListener) {
        clickListener = itemClickListener
    }
}
