/*
 * Runs the about-group expand/collapse animation on each frame. The animated Float rotates the
 * arrow, sets the alpha of the about views, and, while the state's animate flag is set, moves the
 * container's height from the header toward the bottom of the expanded content.
 */
package com.fensalix.app.groups.groupDetails

import android.animation.ValueAnimator

class GroupAboutAnimationListener(val activity: GroupActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // The rotation scales with the value, so a value of 0.5 gives -90 degrees.
        activity.aboutGroupArrow.rotation = -180 * value
        activity.txtCategoryName.alpha = value
        activity.btnSeeAll.alpha = value
        activity.rvGroupMembers.alpha = value
        activity.txtGroupDescription.alpha = value
        activity.viewModel.aboutGroupState.value?.let {
            if(it.animate){
                val start = activity.aboutGroupText.bottom
                val bottom = if (activity.viewModel.role.canSeeMembers()) {
                    activity.rvGroupMembers.bottom
                } else {
                    activity.txtGroupDescription.bottom
                }

                // The height moves from aboutGroupText.bottom toward the members list if the role
                // can see members, or else toward the description. For example, start 200, bottom
                // 600 and value 0.25 give a height of 300.
                val result = bottom - start
                val layoutParams = activity.constraintLayout.layoutParams
                layoutParams.height = (start + result * value).toInt()
                activity.constraintLayout.layoutParams = layoutParams

            }
        }


    }
}
