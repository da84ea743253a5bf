/*
 * Reacts to every global layout pass of a view tree in one of two modes, chosen by type. In mode 0
 * it keeps a PostActivity scrolled to the bottom and, once only, sizes its containers to the
 * content area. Otherwise it collapses MainActivity's tab bar while the gap between the root view
 * and the target view exceeds Utils.getPx(200f), and restores the tab bar when the gap shrinks.
 */
package com.fensalix.app.activities

import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import com.fensalix.app.R
import com.fensalix.app.main.MainActivity
import com.fensalix.app.utils.Utils

import kotlin.jvm.internal.Ref

/**
 * Global layout listener.
 *
 * type 0: target is a PostActivity, extra a Ref.BooleanRef
 * otherwise: target is a View, extra a MainActivity
 */
class GlobalLayoutHandler(
    private val target: KeyEvent.Callback,
    private val extra: Any,
    private val type: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                target as PostActivity
                val entered = extra as Ref.BooleanRef

                // scroll to the bottom
                target.scrollView.post(
                    ActivityRunnable(
                        3,
                        target
                    )
                )

                // adjust height
                if (!entered.element) {
                    // The BooleanRef is shared with whoever built the handler, so the one-time
                    // height adjustment stays done across later layout passes.
                    val content = target
                        .window
                        .findViewById<View>(android.R.id.content)

                    target.relativeContainer.layoutParams.height = content.height
                    target.postContainer.layoutParams.height = content.height
                    entered.element = true
                }
            }
            else -> {
                target as View
                extra as MainActivity

                val rootView = target.rootView
                // Example: a root height of 2340 and a target height of 1400 give a gap of 940.
                // Above the threshold the tab bar is collapsed to 0; below it the bar gets the
                // width_height_48 dimension.
                val heightDiff = rootView.height - (target.height)

                // collapse the bottom navigation while the keyboard is visible
                if (heightDiff > Utils.getPx(200f)) {
                    val params = extra.tabBar.layoutParams as RelativeLayout.LayoutParams
                    // Layout params are reassigned only when the height actually changes, because
                    // setting them requests a new layout, which would call this listener again on
                    // every pass.
                    if (params.height != 0) {
                        params.height = 0
                        extra.tabBar.layoutParams = params
                    }
                } else {
                    val params = extra.tabBar.layoutParams as RelativeLayout.LayoutParams
                    val height = extra.resources.getDimension(R.dimen.width_height_48)
                    // getDimension returns a float, which is truncated with toInt before it is
                    // compared with the int height.
                    if (params.height != height.toInt()) {
                        params.height = height.toInt()
                        extra.tabBar.layoutParams = params
                    }
                }
            }
        }
    }

}
