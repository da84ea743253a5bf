package com.fensalix.app.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The pager inside the combiner's and the canvas's bottom sheets (items, backgrounds). Each page
 * keeps its own scroll position, so only the shown page takes part in the sheet's nested scrolling.
 */
class BottomSheetViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until childCount) {
                    getChildAt(i).isNestedScrollingEnabled = false
                }
                currentPageView()?.isNestedScrollingEnabled = true
                requestLayout()
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) onPageSelected(currentItem)
            }
        })
    }

    private var pageScrollEnabled = true

    /** With scrolling off, swipes don't change the page; setCurrentItem still does. */
    fun setPageScrollEnabled(enabled: Boolean) {
        pageScrollEnabled = enabled
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = pageScrollEnabled && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = pageScrollEnabled && super.onTouchEvent(ev)

    private fun currentPageView() = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { (it.layoutParams as LayoutParams).let { lp -> !lp.isDecor } && it.left == scrollX }
}
