/*
 * Crop overlay that draws a dark mask around a crop frame, a tinted fill inside the frame and four
 * corner bitmaps that act as resize handles. The host supplies the image bounds with setImageRect,
 * the starting frame with setCropRect and an optional width-to-height ratio with setRatio, then
 * enables touch with setIsOperation. On touch-down, a corner hit selects resize mode and a hit
 * inside the frame selects move mode. Later move events either reshape the frame in dragCorner or
 * shift it in moveCrop, and both keep it inside the image bounds. draw repositions the handle
 * rectangles on every pass, and hit testing uses the positions from the last pass.
 */
package com.vallelia.wrongbook.views.crop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.Utils
import com.zenvivel.umlibrary.UMPostUtils
import com.vallelia.wrongbook.R

/**
 * 矩形裁剪视图.
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val maskPaint = Paint()
    private val cropFillPaint = Paint()
    private val gridPaint = Paint()
    private val framePaint = Paint()
    /**
     * Holds no state; it is used only through its companion functions to move or scale rectangles
     * in place.
     */
    private val rectHelper = RectHelper()
    private lateinit var cornerTopLeftBitmap: Bitmap
    private lateinit var cornerTopRightBitmap: Bitmap
    private lateinit var cornerBottomLeftBitmap: Bitmap
    private lateinit var cornerBottomRightBitmap: Bitmap
    private lateinit var topLeftHandle: RectF
    private lateinit var topRightHandle: RectF
    private lateinit var bottomLeftHandle: RectF
    private lateinit var bottomRightHandle: RectF
    /**
     * Also used by dragCorner and clampCropRect as the minimum width and height of the frame.
     */
    private val handleWidth: Int = 40 // 四个角位图宽度
    /**
     * How far each corner bitmap reaches outside the frame edge.
     */
    private val handleOffset: Int = 5 // 四个角位图外延距离
    private var mode: Int = MODE_NONE
    private val maskTop = RectF()
    private val maskLeft = RectF()
    private val maskRight = RectF()
    private val maskBottom = RectF()
    private val bmpRect = Rect()
    private val imgRect = RectF()
    private var lastX = 0F
    private var lastY = 0F
    /**
     * Copy of the frame taken before each drag or move, used to undo a change that breaks the size
     * or bounds rules.
     */
    private val previousCropRect = RectF()
    private var cropFrame = RectF()
    /**
     * A negative value means free-form resizing; otherwise the frame's width divided by its height
     * is kept equal to this value.
     */
    private var cropRatio = -1f
    /**
     * Holds 1 to 4 for the top-left, top-right, bottom-left and bottom-right handle, as returned
     * by hitTestHandle.
     */
    private var currentActiveHandle: Int = 0
    private var operable = false  //是否可操作的

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        maskPaint.color = Color.parseColor("#B0000000")
        maskPaint.isAntiAlias = true
        cropFillPaint.color = Color.parseColor("#33ffbf27")
        cropFillPaint.isAntiAlias = true
        // Init grid.
        gridPaint.color = Color.parseColor("#AAFFFFFF")
        gridPaint.strokeWidth = 2.0f
        gridPaint.isAntiAlias = true
        // Init frame.
        framePaint.color = Color.parseColor("#F5A955")
        framePaint.strokeWidth = 2.0f
        framePaint.isAntiAlias = true
        framePaint.style = Paint.Style.STROKE
        cornerTopLeftBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.corner_left_top)
        cornerTopRightBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.corner_right_top)
        cornerBottomLeftBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.corner_left_bottom)
        cornerBottomRightBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.corner_right_bottom)
        val width: Int = this.cornerTopLeftBitmap.width
        val height: Int = this.cornerTopLeftBitmap.height
        // Source region for all four corner bitmaps, sized from the top-left bitmap only.
        this.bmpRect.set(0, 0, width, height)
        // These start as placeholders at the origin; draw moves them to the frame corners.
        this.topLeftHandle = RectF(0.0f, 0.0f, handleWidth.toFloat(), handleWidth.toFloat())
        this.topRightHandle = RectF(topLeftHandle)
        this.bottomLeftHandle = RectF(topLeftHandle)
        this.bottomRightHandle = RectF(topLeftHandle)
    }


    /**
     * Handles are tested in a fixed order, so where two overlap on a small frame the earlier one
     * wins; -1 means no handle was hit.
     */
    private fun hitTestHandle(x: Float, y: Float): Int {
        if (topLeftHandle.contains(x, y)) return 1
        if (topRightHandle.contains(x, y)) return 2
        if (bottomLeftHandle.contains(x, y)) return 3
        if (bottomRightHandle.contains(x, y)) return 4
        return -1
    }

    private fun dragCorner(newX: Float, newY: Float) {
        previousCropRect.set(this.cropFrame)
        when (this.currentActiveHandle) {
            1 -> {
                this.cropFrame.left = newX
                this.cropFrame.top = newY
            }

            2 -> {
                this.cropFrame.right = newX
                this.cropFrame.top = newY
            }

            3 -> {
                this.cropFrame.left = newX
                this.cropFrame.bottom = newY
            }

            4 -> {
                this.cropFrame.right = newX
                this.cropFrame.bottom = newY
            }
        }
        // In free mode, clampCropRect restores any axis that became too small and trims edges to
        // the image bounds.
        if (this.cropRatio < 0.0f) {
            clampCropRect()
        } else {
            // The height is recomputed from the new width, moving the bottom edge for the top
            // handles and the top edge for the bottom handles: with ratio 2 and width 300, handle
            // 1 sets bottom to top plus 150.
            when (currentActiveHandle) {
                1 -> this.cropFrame.bottom = this.cropFrame.top + (this.cropFrame.right - this.cropFrame.left) / this.cropRatio
                2 -> this.cropFrame.bottom = this.cropFrame.top + (this.cropFrame.right - this.cropFrame.left) / this.cropRatio
                3 -> this.cropFrame.top = this.cropFrame.bottom - (this.cropFrame.right - this.cropFrame.left) / this.cropRatio
                4 -> this.cropFrame.top = this.cropFrame.bottom - (this.cropFrame.right - this.cropFrame.left) / this.cropRatio
            }
            // Ratio mode does not trim: any edge outside the image, or a side shorter than
            // handleWidth, restores the whole previous frame. A ratio of 0 makes the height
            // infinite, which fails these checks, so the frame stays where it was.
            if (this.cropFrame.left < this.imgRect.left || this.cropFrame.right > this.imgRect.right || this.cropFrame.top < this.imgRect.top || this.cropFrame.bottom > this.imgRect.bottom || this.cropFrame.width() < this.handleWidth.toFloat() || this.cropFrame.height() < this.handleWidth.toFloat()) {
                this.cropFrame.set(previousCropRect)
            }
        }
        invalidate()
    }

    private fun moveCrop(xOffset: Float, yOffset: Float) {
        previousCropRect.set(this.cropFrame)
        RectHelper.moveRect(rectHelper, this.cropFrame, xOffset, yOffset)
        // The frame is first shifted by the finger's delta, then pushed back inside the image one
        // side at a time, keeping its size: if its left edge ends at -12 with the image starting
        // at 0, leftOffset is 12 and the frame moves 12 to the right.
        val leftOffset = this.imgRect.left - this.cropFrame.left
        if (leftOffset > 0.0f) {
            RectHelper.moveRect(rectHelper, this.cropFrame, leftOffset, 0.0f)
        }
        val rightOffset = this.imgRect.right - this.cropFrame.right
        if (rightOffset < 0.0f) {
            RectHelper.moveRect(rectHelper, this.cropFrame, rightOffset, 0.0f)
        }
        val topOffset = this.imgRect.top - this.cropFrame.top
        if (topOffset > 0.0f) {
            RectHelper.moveRect(rectHelper, this.cropFrame, 0.0f, topOffset)
        }
        val bottomOffset = this.imgRect.bottom - this.cropFrame.bottom
        if (bottomOffset < 0.0f) {
            RectHelper.moveRect(rectHelper, this.cropFrame, 0.0f, bottomOffset)
        }
        invalidate()
    }

    private fun clampCropRect() {
        // A result that is too narrow or too short first has that axis restored from the snapshot:
        // left 100 and right 130 give a width of 30, below 40, so both sides revert.
        if (this.cropFrame.width() < this.handleWidth.toFloat()) {
            this.cropFrame.left = this.previousCropRect.left
            this.cropFrame.right = this.previousCropRect.right
        }
        if (this.cropFrame.height() < this.handleWidth.toFloat()) {
            this.cropFrame.top = this.previousCropRect.top
            this.cropFrame.bottom = this.previousCropRect.bottom
        }
        // Edges past the image are trimmed rather than shifted, so the frame can shrink here.
        if (this.cropFrame.left < this.imgRect.left) {
            this.cropFrame.left = this.imgRect.left
        }
        if (this.cropFrame.right > this.imgRect.right) {
            this.cropFrame.right = this.imgRect.right
        }
        if (this.cropFrame.top < this.imgRect.top) {
            this.cropFrame.top = this.imgRect.top
        }
        if (this.cropFrame.bottom > this.imgRect.bottom) {
            this.cropFrame.bottom = this.imgRect.bottom
        }
    }

    public override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val viewWidth = this.getWidth()
        val viewHeight = this.getHeight()
        if (viewWidth > 0 && viewHeight > 0) {
            val handleWidth = handleWidth.toFloat()
            // Each handle reaches handleWidth into the frame and handleOffset outside it; the
            // top-left one spans from left-5 to left+40 horizontally.
            this.topLeftHandle.set(
                this.cropFrame.left - this.handleOffset,
                this.cropFrame.top - this.handleOffset,
                this.cropFrame.left + handleWidth,
                this.cropFrame.top + handleWidth)
            this.topRightHandle.set(
                this.cropFrame.right - handleWidth,
                this.cropFrame.top - this.handleOffset,
                this.cropFrame.right + this.handleOffset,
                this.cropFrame.top + handleWidth)
            this.bottomLeftHandle.set(
                this.cropFrame.left - this.handleOffset,
                this.cropFrame.bottom - handleWidth,
                this.cropFrame.left + handleWidth,
                this.cropFrame.bottom + this.handleOffset)
            this.bottomRightHandle.set(
                this.cropFrame.right - handleWidth,
                this.cropFrame.bottom - handleWidth,
                this.cropFrame.right + this.handleOffset,
                this.cropFrame.bottom + this.handleOffset)
            canvas.drawBitmap(this.cornerTopLeftBitmap, this.bmpRect, this.topLeftHandle, null)
            canvas.drawBitmap(this.cornerTopRightBitmap, this.bmpRect, this.topRightHandle, null)
            canvas.drawBitmap(this.cornerBottomLeftBitmap, this.bmpRect, this.bottomLeftHandle, null)
            canvas.drawBitmap(this.cornerBottomRightBitmap, this.bmpRect, this.bottomRightHandle, null)
            // The four masks tile the view around the frame without overlapping: top and bottom
            // span the full width, while left and right cover only the frame's height.
            val viewWidthF = viewWidth.toFloat()
            this.maskTop.set(0.0f, 0.0f, viewWidthF, this.cropFrame.top)
            this.maskLeft.set(0.0f, this.cropFrame.top, this.cropFrame.left, this.cropFrame.bottom)
            this.maskRight.set(this.cropFrame.right, this.cropFrame.top, viewWidthF, this.cropFrame.bottom)
            this.maskBottom.set(0.0f, this.cropFrame.bottom, viewWidthF, viewHeight.toFloat())
            canvas.drawRect(this.maskTop, this.maskPaint)
            canvas.drawRect(this.maskLeft, this.maskPaint)
            canvas.drawRect(this.maskRight, this.maskPaint)
            canvas.drawRect(this.maskBottom, this.maskPaint)
            canvas.drawRect(this.cropFrame, this.cropFillPaint)
        }
    }

    /**
     * Returns the live frame object, so any change the caller makes to it changes the view's
     * frame.
     */
    fun getCropRect(): RectF {
        return cropFrame
    }

    fun getIsOperation(): Boolean? {
        return operable
    }

    /**
     * A negative result means free-form resizing.
     */
    fun getRatio(): Float {
        return cropRatio
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    @SuppressLint("ClickableViewAccessibility")
    public override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled, the view reports the touch as unhandled, so the gesture goes to other
        // views.
        if (!operable) {
            return operable
        }
        // Default View handling runs first; its result is replaced with true only when the down
        // event hits a handle or the frame.
        var result = super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Handles are checked before the frame interior because their inner parts lie
                // inside the frame.
                val hitTestResult = hitTestHandle(x, y)
                if (hitTestResult > 0) {
                    this.currentActiveHandle = hitTestResult
                    this.mode = MODE_SCALE
                    result = true
                } else if (cropFrame.contains(x, y)) {
                    this.mode = MODE_DRAG
                    result = true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                this.mode = MODE_NONE
                // Each finished or cancelled gesture reports an event through UMPostUtils with the
                // application context.
                UMPostUtils.onEvent(Utils.getApp(), "kxcts")
            }

            // The resize path records the position and returns early; dragCorner uses absolute
            // finger coordinates, not deltas.
            MotionEvent.ACTION_MOVE -> if (this.mode == MODE_SCALE) {
                this.dragCorner(x, y)
                this.lastX = x
                this.lastY = y
                return result
            } else if (this.mode == MODE_DRAG) {
                // A drag moves by the distance since the previous event, which is why lastX and
                // lastY are updated after every event, including the down event.
                this.moveCrop(x - this.lastX, y - this.lastY)
            }
        }
        this.lastX = x
        this.lastY = y
        return result
    }

    fun setCropRect(rect: RectF) {
        this.cropFrame.set(rect)
        // Scaling by 1.0 leaves the size unchanged, since (w*1 - w)/2 is 0 for any width; the
        // given frame is not checked against the image bounds.
        RectHelper.scaleRect(rectHelper, this.cropFrame, 1.0F)
        invalidate()
    }

    /**
     * Call this before enabling touch, since dragCorner, clampCropRect and moveCrop all bound the
     * frame by this rectangle, which starts empty at the origin.
     */
    fun setImageRect(imgRect: RectF) {
        this.imgRect.set(imgRect)
    }

    fun setIsOperation(operable: Boolean) {
        this.operable = operable
    }

    /**
     * Takes effect on the next corner drag; the current frame is not reshaped here.
     */
    fun setRatio(ratio: Float) {
        this.cropRatio = ratio
    }

    private class RectHelper {
        private fun scaleRectEvenly(rect: RectF, factor: Float) {
            this.scaleRectAxes(rect, factor, factor)
        }

        private fun scaleRectAxes(rect: RectF, xFactor: Float, yFactor: Float) {
            val width = rect.width()
            val height = rect.height()
            // Each side moves out by half the growth: a width of 100 scaled by 1.2 gives 10, so
            // left moves 10 outward and right moves 10 outward.
            val horizontalDelta = (width * xFactor - width) / 2.0f
            val verticalDelta = (height * yFactor - height) / 2.0f
            rect.left -= horizontalDelta
            rect.top -= verticalDelta
            rect.right += horizontalDelta
            rect.bottom += verticalDelta
        }

        private fun shiftRect(rect: RectF, xOffset: Float, yOffset: Float) {
            rect.left += xOffset
            rect.right += xOffset
            rect.top += yOffset
            rect.bottom += yOffset
        }

        companion object {
            fun scaleRect(helper: RectHelper, rect: RectF, factor: Float) {
                helper.scaleRectEvenly(rect, factor)
            }

            fun moveRect(helper: RectHelper, rect: RectF, xOffset: Float, yOffset: Float) {
                helper.shiftRect(rect, xOffset, yOffset)
            }
        }
    }

    companion object {
        /**
         * Touch modes: NONE between gestures, DRAG while moving the whole frame, SCALE while
         * dragging a corner.
         */
        private const val MODE_NONE = 1
        private const val MODE_DRAG = 2
        private const val MODE_SCALE = 3
    }
}
