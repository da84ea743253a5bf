/*
 * Waits until the sticker canvas has a real size, then starts loading one public combination. On
 * the first layout pass with a non-zero measured size the listener detaches itself, so the query
 * runs only once. It then runs the combination query in the background and passes activity.model,
 * the measured stickersView width and height, and the value derived from them to
 * CombinationLoadedCallback.
 */
package com.fensalix.app.activities

import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener

import i0.z.t

import kotlinx.android.synthetic.main.activity_obletix.view.stickersView

import shared.app.core.utils.ParseQueries
import shared.app.core.utils.QueryUtils
import shared.app.core.viewmodels.CombinationLoadedCallback

class PublicCombinationLayoutListener(
    private val view: View,
    private val activity: ObletixActivity,
    private val combinationId: String
) : OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Earlier passes with zero size leave the listener attached until a real size arrives.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val targetSize = t.u(
                view.stickersView.width,
                view.stickersView.height
            )

            val model = activity.model
            QueryUtils.prepareQuery(
                ParseQueries.getPublicCombinationQuery(combinationId)
            ).findInBackground(
                CombinationLoadedCallback(
                    model,
                    view.stickersView.width,
                    view.stickersView.height,
                    targetSize
                )
            )
        }
    }

}
