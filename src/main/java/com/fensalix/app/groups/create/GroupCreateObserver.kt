/*
 * Turns each LiveData value of GroupCreateEditActivity into screen changes, and the constructor's
 * type fixes which value shape one observer instance expects. onChanged casts values without
 * checking, so pairing an observer with the wrong LiveData throws ClassCastException on the first
 * emission. The branches read and write the activity's views and its view model. The tag branch
 * reposts selectedTags, and that later emission reaches the counter branch. Both the
 * name-availability branch and the counter branch end by asking the activity to refresh its create
 * button.
 */
package com.fensalix.app.groups.create

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.fensalix.app.R
import com.fensalix.app.challenges.create.CreateClickListener
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.groupDetails.GroupActivity
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar

/**
 * Observes the LiveData of [GroupCreateEditActivity]; [type] selects which value is expected.
 */
class GroupCreateObserver(private val activity: GroupCreateEditActivity, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // Type 0 carries a string resource id, which a short snackbar anchored on the tag
                // group shows.
                val messageRes = t as Int
                Snackbar.make(
                    activity.tagGroup,
                    activity.tagGroup.resources.getText(messageRes),
                    Snackbar.LENGTH_SHORT
                ).show()
            }

            1 -> {
                // A null value shows nothing. The snackbar offers an action only when actionRes is
                // set, and the action click goes to CreateClickListener along with the whole
                // RetrySnackBar.
                val retrySnackBar = t as RetrySnackBar?
                if (retrySnackBar != null) {
                    val actionRes = retrySnackBar.actionRes
                    val snackBar = Snackbar.make(
                        activity.contentLayout,
                        activity.contentLayout.resources.getText(retrySnackBar.messageRes),
                        Snackbar.LENGTH_LONG
                    )
                    if (actionRes != null) {
                        snackBar.setAction(actionRes, CreateClickListener(13, retrySnackBar))
                        snackBar.setActionTextColor(activity.getColor(R.color.white))
                    }
                    val view = snackBar.view
                    val tv = view.findViewById<TextView>(R.id.snackbar_text)
                    tv.setTextColor(Color.WHITE)
                    snackBar.show()
                }
            }

            2 -> {
                when (val status = t as GroupCreateViewModel.CreateGroupStatus) {
                    is GroupCreateViewModel.CreateGroupStatus.Success -> {
                        val group = status.group

                        // Only a success that carries a group with an id is acted on; any other
                        // success closes the screen with no result set.
                        if (group != null && group.id != null) {
                            activity.loadingView.visibility = View.GONE
                            // No group to configure means create mode: this screen closes and the
                            // new group's page opens with its id and whether it was just created.
                            // Otherwise, in edit mode, the updated group goes back to the caller
                            // as RESULT_OK.
                            if (activity.viewModel.groupToBeConfigured.value == null) {
                                activity.finish()
                                val groupId = group.id
                                val intent = Intent(
                                    activity,
                                    GroupActivity::class.java
                                )
                                intent.putExtra("group_id", groupId)
                                intent.putExtra("extra_was_just_created", status.created)
                                activity.startActivity(intent)
                            } else {
                                Toast.makeText(activity, activity.getString(R.string.group_updated), Toast.LENGTH_SHORT).show()
                                val data = Intent()
                                data.putExtra("extra_group", group)
                                activity.setResult(Activity.RESULT_OK, data)
                                activity.finish()
                            }
                        } else {
                            activity.finish()
                        }
                    }

                    is GroupCreateViewModel.CreateGroupStatus.Error -> {
                        Snackbar.make(
                            activity.contentLayout,
                            activity.contentLayout.resources.getText(R.string.something_went_wrong),
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                        // An error keeps the form on screen and hides the loading view.
                        activity.loadingView.visibility = View.GONE
                    }

                    is GroupCreateViewModel.CreateGroupStatus.Loading -> {
                        activity.loadingView.visibility = View.VISIBLE
                    }
                }
            }

            3 -> {
                val status = t as GroupCreateViewModel.NameAvailabilityStatus
                // Results are dropped when the field no longer holds the name that was checked, so
                // a late reply for older text cannot set or clear the error. Unknown is treated
                // like Available and clears the error.
                if (status.groupName == activity.etGroupName.text?.toString()) {
                    when (status) {
                        is GroupCreateViewModel.NameAvailabilityStatus.Available, is GroupCreateViewModel.NameAvailabilityStatus.Unknown -> activity.tilGroupName.error =
                            null
                        is GroupCreateViewModel.NameAvailabilityStatus.NotAvailable -> activity.tilGroupName.error =
                            activity.getString(R.string.group_manage_fragment_group_name_not_available_error)
                    }
                    activity.updateCreateButtonState()
                }
            }

            4 -> {
                val tags = t as List<String>
                // In create mode every suggested tag becomes a chip not marked as user-added. In
                // edit mode the group's own tags are appended to the current tag list as
                // user-added and shown first, then the suggestions the group lacks. For example,
                // group tags [a] with suggestions [a, b] give chips a (true) and b (false) and add
                // GroupTag(a, true) to the list.
                if (activity.viewModel.groupToBeConfigured.value == null) {
                    for (tag in tags) {
                        activity.addTagChip(tag, false)
                    }
                } else {
                    val addedTags: MutableList<GroupTag> = if (activity.viewModel.tagsListLiveData.value != null) activity.viewModel.tagsListLiveData.value!!.toMutableList() else mutableListOf()
                    for (tag in activity.viewModel.groupToBeConfigured.value!!.tags) {
                        addedTags.add(GroupTag(tag, true))
                        activity.addTagChip(tag, true)
                    }
                    for (tag in tags) {
                        if (!activity.viewModel.groupToBeConfigured.value!!.tags.contains(tag))
                            activity.addTagChip(tag, false)
                    }
                    // postValue applies on the main thread later, so the selected-tags counter and
                    // the tag list update only after this call returns.
                    activity.viewModel.selectedTags.postValue(activity.viewModel.groupToBeConfigured.value?.tags)
                    activity.viewModel.tagsListLiveData.postValue(addedTags)
                }
            }

            5 -> {
                val groupTag = t as GroupTag
                // A user-added tag gets a chip; any other tag removes every chip whose text equals
                // it.
                if (groupTag.isUserAdded) activity.addTagChip(groupTag.tag, groupTag.isUserAdded)
                else {
                    for (chip in activity.tagGroup.children)
                        if (chip is Chip && chip.text == groupTag.tag) activity.tagGroup.removeView(chip)
                }
            }

            else -> {
                // The counter shows distinct entries against a limit of 5, so [a, b, a] shows 2/5.
                val selectedTags = t as List<*>
                activity.txtLabelCounterSelectedTags.text = "${selectedTags.distinct().size}/5"
                activity.updateCreateButtonState()
            }
        }
    }
}
