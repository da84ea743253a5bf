/*
 * Holds deferred actions for the host fragment, and kind chooses the payload type. Kind 0 ends a
 * save by hiding the progress view, removing the sticky SaveUserItemEvent and clearing the handler
 * fields. Kind 1 opens quick add for a layer. Other kinds settle a layer named by a String
 * payload.
 */
package com.fensalix.app.obletix

import android.view.View
import com.fensalix.app.fragments.ObletixOverviewLayerFragment
import com.fensalix.app.fragments.UserItemAdjustFragment
import org.greenrobot.eventbus.EventBus

class HostRunnable(val fragment: ObletixHostFragment, val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val event = payload as UserItemAdjustFragment.SaveUserItemEvent
                // After the view is destroyed nothing is done, so the sticky event and the handler
                // fields stay set.
                if (!fragment.isViewDestroyed()) {
                    fragment.userItemProgressContainer.setVisibility(View.INVISIBLE)
                    EventBus.getDefault().removeStickyEvent(event)
                    fragment.delayedHandler = null
                    fragment.pendingRunnable = null
                }
            }
            1 -> {
                val layerKey = (payload as ObletixOverviewLayerFragment.OnAddMoreClickEvent).layerKey
                fragment.openQuickAdd(layerKey)
            }
            else -> {
                val layer = payload as String
                fragment.updateLayerAfterSettle(0, layer)
            }
        }
    }
}
