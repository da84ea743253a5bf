/*
 * Reacts to layout changes for four kinds of target, chosen by caseIndex: the chat activity, a
 * RecyclerView, a CarouselLayoutManager and a NavigationBarItemView. The target is cast on each
 * call, so the caseIndex given at construction must match the target's type, or the cast throws.
 * Two branches post a runnable to the view's queue so the work runs after the current layout pass;
 * the others act at once, either switching touch interception or adjusting a badge and layout
 * params.
 */
package com.fensalix.app.chats

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.itemDrawer.RecyclerViewSafetyRunnable
import com.fensalix.app.utils.Utils
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.navigation.NavigationBarItemView
import app.callbacks.SwitchRunnable
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min

class LayoutChangeListener(
    val caseIndex: Int,
    val target: Any
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (caseIndex) {
            0 -> {
                val activity = target as ChatActivity
                // Only a change in the bottom edge triggers the check; keypadHeight is the screen
                // height minus the root view's height, e.g. 2000 - 1200 = 800 px, and a value at
                // least Utils.getPx(200f) turns touch interception on, anything smaller turns it
                // off.
                if (bottom != oldBottom) {
                    val screenHeight = activity.rootView.height
                    val keypadHeight = Utils.getScreenHeightPx(activity) - screenHeight

                    if (keypadHeight >= Utils.getPx(200f)) {
                        activity.recyclerView.setInterceptTouch(true)
                    } else {
                        activity.recyclerView.setInterceptTouch(false)
                    }
                }
            }
            1 -> {
                val recyclerView = target as RecyclerView
                try {
                    // Posting runs RecyclerViewSafetyRunnable after this layout pass; an exception
                    // thrown by post is only logged through Timber.
                    recyclerView.post(RecyclerViewSafetyRunnable(1, recyclerView))
                } catch (e: Exception) {
                    Timber.d(e, "Exception in layout change listener")
                }
            }
            2 -> {
                val carouselLayoutManager = target as CarouselLayoutManager
                // Only a change in width or height posts SwitchRunnable 13; a move that keeps the
                // same size does nothing.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    v!!.post(
                        SwitchRunnable(
                            13,
                            carouselLayoutManager
                        )
                    )
                }

            }
            else -> {
                val navigationBarItemView = target as NavigationBarItemView
                var icon = navigationBarItemView.N
                // Set to 1 when either dimension changes, so the params are assigned back once at
                // the end.
                var i = 0

                val badgeAnchorView = navigationBarItemView.P
                // The badge bounds are reset to the drawing rect only while that view is visible
                // and a badge exists.
                if (badgeAnchorView.visibility == View.VISIBLE) {
                    val badge: BadgeDrawable? = navigationBarItemView.w0
                    if (badge != null) {
                        val anchorRect = Rect()
                        badgeAnchorView.getDrawingRect(anchorRect)
                        badge.bounds = anchorRect
                        badge.j(badgeAnchorView, null)
                    }
                }
                val currWidth: Int
                val currHeight: Int
                val lp = navigationBarItemView.M
                    .layoutParams as FrameLayout.LayoutParams
                // Sizes include the margins, so a view 100 px wide with 8 px margins on each side
                // gives currWidth 116.
                currWidth = (right - left + lp.rightMargin + lp.leftMargin)
                currHeight = (bottom - top + lp.topMargin + lp.bottomMargin)
                if (navigationBarItemView.x0 == 1 && navigationBarItemView.r0 == -2) {
                    val lp2 = icon.layoutParams as FrameLayout.LayoutParams
                    // The width becomes at least currWidth, limited by the smaller of p0 and
                    // measuredWidth - 2 * u0; e.g. currWidth 116, p0 150, measuredWidth 200 and u0
                    // 30 give max(116, min(150, 140)) = 140.
                    if (navigationBarItemView.r0 == -2 && icon.measuredWidth != currWidth) {
                        lp2.width = max(
                                currWidth,
                                min(
                                        navigationBarItemView.p0,
                                        navigationBarItemView.measuredWidth - navigationBarItemView.u0 * 2
                                )
                        )
                        i = 1
                    }
                    // The height only grows: it is raised to currHeight when smaller and never
                    // lowered.
                    if (icon.measuredHeight < currHeight) {
                        lp2.height = currHeight
                        i = 1
                    }
                    if (i != 0) { //  change detected, so layout needs to be updated
                        icon.layoutParams = lp2
                    }
                }

            }
        }
    }
}
