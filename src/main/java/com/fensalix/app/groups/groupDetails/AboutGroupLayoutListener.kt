/*
 * Keeps the group screen's constraint layout exactly as tall as the visible part of the about
 * section, recomputing the target on every global layout pass from the view model's about state
 * and the role.
 */
package com.fensalix.app.groups.groupDetails

import android.view.ViewTreeObserver

class AboutGroupLayoutListener(
    val activity: GroupActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (val aboutGroupState = activity.viewModel.aboutGroupState.value) {
            is AboutGroupState.Collapsed -> {
                val newHeight = activity.aboutGroupText.run { top + height }
                // Layout params are only reassigned when the bottom edge differs, because
                // assigning them requests another layout, which would fire this listener again
                // without end.
                if (activity.constraintLayout.bottom != newHeight) {
                    activity.constraintLayout.layoutParams.run {
                        height = newHeight
                        activity.constraintLayout.layoutParams = this
                    }
                }
            }
            is AboutGroupState.Expanded -> {
                // Expanded ends at the member list when the role shows members, otherwise at the
                // description's bottom.
                val newHeight =
                    if (activity.viewModel.role.showMembers()) activity.rvGroupMembers.run {
                        top + height
                    } else activity.txtGroupDescription.run { top + height }
                if (activity.constraintLayout.bottom != newHeight) {
                    activity.constraintLayout.layoutParams.run {
                        height = newHeight
                        activity.constraintLayout.layoutParams = this
                    }
                }
            }
            null -> {
                // no need to handle
            }
        }
    }
}
