/*
 * Checks whether a touch's raw screen coordinates fall inside the given rectangle, edges included.
 * If they do, it launches challenge creation in the fragment's lifecycle scope and dismisses the
 * fragment's balloon if one exists.
 */
package com.fensalix.app.challenges.feeds

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class OutsideTouchDismisser(
    private val bounds: Rect, private val fragment: ChallengesContainerFragment
) : Function2<View, MotionEvent, Unit> {
    override fun invoke(view: View, event: MotionEvent) {
        if (event.rawX >= bounds.left && event.rawX <= bounds.right && (event.rawY >= bounds.top 
                && event.rawY <= bounds.bottom)) {
            fragment.lifecycleScope.launch { fragment.createChallenge() }
            fragment.balloon?.dismiss()
        }
    }
}
