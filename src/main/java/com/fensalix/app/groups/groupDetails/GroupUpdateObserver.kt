/*
 * Turns LiveData emissions from the group screen's view model into updates on GroupActivity's
 * views, with eventType, fixed per instance, choosing which kind of value onChanged expects and
 * how it is cast. The load-status branch fills the header, description and shout, then sets
 * visibility from the view model's role and may start an automatic join. The role branch redoes
 * the role-dependent visibility and swaps the join and pending-request buttons. Other branches
 * refresh the member preview, show snackbars or a celebration dialog, or re-enable the join
 * buttons. Both the load and role branches remove the intent's "extra_auto_join" flag before they
 * call joinGroup, so one flag leads to at most one automatic join.
 */
package com.fensalix.app.groups.groupDetails

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.celebrations.CelebrationData
import com.fensalix.app.celebrations.CelebrationDialogFragment
import com.fensalix.app.feed.FeedClickListener
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.RangedClickableSpan
import com.fensalix.app.utils.makeTextViewResizable
import com.fensalix.app.utils.toSeeMoreMention
import com.fensalix.app.widgets.HashtagLinkMovementMethod
import com.google.android.material.snackbar.Snackbar

/**
 * eventType is fixed at construction and picks the branch in onChanged; any value outside 0 to 8
 * is handled as a leave-group response.
 */
class GroupUpdateObserver(
    val activity: GroupActivity,
    val eventType: Int
) : Observer<Any?> {
    /**
     * Each branch casts t to the type it expects; event types 2, 5, 6 and 7 accept null and then
     * do nothing, while the others cast to non-null types.
     */
    override fun onChanged(t: Any?) {
        when (eventType) {
            0 -> {
                val groupStatus = t as GroupViewModel.GroupLoadStatus
                when (groupStatus) {
                    is GroupViewModel.GroupLoadStatus.Loaded -> {
                        val groupData = groupStatus.group
                        // Celebration eligibility is checked on every Loaded emission, before any
                        // view is filled.
                        activity.viewModel.triggerJoiningCelebrationIfQualified(groupData)
                        val dateFormat = activity.dateFormat
                        activity.groupName.text = groupData.name
                        activity.placeholderGroupName.text = groupData.name
                        val owner = groupData.owner
                        val description = groupData.description
                        val shoutDateTime = groupData.shoutedAt
                        val shoutText = groupData.shout
                        val groupCreatedAt = groupData.createdAt
                        activity.groupOwnerName.setBadgeType(owner)
                        // A missing owner falls back to the literal "@creator" for both the owner
                        // label and the about text.
                        val ownerName = owner?.username ?: "@creator"
                        activity.groupOwnerName.setText(ownerName)
                        activity.byLabelGroupMemberCount.text =
                            String.format("%,d", groupData.memberCount)
                        // A null creation date leaves only the label followed by two spaces.
                        val createdDate = groupCreatedAt?.let { dateFormat.format(it) } ?: ""
                        activity.byLabelGroupCreatedAt.text =
                            "${activity.getString(R.string.group_created_on)}  $createdDate"
                        val ownerNameViewName = owner?.username ?: "@creator"
                        // The tag receives the about text built from the same parts; the displayed
                        // text is assigned separately below and may be replaced by the add-shout
                        // prompt.
                        activity.txtShout.tag = activity.buildAboutText(
                            groupData,
                            ownerName = ownerNameViewName,
                            ownerDisplayName = owner?.getName() ?: ""
                            , shoutDate = shoutDateTime?.let { dateFormat.format(it) } ?: ""
                        )
                        // The raw description goes into the tag before makeTextViewResizable works
                        // on the displayed text.
                        activity.txtGroupDescription.tag = description
                        activity.txtGroupDescription.text = description
                        // Limits the description to 4 lines with the see-more label, passing the
                        // group's mentions (null when the group has none) and the activity's span
                        // colours and hashtag handler.
                        makeTextViewResizable(
                            activity.txtGroupDescription,
                            4,
                            activity.getString(R.string.see_more),
                            true,
                            groupData.mentions?.map {
                                it.toSeeMoreMention()
                            },
                            activity::getSpanBackgroundColor,
                            activity::getSpanPressedBackgroundColor,
                            activity::getSpanTextColor,
                            activity::getSpanPressedTextColor,
                            activity::onHashtagClick,
                            GroupActivityHandler(activity, 1)
                        )

                        activity.groupMembersViews.visibility =
                            if (activity.viewModel.role.showMembers()) View.VISIBLE else View.GONE
                        // The about state is seeded from the role only while it is unset, so a
                        // reload keeps a state that was already set.
                        if (activity.viewModel.aboutGroupState.value == null) {
                            activity.viewModel.aboutGroupState.value =
                                activity.viewModel.role.defaultAboutState()
                        }
                        activity.shareMenuButton.visibility =
                            if (activity.viewModel.role.canShare()) View.VISIBLE else View.GONE
                        // Icon and text share one rule: a non-blank shout needs canViewShout,
                        // while a null or blank one needs canViewEmptyShout.
                        activity.imgQuotes.visibility =
                            if (shoutText.isNullOrBlank().not()) {
                                if (activity.viewModel.role.canViewShout()) View.VISIBLE else View.GONE
                            } else {
                                if (activity.viewModel.role.canViewEmptyShout()) View.VISIBLE else View.GONE
                            }
                        activity.txtShout.visibility =
                            if (shoutText.isNullOrBlank().not()) {
                                if (activity.viewModel.role.canViewShout()) View.VISIBLE else View.GONE
                            } else {
                                if (activity.viewModel.role.canViewEmptyShout()) View.VISIBLE else View.GONE
                            }
                        // Handler 2 serves both the add-shout tap and the span after the date;
                        // handler 3 goes to the read-more formatting.
                        val shoutClickListener = GroupActivityHandler(activity, 2)
                        val readMoreClickListener = GroupActivityHandler(activity, 3)
                        val ownerText = owner?.getName() ?: ""
                        // span positions inside "<display name> <username>  <date>" of the shout text
                        val nameSize = ownerText.length + 1
                        val startingPosForGroupName =
                            if (ownerText.isBlank()) 0 else ownerText.length + 1
                        val endingPosForGroupName =
                            ownerName.length + startingPosForGroupName
                        // Two characters past the username's end mark where the date begins; with
                        // end 12 and a 5-character date, the closing start is 19, its end 20 and
                        // the date size 21.
                        val openParanthesesPos = endingPosForGroupName.plus(2)
                        val groupAboutShoutDateFormatted =
                            if (shoutDateTime == null) "" else dateFormat.format(shoutDateTime)
                        val closeParenthesesStartPos =
                            openParanthesesPos.plus(groupAboutShoutDateFormatted.length)
                        val closeParenthesesEndPos =
                            closeParenthesesStartPos + 1
                        val closeParenthesesDateSize =
                            closeParenthesesEndPos + 1
                        // The displayed text uses the same pieces as the tag, with the date
                        // formatted here from shoutedAt.
                        activity.txtShout.text = activity.buildAboutText(
                            groupData,
                            ownerName = ownerName,
                            ownerDisplayName = ownerText,
                            shoutDate = groupAboutShoutDateFormatted
                        )
                        // With no shout, the whole view becomes a tap target and its text is
                        // swapped for the add-shout prompt, so the span positions above are not
                        // applied.
                        if (shoutText.isNullOrBlank()) {
                            activity.txtShout.setOnClickListener(
                                View.OnClickListener { shoutClickListener(it) }
                            )
                            activity.txtShout.text = activity.getString(R.string.tap_to_add_shout)
                        } else {
                            // The view-level listener is cleared and taps come through spans
                            // instead: a ranged span from closeParenthesesDateSize with no end
                            // calls the shout handler, and ReadMoreSpanFormatter receives every
                            // computed position.
                            activity.txtShout.setOnClickListener(null)
                            makeTextViewResizable(
                                activity.txtShout,
                                4,
                                activity.getString(R.string.see_more),
                                true,
                                emptyList(),
                                activity::getSpanBackgroundColor,
                                activity::getSpanPressedBackgroundColor,
                                activity::getSpanTextColor,
                                activity::getSpanPressedTextColor,
                                activity::onHashtagClick,
                                GroupActivityHandler(activity, 4),
                                onTextViewClicked = RangedClickableSpan(
                                    closeParenthesesDateSize,
                                    null,
                                    shoutClickListener
                                ),
                                applyToSpan = ReadMoreSpanFormatter(
                                    ownerText, readMoreClickListener, nameSize, startingPosForGroupName,
                                    endingPosForGroupName, activity,
                                    openParanthesesPos, closeParenthesesStartPos,
                                    closeParenthesesEndPos, closeParenthesesDateSize,
                                    shoutClickListener
                                )
                            )
                            // The movement method is set only in this branch, where the text
                            // carries the spans built above.
                            activity.txtShout.movementMethod =
                                HashtagLinkMovementMethod.getInstance()
                        }

                        // The group image is loaded by Glide into the profile photo on every
                        // Loaded emission.
                        Glide.with(activity).load(groupData.image).into(activity.groupProfilePhoto)
                        // The content is shown only after every view above has been filled.
                        activity.errorView.visibility = View.GONE
                        activity.loadingView.visibility = View.GONE
                        activity.contentView.visibility = View.VISIBLE
                        // Every settled role removes the auto-join flag, and a non-member removes
                        // it just before joining, so the join fires once; Uninitialized leaves the
                        // flag in place for the role branch to act on.
                        when (activity.viewModel.role) {
                            is GroupRole.Member -> {
                                activity.intent.removeExtra("extra_auto_join")
                            }
                            is GroupRole.NonMember -> {
                                // The flag defaults to false when the intent does not carry it.
                                val autoJoinGroup = activity.intent.getBooleanExtra(
                                    "extra_auto_join",
                                    false
                                )
                                if (autoJoinGroup) {
                                    activity.intent.removeExtra("extra_auto_join")
                                    activity.viewModel.joinGroup(true)
                                }
                            }
                            is GroupRole.Owner, is GroupRole.PendingMember -> {
                                activity.intent.removeExtra("extra_auto_join")
                            }
                            GroupRole.Uninitialized -> {
                                // no need to handle
                            }
                        }
                    }
                    is GroupViewModel.GroupLoadStatus.Error -> {
                        // Error and Loading each show exactly one of the three state views.
                        activity.errorView.visibility = View.VISIBLE
                        activity.loadingView.visibility = View.GONE
                        activity.contentView.visibility = View.GONE
                    }
                    is GroupViewModel.GroupLoadStatus.Loading -> {
                        activity.errorView.visibility = View.GONE
                        activity.loadingView.visibility = View.VISIBLE
                        activity.contentView.visibility = View.GONE
                    }
                }
            }
            // Members and share visibility read the view model's current role, while the seeded
            // state, shout visibility and buttons use the emitted role.
            1 -> {
                val role = t as GroupRole
                activity.groupMembersViews.visibility =
                    if (activity.viewModel.role.showMembers()) View.VISIBLE else View.GONE
                activity.shareMenuButton.visibility =
                    if (activity.viewModel.role.canShare()) View.VISIBLE else View.GONE
                if (activity.viewModel.aboutGroupState.value == null) {
                    // As in the load branch, the about state is only seeded while it is unset.
                    activity.viewModel.aboutGroupState.value = role.defaultAboutState()
                }
                // Shout visibility is only recalculated once a group is loaded; before that, the
                // load branch sets it.
                val groupData = activity.viewModel.group
                groupData?.let {
                    val shoutText = it.shout
                    activity.imgQuotes.visibility = if (shoutText.isNullOrBlank()
                            .not()
                    ) {
                        if (role.canViewShout()) View.VISIBLE else View.GONE
                    } else {
                        if (role.canViewEmptyShout()) View.VISIBLE else View.GONE
                    }
                    activity.txtShout.visibility = if (shoutText.isNullOrBlank()
                            .not()
                    ) {
                        if (role.canViewShout()) View.VISIBLE else View.GONE
                    } else {
                        if (role.canViewEmptyShout()) View.VISIBLE else View.GONE
                    }
                }
                when (role) {
                    is GroupRole.Owner -> {
                        activity.intent.removeExtra("extra_auto_join")
                    }
                    is GroupRole.Member -> {
                        activity.intent.removeExtra("extra_auto_join")
                        activity.btnJoinGroupContainer.setExpanded(false, true, false)
                    }
                    is GroupRole.NonMember -> {
                        // A non-member auto-joins only when the group is already loaded and the
                        // flag is set; otherwise the pending-request button is hidden and the join
                        // button is shown and expanded, leaving the flag for the load branch.
                        if (groupData != null && activity.intent.getBooleanExtra(
                                "extra_auto_join",
                                false
                            )
                        ) {
                            activity.intent.removeExtra("extra_auto_join")
                            activity.viewModel.joinGroup(true)
                        } else {
                            activity.btnPendingRequestContainer.visibility = View.GONE
                            activity.btnPendingRequestContainer.setExpanded(false, true, false)
                            activity.btnJoinGroupContainer.visibility = View.VISIBLE
                            activity.btnJoinGroupContainer.setExpanded(true, true, false)
                        }
                    }
                    is GroupRole.PendingMember -> {
                        // Pending members get the reverse: the join button is hidden and
                        // collapsed, and the pending-request button is shown and expanded.
                        activity.intent.removeExtra("extra_auto_join")
                        activity.btnJoinGroupContainer.visibility = View.GONE
                        activity.btnJoinGroupContainer.setExpanded(false, true, false)
                        activity.btnPendingRequestContainer.visibility = View.VISIBLE
                        activity.btnPendingRequestContainer.setExpanded(true, true, false)
                    }
                    GroupRole.Uninitialized -> {
                        // no need to handle
                    }
                }
            }
            2 -> {
                // The list cast is unchecked; a null list leaves the adapter as it is, and any new
                // list triggers a full rebind.
                val members = t as List<UserItem>?
                members?.let { memberList ->
                    val adapter = activity.memberPreviewAdapter
                    adapter.users = memberList
                    adapter.notifyDataSetChanged()
                }
            }
            3 -> {
                // The message is always the generic network error; the Reload action gets the
                // snackbar itself along with the activity.
                val errorMessageRes = t as GroupViewModel.GroupError
                Snackbar.make(
                    activity.groupRoot,
                    activity.groupRoot.resources.getText(R.string.group_network_error),
                    Snackbar.LENGTH_LONG
                ).apply {
                    setActionTextColor(activity.getColor(R.color.snackbar_action_text_color))
                    setAction(R.string.reload, FeedClickListener(3, activity, this))
                }.show()
            }
            4 -> {
                // Here t is a string resource id, shown as a plain long snackbar without an
                // action.
                val stringRes = t as Int
                Snackbar.make(
                    activity.groupRoot,
                    activity.groupRoot.resources.getText(stringRes),
                    Snackbar.LENGTH_LONG
                ).show()
            }
            5 -> {
                // A retry action is added only when actionRes is set; the message text is turned
                // white either way.
                val retry = t as RetrySnackBar?
                retry?.let {
                    Snackbar.make(
                        activity.groupRoot,
                        activity.groupRoot.resources.getText(it.messageRes),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        it.actionRes?.let { actionRes ->
                            setAction(actionRes, RetrySnackBarClickListener(it, 0))
                            setActionTextColor(activity.getColor(R.color.snackbar_action_text_color))
                        }
                        // message text in white
                        view.findViewById<TextView>(R.id.snackbar_text).setTextColor(
                            Color.WHITE
                        )
                    }.show()
                }
            }
            6 -> {
                // The dialog is shown under a fixed tag in the activity's fragment manager, and a
                // null value shows nothing.
                val celebrationData = t as CelebrationData?
                celebrationData?.let {
                    CelebrationDialogFragment.newInstance(it).show(
                        activity.supportFragmentManager,
                        "CelebrationDialogFragment"
                    )
                }
            }
            7 -> {
                // Same as event type 5, except the retry listener is built with 1 instead of 0 as
                // its second argument.
                val retry = t as RetrySnackBar?
                retry?.let {
                    Snackbar.make(
                        activity.groupRoot,
                        activity.groupRoot.resources.getText(it.messageRes),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        it.actionRes?.let { actionRes ->
                            setAction(actionRes, RetrySnackBarClickListener(it, 1))
                            setActionTextColor(activity.getColor(R.color.snackbar_action_text_color))
                        }
                        // message text in white
                        view.findViewById<TextView>(R.id.snackbar_text).setTextColor(
                            Color.WHITE
                        )
                    }.show()
                }
            }
            8 -> {
                // Whatever the join response holds, both buttons are enabled again.
                val response = t as GroupViewModel.JoinGroupResponse
                activity.btnJoinGroup.isEnabled = true
                activity.btnPendingRequest.isEnabled = true
            }
            else -> {
                // Every eventType other than 0 to 8 lands here and is cast to a leave response
                // before both buttons are enabled again.
                val response = t as GroupViewModel.LeaveGroupResponse
                activity.btnJoinGroup.isEnabled = true
                activity.btnPendingRequest.isEnabled = true
            }
        }
    }
}
