// Stands in for SwipeRevealLayout (com.chauthai.swipereveallayout, not served): a row whose last
// child (the main view) slides left under a horizontal drag to reveal the first child (the actions
// behind it); released past half of that width it opens, else it closes.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    internal var onOpened: ((SwipeRevealLayout) -> Unit)? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var startOffset = 0f
    private var dragging = false

    var isOpened = false
        private set

    private val mainView: View? get() = if (childCount > 1) getChildAt(childCount - 1) else null
    private val revealWidth: Float get() = if (childCount > 1) getChildAt(0).width.toFloat() else 0f

    fun open(animation: Boolean) = settle(true, animation)

    fun close(animation: Boolean) = settle(false, animation)

    private fun settle(open: Boolean, animation: Boolean) {
        val main = mainView ?: return
        val to = if (open) -revealWidth else 0f
        if (animation) main.animate().translationX(to).setDuration(200L).start() else main.translationX = to
        if (open && !isOpened) onOpened?.invoke(this)
        isOpened = open
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                startOffset = mainView?.translationX ?: 0f
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val main = mainView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_MOVE -> main.translationX = (startOffset + event.x - downX).coerceIn(-revealWidth, 0f)
            // Opens or closes on position alone, past half the hidden width, while the library's
            // layout also settles a release by its fling velocity.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> settle(main.translationX < -revealWidth / 2, true)
        }
        return true
    }
}
