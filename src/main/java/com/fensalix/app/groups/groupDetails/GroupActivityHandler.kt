/*
 * Acts as an (Any?) -> Unit callback whose caseId, fixed at construction, decides what type the
 * argument must be and what follows. A Boolean shows or hides the menu badge, a SeeMoreMention
 * opens that user's profile, and a View opens the shout editor or the owner's profile. The casts
 * are unchecked, so an argument of the wrong type for the chosen case throws ClassCastException.
 */
package com.fensalix.app.groups.groupDetails

import android.content.Intent
import android.view.View
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.utils.SeeMoreMention

class GroupActivityHandler(private val activity: GroupActivity, private val caseId: Int): (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        when(caseId) {

            0 ->
                GroupActivity
                    .run {
                        // true shows the badge; false makes it INVISIBLE, which keeps its space in
                        // the layout instead of collapsing it.
                        if (p1 as Boolean) {
                            activity.menuBadge.visibility = View.VISIBLE
                        } else {
                            activity.menuBadge.visibility = View.INVISIBLE
                        }
                    }
            1 ->
                GroupActivity
                    .run {
                        (p1 as SeeMoreMention?)?.userId.let { userId ->
                            if (activity.viewModel.group != null) {
                                // The profile opens only once the group has loaded, with the
                                // mention's userId under arg_user_id.
                                val intent: Intent = Intent(activity, ProfileActivity::class.java).apply {
                                    putExtra("arg_user_id", userId)
                                }

                                activity.startActivity(intent)
                            }
                        }
                    }

            // The View is only cast, never used; the editor opens only for roles with
            // canPostShout.
            2 ->
                GroupActivity
                    .run {
                        (p1 as View).run { if (activity.viewModel.role.canPostShout()) activity.openGroupShoutEditor() }

                    }

            3 ->
                GroupActivity
                    .run { (p1 as View).run { activity.openOwnerProfile() } }

            else ->
                GroupActivity
                    .run {
                        (p1 as SeeMoreMention?)?.userId.let { userId ->
                            if (activity.viewModel.group != null) {
                                val intent: Intent = Intent(activity, ProfileActivity::class.java).apply {
                                    putExtra("arg_user_id", userId)
                                }
                                activity.startActivity(intent)
                            }
                        }
                    }
        }
    }
}
