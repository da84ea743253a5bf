package com.fensalix.app.itemDrawer

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Swallows touches while the list is laying out or has adapter updates pending, so a tap never
 * lands on a row whose position is about to change.
 */
class ItemsListTouchSafetyListener : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean =
        rv.isComputingLayout || rv.hasPendingAdapterUpdates()
}
