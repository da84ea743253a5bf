/*
 * Bundles three callback interfaces in one class: callbackId picks the activity-result branch, and
 * owner is cast to what each callback needs. Results and the confirm dialog treat it as
 * GroupActivity, while pull-to-refresh treats it as GroupWallFragment. An owner of the other type
 * throws ClassCastException in that callback.
 */
package com.fensalix.app.groups.groupDetails

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fensalix.app.dialogs.FensalixConfirmDialog
import com.fensalix.app.groups.data.Group

class GroupResultCallbacks(private val callbackId: Int, private val owner: Any):
    FensalixConfirmDialog.ConfirmDialogListener,
    ActivityResultCallback<ActivityResult>,
    SwipeRefreshLayout.OnRefreshListener
{

    override fun onActivityResult(result: ActivityResult) {
        when(callbackId) {

            0 -> {
                GroupActivity.run {
                    if (result.resultCode == Activity.RESULT_OK) {
                        // Only RESULT_OK together with a Group under extra_group replaces
                        // groupData with Loaded; any other result leaves the screen as it is.
                        result.data?.extras?.getParcelable<Group>("extra_group")?.let {
                            (owner as GroupActivity).viewModel.groupData.value = GroupViewModel.GroupLoadStatus.Loaded(it)
                        }
                    }
                }

            }

            1 -> {
                GroupActivity.run {
                    // First requests fresh details for the current group id, if one is loaded, and
                    // then sets Loaded at once from the returned Group when the result carries
                    // one.
                    if (result.resultCode == Activity.RESULT_OK) {
                        (owner as GroupActivity).viewModel.group?.id?.let { (owner as GroupActivity).viewModel.getGroupDetails(it) }
                        result.data?.extras?.getParcelable<Group>("extra_group")?.let {
                            (owner as GroupActivity).viewModel.groupData.value = GroupViewModel.GroupLoadStatus.Loaded(it)
                        }
                    }
                }
            }

            else -> GroupActivity.run {
                // Any other id only reloads details, and only on RESULT_OK with a group already
                // loaded.
                if (result.resultCode == Activity.RESULT_OK) {
                    (owner as GroupActivity).viewModel.group?.id?.let { (owner as GroupActivity).viewModel.getGroupDetails(it) }
                }
            }
        }

    }

    override fun onResult(result: Boolean) {
        GroupActivity.run {
            // Only a confirmed dialog (true) leaves the group; false does nothing.
            if (result)
                (owner as GroupActivity).viewModel.leaveGroup(false)
        }
    }

    override fun onRefresh() {
        (owner as GroupWallFragment).wallViewModel.loadFeedItems()
    }
}
