/*
 * Handles clicks on the shout screen: action type 0 runs the activity's back handling, and any
 * other type checks the typed shout's length and asks the view model to save it.
 */
package com.fensalix.app.groups.shout

import android.view.View
import com.fensalix.app.utils.Utils

class GroupShoutClickListener(
    private val activity: GroupShoutActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                val shout = activity.messageEditText.text.toString()
                // Shouts longer than 255 characters are not saved
                if (shout.length > 255) {
                    // This return gives the user no message, so a 256-character shout simply does
                    // nothing when save is tapped.
                    return
                }

                // The keyboard is hidden only for a shout that will be saved.
                Utils.hideKeyboard(activity.messageEditText)
                activity.viewModel.saveShout(shout)
            }
        }
    }
}
