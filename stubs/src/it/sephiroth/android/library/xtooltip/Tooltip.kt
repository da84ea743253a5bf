// Stands in for the sephiroth tooltip (it.sephiroth.android.library.xtooltip, not served): a text
// bubble in a popup next to its anchor view, closed by a touch as its ClosePolicy says or after its
// timeout.
package it.sephiroth.android.library.xtooltip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity as ViewGravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class Tooltip(private val context: Context, private val builder: Builder) {
    enum class Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    private var popup: PopupWindow? = null
    private var onHidden: ((Tooltip) -> Unit)? = null
    private val handler = Handler(Looper.getMainLooper())

    fun doOnHidden(func: (Tooltip) -> Unit): Tooltip = apply { onHidden = func }

    @SuppressLint("ClickableViewAccessibility")
    fun show(parent: View, gravity: Gravity = Gravity.TOP, fitToScreen: Boolean = false) {
        if (popup != null) return
        val text = if (builder.style != 0) TextView(context, null, 0, builder.style) else TextView(context)
        text.text = builder.text
        text.setBackgroundColor(Color.DKGRAY)
        text.setTextColor(Color.WHITE)
        text.setPadding(24, 16, 24, 16)
        if (builder.maxWidth > 0) text.maxWidth = builder.maxWidth
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val window = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.isOutsideTouchable = builder.closePolicy.outside
        window.setTouchInterceptor { _, event ->
            val inside = event.action != MotionEvent.ACTION_OUTSIDE
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_OUTSIDE) {
                if ((inside && builder.closePolicy.inside) || (!inside && builder.closePolicy.outside)) dismiss()
                builder.closePolicy.consume
            } else false
        }
        window.setOnDismissListener { popup = null; handler.removeCallbacksAndMessages(null); onHidden?.invoke(this) }
        popup = window
        val anchor = builder.anchorView
        val location = IntArray(2)
        anchor?.getLocationOnScreen(location)
        val x = location[0] + builder.anchorPoint.x + (anchor?.width ?: 0) / 2 - text.measuredWidth / 2
        val y = location[1] + builder.anchorPoint.y + when (gravity) {
            Gravity.BOTTOM -> anchor?.height ?: 0
            Gravity.TOP -> -text.measuredHeight
            else -> ((anchor?.height ?: 0) - text.measuredHeight) / 2
        }
        window.showAtLocation(parent, ViewGravity.NO_GRAVITY, if (fitToScreen) x.coerceAtLeast(0) else x, y)
        if (builder.timeout > 0) handler.postDelayed({ dismiss() }, builder.timeout)
    }

    fun dismiss() {
        popup?.dismiss()
    }

    class Builder(private val context: Context) {
        internal var anchorView: View? = null
        internal var anchorPoint = Point(0, 0)
        internal var closePolicy = ClosePolicy.Builder().inside(true).outside(true).build()
        internal var text: CharSequence? = null
        internal var style = 0
        internal var maxWidth = 0
        internal var timeout = 0L

        /**
         * The follow argument is ignored in this stub, so the tooltip stays where it was first
         * shown, unlike the library, which can move it along with its anchor.
         */
        fun anchor(view: View, xoff: Int = 0, yoff: Int = 0, follow: Boolean = false) = apply {
            anchorView = view
            anchorPoint = Point(xoff, yoff)
        }
        fun closePolicy(policy: ClosePolicy) = apply { closePolicy = policy }
        /**
         * This stub ignores the value, unlike the library, which waits that long before touches
         * can close the tooltip.
         */
        fun activateDelay(value: Long) = this
        fun maxWidth(value: Int) = apply { maxWidth = value }
        fun style(styleId: Int) = apply { style = styleId }
        fun text(value: CharSequence) = apply { text = value }
        fun timeout(value: Long) = apply { timeout = value }
        /**
         * This stub ignores the value and never draws an arrow, unlike the library, which shows
         * one when true.
         */
        fun arrow(value: Boolean) = this
        fun create() = Tooltip(context, this)
    }
}
