/*
 * Adds a padding dimension to a view's horizontal margins once, on the first global layout pass
 * where the view has a nonzero measured size, then stops listening.
 */
package com.fensalix.app.itemcollections

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensalix.app.R

class AfterMeasuredGlobalLayoutListener(private val view: View) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Removed before the margins change, so later layout passes cannot add the dimension
            // again. With a 32px dimension and an 8px leftMargin, every side becomes 40px.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val lp = view.layoutParams
            if (lp is ConstraintLayout.LayoutParams) {
                // The widened left margin is applied to every horizontal side
                val margin = view.resources.getDimension(R.dimen.js_double_padding).toInt() + lp.leftMargin
                lp.leftMargin = margin
                lp.rightMargin = margin
                lp.marginEnd = margin
                lp.marginStart = margin
                view.layoutParams = lp
            }
        }
    }
}
