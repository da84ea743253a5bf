/*
 * Handles clicks for many unrelated screens from one listener class: the constructor's `action`
 * code picks a branch, and that branch casts the three untyped arguments to the types it expects.
 * The branches cover chat privacy choices, opening the outfit collections picker, starting an
 * outfit capture, submitting a report, verifying an email, feed item and group taps, revoking chat
 * permission, group member options, retrying a shout save, handing over an outfit image, and
 * profile post taps. Arguments are never checked when the listener is built, so a wrong type for
 * the chosen code shows up only as a ClassCastException on the first click.
 */
package com.fensalix.app.activities

import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.fensalix.app.R
import com.fensalix.app.SendVerificationEmailMutation
import com.fensalix.app.obletix.ObletixHostFragment
import com.fensalix.app.obletix.PlaceholderObletixFragment
import com.fensalix.app.obletix.canvas.PostState
import com.fensalix.app.obletix.canvas.models.CanvasChallenge
import com.fensalix.app.dialogs.ReportDialog
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.feed.FeedBaseViewHolder
import com.fensalix.app.feed.FeedForGroupsCallback
import com.fensalix.app.feed.FeedItemGroupViewHolder
import com.fensalix.app.feed.models.FeedItemGroup
import com.fensalix.app.fragments.ChatConnectionFragment
import com.fensalix.app.graphql.GraphQl
import com.fensalix.app.groups.data.GroupMember
import com.fensalix.app.groups.groupMembers.requests.GroupRequestsAdapter
import com.fensalix.app.groups.shout.GroupShoutActivity
import com.fensalix.app.groups.shout.GroupShoutViewModel
import com.fensalix.app.lorlelio.CollectionsActivity
import com.fensalix.app.lorlelio.OutfitCollectionAdapter
import com.fensalix.app.pojos.ChatConnectionItem
import com.fensalix.app.pojos.FeedItem
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.profile.ProfilePostsAdapter
import com.fensalix.app.utils.AnimationsUtils
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.InputUtils
import com.fensalix.app.utils.trackEventNoParams
import com.fensalix.app.widgets.ManageMessagePreference
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.parse.ParseUser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Click listener shared by several screens; [action] selects which handler runs.
 */
class ActionClickListener2(
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any?,
    val action: Int,
) : View.OnClickListener {
    /**
     * Each branch reads its arguments in a fixed order, so a caller must pass them in exactly the
     * positions its action code casts them from.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val radioGroup = firstArg as RadioGroup
                val activity = secondArg as ChatRequestsActivity
                val bottomSheet = thirdArg as BottomSheetDialog
                // If no button is checked (checkedRadioButtonId is -1) or the id is unknown, the
                // choice falls back to FOLLOW, the same as the explicit follow option.
                val choice = when (radioGroup.checkedRadioButtonId) {
                    R.id.followingEveryone -> ManageMessagePreference.Choice.EVERYONE
                    R.id.notFollowingAnyone -> ManageMessagePreference.Choice.NO_ONE
                    R.id.followingSomeOrPeopleYouFollow -> ManageMessagePreference.Choice.FOLLOW
                    else -> ManageMessagePreference.Choice.FOLLOW
                }
                // The chosen preference goes to the activity's model first, and only then is the
                // bottom sheet closed.
                activity.model.updateUserChatPrivacyPreference(choice)
                bottomSheet.dismiss()
            }
            1 -> {
                val fragment = firstArg as PlaceholderObletixFragment
                val hostFragment = secondArg as ObletixHostFragment
                // This is a nullable cast, so a null challenge is allowed and puts a null value
                // under the challenge id extra.
                val activeChallenge = thirdArg as CanvasChallenge?
                trackEventNoParams("outfit_collections_tapped")
                val intent = Intent(hostFragment.requireContext(), CollectionsActivity::class.java).apply {
                    putExtra("extra_purpose", "pick_outfit_to_edit")
                    putExtra("arg_outfit_challenge_id", activeChallenge?.id)
                }
                // The intent is started through the fragment's registered launcher, so the picked
                // result is delivered back to that fragment.
                fragment.pickCollectionOutfitToEditLauncher.launch(intent)
            }
            2 -> {
                val postState = firstArg as PostState
                val setPostState = secondArg as (PostState) -> Unit
                val postedItems = thirdArg as MutableState<List<*>>
                // With no posted items, the click only shows a toast and leaves the post state
                // unchanged.
                if (postedItems.value.isEmpty()) {
                    Toast.makeText(view.context, R.string.add_items_to_build_outfit, Toast.LENGTH_SHORT).show()
                } else when (postState) {
                    // Only the Creating state moves on, to Capturing, which receives the same
                    // setter so it can set the next state; every other state ignores the click.
                    PostState.Creating -> setPostState(PostState.Capturing(setPostState))
                    else -> {}
                }
            }
            3 -> {
                val reportDialog = firstArg as ReportDialog
                val editText = secondArg as TextInputEditText
                val editTextContainer = thirdArg as TextInputLayout
                val listener = reportDialog.listener
                // Without a listener, the click does nothing: the dialog stays open and no error
                // is shown.
                if (listener != null) {
                    // The text is trimmed before checking, so a reason made only of whitespace
                    // counts as empty and triggers the shake and the error message.
                    if (!TextUtils.isEmpty(editText.text.toString().trim())) {
                        listener.onReportSubmitted(editText.text.toString().trim())
                        reportDialog.dismiss()
                    } else {
                        AnimationsUtils.shakeTextView(reportDialog.requireContext(), editText)
                        editTextContainer.error = "A reason is required"
                    }
                }
            }
            4 -> {
                val editText = firstArg as EditText
                val textContainer = secondArg as TextInputLayout
                val dialog = thirdArg as VerifyEmailDialog
                val input = editText.text.toString()
                // Trim whitespace at both ends, as String.trim() does
                var startIndex = 0
                var endIndex = input.length - 1
                var progress = false
                while (startIndex <= endIndex) {
                    val charAtIndex = if (progress) endIndex else startIndex
                    val match = input[charAtIndex].code <= 32
                    if (progress) {
                        if (!match) break else {
                            endIndex--
                        }
                    } else {
                        if (match) startIndex++ else progress = true
                    }
                }
                val email = input.subSequence(startIndex, endIndex + 1).toString()
                // The trimmed text is checked and saved.
                if (!InputUtils.isValidEmail(email)) {
                    textContainer.isErrorEnabled = true
                    textContainer.error = dialog.getString(R.string.invalid_email)
                } else if (dialog.email != null &&
                    dialog.email!!.equals(editText.text)
                ) {
                    // When the dialog already holds an email equal to the field, a verification
                    // email is requested instead of changing the user. Note that this request uses
                    // the untrimmed field text.
                    try {
                        val newEmail = editText.text.toString()
                        val mutation = SendVerificationEmailMutation(newEmail)
                        // Sent in the background, as the dialog is dismissed right away.
                        GlobalScope.launch { GraphQl.apolloClient.mutation(mutation).execute() }
                        // The flag is set before dismiss() so that it is already in place when the
                        // dismissal is processed.
                        dialog.showErrorOnDismiss = true
                        dialog.dismiss()
                    } catch (e: Exception) {
                        // Only exceptions thrown while building the mutation, launching the
                        // coroutine or dismissing the dialog reach this catch, because the network
                        // call itself runs inside the coroutine.
                        e.toString()
                        textContainer.isErrorEnabled = true
                        textContainer.error = dialog.getString(R.string.something_went_wrong)
                    }
                } else {
                    // Otherwise the trimmed email is written to the current Parse user and saved
                    // asynchronously; the save result goes to SaveCallbackDispatcher with selector
                    // 2 together with the dialog and the error container.
                    val user = ParseUser.getCurrentUser()
                    user.put("email", email)
                    user.saveInBackground(SaveCallbackDispatcher(2, dialog, textContainer))
                }
            }
            5 -> {
                val blockingDetails = firstArg as BlockingDetails
                val feedItem = secondArg as FeedItem
                val holder = thirdArg as FeedBaseViewHolder<*>
                // Items that the blocking details say to hide are ignored, and a null listener on
                // the holder also makes the click do nothing.
                if (!blockingDetails.shouldHideListItem(feedItem)) {
                    val listener = holder.listener
                    listener?.onFeedItemDeleted(feedItem)
                }
            }
            6 -> {
                val blockingDetails = firstArg as BlockingDetails
                val feedItem = secondArg as FeedItem
                val holder = thirdArg as FeedItemGroupViewHolder<*>
                // The holder's listener is cast to FeedForGroupsCallback and the item to
                // FeedItemGroup, so this code only suits group feed items.
                if (!blockingDetails.shouldHideListItem(feedItem)) {
                    val listener = holder.listener
                    (listener as FeedForGroupsCallback?)?.onGroupFeedSelected((feedItem as FeedItemGroup).group)
                }
            }
            7 -> {
                val fragment = firstArg as ChatConnectionFragment
                val chatConnection = secondArg as ChatConnectionItem
                val dialog = thirdArg as BottomSheetDialog
                // The permission is revoked through the fragment's model before the sheet is
                // closed.
                fragment.model.revokeChatPermission(chatConnection)
                dialog.dismiss()
            }
            8 -> {
                val adapter = firstArg as GroupRequestsAdapter
                val groupMember = secondArg as GroupMember
                val holder = thirdArg as GroupRequestsAdapter.ViewHolder
                // The holder is used only to supply its avatar view, which is passed along with
                // the member to the adapter's callback.
                adapter.callback.onMemberOptions(groupMember, holder.avatar)
            }
            9 -> {
                val activity = firstArg as GroupShoutActivity
                val status = secondArg as GroupShoutViewModel.ShoutUpdateStatus
                val snackbar = thirdArg as Snackbar
                val viewModel = activity.viewModel
                // The status must be an Error. If its message is null, the branch returns early
                // and the snackbar stays visible; otherwise the message is saved again and the
                // snackbar is closed.
                viewModel.saveShout((status as GroupShoutViewModel.ShoutUpdateStatus.Error).message ?: return)
                snackbar.dismiss()
            }
            10 -> {
                val holder = firstArg as OutfitCollectionAdapter.ViewHolder
                val callback = secondArg as OutfitCollectionAdapter.Callback
                val outfit = thirdArg as FeedItemOutfit
                val drawable = holder.binding.outfitImage.drawable
                // The image currently shown is converted to a bitmap. If there is no drawable, a
                // blank 10×10 ARGB_8888 bitmap is sent instead, so the callback runs exactly once
                // per click either way.
                if (drawable != null) {
                    callback.onOutfitImageReady(drawable.toBitmap(), outfit.outfitId)
                } else {
                    val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
                    callback.onOutfitImageReady(bitmap, outfit.outfitId)
                }
            }
            11 -> {
                val holder = firstArg as ProfilePostsAdapter.ViewHolder
                val adapter = secondArg as ProfilePostsAdapter
                val outfit = thirdArg as FeedItemOutfit
                // Clicks on a holder with no bound position (NO_POSITION) are
                // ignored.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val listener = adapter.listener as ProfilePostsAdapter.ProfileOverviewFeedAdapterListener
                    listener.onOutfitClicked(outfit)
                }
            }
            else -> {
                // Every code not handled above, not only 12, is treated as a profile item tap with
                // the same position guard as code 11.
                val holder = firstArg as ProfilePostsAdapter.ViewHolder
                val adapter = secondArg as ProfilePostsAdapter
                val item = thirdArg as FeedItemItem
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val listener = adapter.listener as ProfilePostsAdapter.ProfileOverviewFeedAdapterListener
                    listener.onItemClicked(item)
                }
            }
        }
    }
}
