// Stands in for CrystalRangeSeekbar (com.crystal.crystalrangeseekbar, not served): a track with two
// thumbs between a minimum and a maximum; dragging the nearer thumb changes the selected range and
// tells the listener.
package com.crystal.crystalrangeseekbar.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Reads none of its XML attributes, so the range, start values and colours come only from the
 * setters and apply, while the library's bar also takes these from layout attributes.
 */
class CrystalRangeSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val thumbRadius = 12f * resources.displayMetrics.density
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = thumbRadius / 3 }
    private val range = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY; strokeWidth = thumbRadius / 3 }
    private var listener: OnRangeSeekbarChangeListener? = null
    private var minValue = 0f
    private var maxValue = 100f
    private var minStart = 0f
    private var maxStart = 100f
    private var selectedMin = 0f
    private var selectedMax = 100f
    private var draggingMin = true

    fun setOnRangeSeekbarChangeListener(listener: OnRangeSeekbarChangeListener) {
        this.listener = listener
        notifyChange()
    }

    /**
     * These setters return nothing, while the library's return the bar so calls can be chained
     * before apply.
     */
    fun setMinValue(value: Float) { minValue = value }
    fun setMaxValue(value: Float) { maxValue = value }
    fun setMinStartValue(value: Float) { minStart = value }
    fun setMaxStartValue(value: Float) { maxStart = value }

    /** Takes the values set, selecting the start values within the range. */
    fun apply() {
        selectedMin = minStart.coerceIn(minValue, maxValue)
        selectedMax = maxStart.coerceIn(selectedMin, maxValue)
        notifyChange()
    }

    fun getSelectedMinValue(): Number = selectedMin.roundToInt()
    fun getSelectedMaxValue(): Number = selectedMax.roundToInt()

    private fun notifyChange() {
        listener?.valueChanged(getSelectedMinValue(), getSelectedMaxValue())
        invalidate()
    }

    private fun xOf(value: Float): Float {
        val span = if (maxValue > minValue) (value - minValue) / (maxValue - minValue) else 0f
        return thumbRadius + span * (width - 2 * thumbRadius)
    }

    private fun valueAt(x: Float): Float {
        val span = ((x - thumbRadius) / (width - 2 * thumbRadius)).coerceIn(0f, 1f)
        return minValue + span * (maxValue - minValue)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (thumbRadius * 2).toInt() + paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(thumbRadius, y, width - thumbRadius, y, track)
        canvas.drawLine(xOf(selectedMin), y, xOf(selectedMax), y, range)
        canvas.drawCircle(xOf(selectedMin), y, thumbRadius, range)
        canvas.drawCircle(xOf(selectedMax), y, thumbRadius, range)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            draggingMin = abs(event.x - xOf(selectedMin)) < abs(event.x - xOf(selectedMax)) ||
                (selectedMin == selectedMax && event.x < xOf(selectedMin))
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        val value = valueAt(event.x)
        if (draggingMin) selectedMin = value.coerceAtMost(selectedMax) else selectedMax = value.coerceAtLeast(selectedMin)
        notifyChange()
        return true
    }
}
