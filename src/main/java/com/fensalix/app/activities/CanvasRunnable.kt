package com.fensalix.app.activities

import android.view.View

import com.fensalix.app.R

/**
 * Runnable for CanvasObletixActivity, dispatching on type:
 * 0 = hide splash screen
 * 1 = show coach mark, hide it again after a delay
 * 2 = hide coach mark
 * 3 = show tooltip
 * otherwise check auto save state
 */
class CanvasRunnable(
    private val activity: CanvasObletixActivity,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                activity.splashScreenContainer.visibility = View.GONE
            }
            1 -> {
                activity.containerCoachMark.visibility = View.VISIBLE
                // The coach mark hides itself 4 seconds after appearing, by posting type 2 on the
                // same view.
                activity.containerCoachMark.postDelayed(
                    CanvasRunnable(activity, 2),
                    4000L
                )
            }
            2 -> {
                activity.containerCoachMark.visibility = View.GONE
            }
            3 -> {
                // get the tooltip message
                val message = activity.getString(R.string.canvas_tooltip)
                activity.showTooltip(message)
            }
            else -> {
                // Any type outside 0 to 3 runs the auto save check.
                activity.checkAutoSaveState()
            }
        }
    }

}
