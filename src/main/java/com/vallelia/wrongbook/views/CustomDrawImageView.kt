/*
 * Image view that highlights the regions of a list of WrongQuestionBean items. Every bean whose
 * formIndex equals the current mark gets a translucent fill, an edit button in its top-right
 * corner and a round badge showing its 1-based list position. setRectFList supplies the beans and
 * redraws, and setMark chooses the active formIndex. A touch-down on an active bean's button band
 * is passed, with that bean's tag, to the TagClickCallback given to setCallback.
 */
package com.vallelia.wrongbook.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.vallelia.wrongbook.bean.WrongQuestionBean
import dimens.dpToPx
import listener.TagClickCallback

class CustomDrawImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var callback: TagClickCallback? = null

    /**
     * One Paint is shared by every drawing step, so each step sets the color and style it needs
     * before drawing rather than relying on what the previous step left.
     */
    private val paint = Paint()
    private var mark = 0
    private var rectFList: List<WrongQuestionBean> = arrayListOf()

    init {
        paint.color = Color.parseColor("#33ffbf27")
        paint.style = Paint.Style.FILL
    }
    private val editButtonWidth = dpToPx(30)
    private val editButtonHeight = dpToPx(14)

    private fun drawEditButton(canvas: Canvas, left: Float, top: Float) {
        paint.color = Color.parseColor("#FFBF27")
        paint.style = Paint.Style.FILL
        canvas.drawRect(left, top, left + editButtonWidth, top + editButtonHeight, paint)
        paint.color = Color.BLACK
        paint.textSize = dpToPx(10).toFloat()
        val centerX = left + editButtonWidth / 2
        // Moves the baseline so the text sits centred on the button's vertical middle; ascent is
        // negative, so with ascent -9 and descent 3 the baseline lands 3 below the middle.
        val centerY = top + editButtonHeight / 2 - (paint.descent() + paint.ascent()) / 2
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("编辑", centerX, centerY, paint)
    }

    private fun drawIndexBadge(canvas: Canvas, centerX: Float, centerY: Float, index: Int) {
        paint.color = Color.parseColor("#FFBF27") // 设置背景颜色
        paint.style = Paint.Style.FILL
        paint.textSize = 30f // 设置文字大小
        canvas.drawCircle(centerX, centerY, 20f, paint) // 绘制圆形背景
        paint.color = Color.BLACK // 设置文字颜色
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(index.toString(), centerX, centerY + 10, paint) // 绘制文字
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制所有传入的 RectF
        rectFList.forEachIndexed { index, bean ->

            if (mark == bean.formIndex) {
                // Color and style are set again for each highlighted bean because the previous
                // bean's badge left the shared paint black.
                paint.color = Color.parseColor("#33ffbf27")
                paint.style = Paint.Style.FILL
                canvas.drawRect(bean.rectF, paint) // 绘制选中的矩形
                drawEditButton(
                    canvas,
                    bean.rectF.right - editButtonWidth,
                    bean.rectF.top
                ) // 在矩形右上角绘制按钮
                val centerX = (bean.rectF.left + bean.rectF.right) / 2
                val centerY = (bean.rectF.top + bean.rectF.bottom) / 2
                // 绘制索引标识
                drawIndexBadge(canvas, centerX, centerY,  (index+1))
            }
        }
    }


    private fun dispatchTagClick(tag: Int) {
        this.callback?.onTagClick(tag)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                for (question in rectFList) {
                    if (question.formIndex == mark) {
                        // A touch counts when it is right of rectF.right minus the button width
                        // and strictly between the rect's top and the button's bottom; the first
                        // active bean that matches takes the event and consumes it.
                        if (x > question.rectF.right - editButtonWidth && y > question.rectF.top && y < (question.rectF.top + editButtonHeight)) {
                            // 判断触摸点是否在编辑码标识的矩形区域内
                            dispatchTagClick(question.tag)
                            return true
                        }
                    }
                }
            }
        }
        // Touches that miss every active button go to the normal ImageView handling.
        return super.onTouchEvent(event)
    }

    fun setCallback(callback: TagClickCallback) {
        this.callback = callback
    }

    /**
     * Sets the formIndex value that onDraw and onTouchEvent compare each bean against.
     */
    fun setMark(mark: Int) {
        this.mark = mark
    }

    /**
     * Keeps the caller's list reference and requests a redraw so the new regions appear.
     */
    fun setRectFList(rectFList: List<WrongQuestionBean>) {
        this.rectFList = rectFList
        invalidate()
    }
}
