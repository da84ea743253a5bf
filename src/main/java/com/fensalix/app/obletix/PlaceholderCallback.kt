/*
 * Implements Function0 so a fragment and mode can be passed wherever a no-argument lambda is
 * expected; invoke checks mode each time it runs.
 */
package com.fensalix.app.obletix

import com.fensalix.app.utils.trackEventNoParams

/** Mode 0 finishes the activity; any other mode opens the stickers drawer. */
class PlaceholderCallback(
    private val fragment: PlaceholderObletixFragment,
    private val mode: Int
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when (mode) {
            0 -> {
                // Does nothing when the fragment has no activity, such as when it is not attached.
                val activity = fragment.activity ?: return
                activity.finish()
            }
            else -> {
                trackEventNoParams("stickers_drawer_opened")
                val obletixHostFragment = fragment.findHostFragment()
                // The event above is logged even when this returns early.
                if (obletixHostFragment == null) return
                obletixHostFragment.toggleStickersDrawer(obletixHostFragment.binding.root)
            }
        }
    }
}
