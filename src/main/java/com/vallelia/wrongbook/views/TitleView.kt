/*
 * Title bar that inflates title_bg_layout into itself and configures a back icon, a title and an
 * optional right-hand text from the TitleView XML attributes. The child views are looked up once
 * in init. The listener and right-text-color setters forward their values only to views that were
 * found, and setTitleName replaces the title text afterwards.
 */
package com.vallelia.wrongbook.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.vallelia.wrongbook.R

class TitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var titleText: TextView? = null
    private var backIcon: ImageView? = null
    private var rightText: TextView? = null

    /**
     * The listener is stored and handed straight to the found view; assigning null clears that
     * view's listener.
     */
    var backListener: OnClickListener? = null
        set(value) {
            field = value
            backIcon?.setOnClickListener(value)
        }
    var rightClickListener: OnClickListener? = null
        set(value) {
            field = value
            rightText?.setOnClickListener(value)
        }


    /**
     * The initializer writes the backing field without calling the setter and runs before init,
     * while rightText is still null; the later assignment in init goes through the setter and
     * applies the color to the view.
     */
    var rightTextColor: Int = ContextCompat.getColor(context, R.color.default_select_text_color)
        set(value) {
            field = value
            rightText?.setTextColor(value)
        }


    init {
        // The views must be inflated and found before the attributes are read, because assigning
        // rightTextColor below relies on rightText already being set.
        val titleView = LayoutInflater.from(context).inflate(R.layout.title_bg_layout, this, true)
        titleText = titleView.findViewById(R.id.tv_title)
        backIcon = titleView.findViewById(R.id.iv_back)
        rightText = titleView.findViewById(R.id.tv_right)

        context.obtainStyledAttributes(attrs, R.styleable.TitleView).let {

            val titleStr = it.getString(R.styleable.TitleView_titleText)
            val backIc = it.getDrawable(R.styleable.TitleView_titleBackIcon)
            val titleColor = it.getColor(
                R.styleable.TitleView_titleTextColor,
                ContextCompat.getColor(context, R.color.default_select_text_color)
            )
            rightTextColor = it.getColor(
                R.styleable.TitleView_rightTextColor,
                ContextCompat.getColor(context, R.color.default_select_text_color)
            )
            val rightStr = it.getString(R.styleable.TitleView_rightText)
            // The back icon and the title default to visible, while the right text stays hidden
            // unless showRightText is true.
            val showBack = it.getBoolean(R.styleable.TitleView_showBackIcon, true)
            val showTitle = it.getBoolean(R.styleable.TitleView_showTitle, true)
            val showRightText = it.getBoolean(R.styleable.TitleView_showRightText, false)
            // Every value is read into a local first, since the TypedArray must not be used after
            // recycle.
            it.recycle()
            titleText?.text = titleStr
            titleText?.setTextColor(titleColor)
            // Without a titleBackIcon attribute, the icon from the layout is kept.
            backIc?.let {
                backIcon?.setImageDrawable(backIc)
            }
            backIcon?.visibility = if (showBack) View.VISIBLE else View.GONE
            titleText?.visibility = if (showTitle) View.VISIBLE else View.GONE
            rightText?.visibility = if (showRightText) View.VISIBLE else View.GONE
            rightText?.text = rightStr

        }
    }

    fun setTitleName(name: String?) {
        titleText?.text = name
    }
}
