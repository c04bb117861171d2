/*
 * Draws a page bitmap scaled to fit and centred, and outlines on top of it the page's boxes except
 * the current one. setWrongQuestions picks the boxes of one page and redraws; bitmapRect gives
 * where the bitmap lands, so callers can relate box coordinates to the page.
 */
package com.vallelia.wrongbook.views.imageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.vallelia.wrongbook.bean.WrongQuestionBean

/**
 * Shows a page bitmap fitted to the view and outlines the page's boxes other than the current
 * one. Boxes are in this view's coordinates, as the crop view laid over it gives them.
 */
class ImageViewTouch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var scaleEnabled = false
    /**
     * Only the boxes of the page given last to setWrongQuestions.
     */
    private var questions: List<WrongQuestionBean> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFBF27")
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }

    init {
        // With FIT_CENTER the imageMatrix scales the bitmap to fit and centres it, which
        // bitmapRect reads back.
        scaleType = ScaleType.FIT_CENTER
    }

    /**
     * Where the bitmap is drawn, in view coordinates. Each read is a new copy.
     */
    val bitmapRect: RectF
        get() {
            // With no drawable the rect is empty.
            val d = drawable ?: return RectF()
            val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            // The imageMatrix is relative to the padded content area, hence the padding offset
            // below. Example: a 1000 x 2000 drawable in a 500 x 500 content area maps to 250 x 500
            // at left 125.
            imageMatrix.mapRect(rect)
            rect.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            return rect
        }

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    fun setWrongQuestions(list: ArrayList<WrongQuestionBean>, formIndex: Int) {
        // Filters into a new list, so later changes to the list passed in do not show until the
        // next call; the beans themselves are shared.
        questions = list.filter { it.formIndex == formIndex }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Rects are drawn as stored, in view coordinates, with no mapping through imageMatrix.
        questions.forEach { if (!it.isCurrent) canvas.drawRect(it.rectF, paint) }
    }
}
