/*
 * Carries out one confirmed action, chosen by the type code given when the listener was built.
 * type 0 deletes a comment in CommentActivity, 1 deletes one in FeedCommentActivity and any other
 * value unblocks a user from BlockedUsersSettingsFragment. The same instance can also serve as an
 * accessibility command that sets a side sheet's state.
 */
package com.fensalix.app.activities

import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand

import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.fragments.BlockedUsersSettingsFragment
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.BlockingUtils
import com.google.android.material.sidesheet.SideSheetBehavior

/**
 * Handles confirm dialog results for deleting comments and unblocking users,
 * and sets the side sheet state for accessibility actions.
 */
internal class ConfirmActionListener(private val index: Int,
                                     private val type: Int,
                                     private val binding: Any) : FensalixConfirmDialog.ConfirmDialogListener, AccessibilityViewCommand {

    /**
     * Nothing happens when actionable is false. binding must be of the class that matches type, or
     * the cast throws.
     */
    override fun onResult(actionable: Boolean) {
        when (type) {
            0 -> {
                val activity = binding as CommentActivity
                if (actionable) {
                    activity.viewModel.deleteComment(index)
                }
            }

            1 -> {
                val activity: FeedCommentActivity = binding as FeedCommentActivity
                if (actionable) {
                    activity.viewModel.deleteComment(index)
                }
            }

            else -> {
                val fragment: BlockedUsersSettingsFragment = binding as BlockedUsersSettingsFragment
                if(actionable){
                    // index is used as a position in the adapter's item list, and the result is
                    // returned to the fragment with that same index.
                    val userItem: UserItem = fragment.adapter.items[index] as UserItem
                    BlockingUtils.unblockUser(userItem.userId).observe(fragment.viewLifecycleOwner) { result ->
                        fragment.onUnblockResult(result, index)
                    }
                }
            }
        }
    }

    /**
     * Here binding must be a SideSheetBehavior and index holds the target state. Returning true
     * marks the action as handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        (binding as SideSheetBehavior<*>).setState(index)
        return true
    }
}
