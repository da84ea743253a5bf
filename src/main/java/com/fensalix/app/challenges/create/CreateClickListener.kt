/*
 * Routes clicks from many unrelated screens through one listener: the integer action picks a
 * branch, and the branch casts target to the type that code expects. A mismatched pair throws
 * ClassCastException at click time. Codes 0 to 23 have their own branches, and any other value is
 * treated as the wallpaper case. Most branches only dismiss a dialog, retry an adapter or forward
 * to a callback. The username save, the mention submit, the item search overlay and the color
 * toggle carry real logic.
 */
package com.fensalix.app.challenges.create

import android.app.ProgressDialog
import android.text.TextUtils
import android.view.View

import com.fensalix.app.R
import com.fensalix.app.challenges.search.ChallengesSearchAction
import com.fensalix.app.chats.ChatDialogCancelListener
import com.fensalix.app.dialogs.ChangeUsernameDialog
import com.fensalix.app.dialogs.CommentActionBottomDialog
import com.fensalix.app.dialogs.FashionReactionDialog
import com.fensalix.app.dialogs.PostMoreBottomDialog
import com.fensalix.app.dialogs.QuickAddFilterDialog
import com.fensalix.app.dialogs.UsernameSaveCallback
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.feed.discovered.DiscoverFeedIntroDialog
import com.fensalix.app.feed.discovered.DiscoveredFeedInitializer
import com.fensalix.app.feed.discoverer.DiscovererActivity
import com.fensalix.app.feed.superlikers.SuperLikersActivity
import com.fensalix.app.fragments.extendedNavigation.ExtendedMenuCallback
import com.fensalix.app.groups.RetrySnackBar
import com.fensalix.app.groups.groupDetails.wall.GroupPostTextViewHolder
import com.fensalix.app.groups.groupMembers.GroupMembersActivity
import com.fensalix.app.groups.groupMembers.accepted.GroupAcceptedMembersFragment
import com.fensalix.app.groups.groupsCategory.GroupCategoryActivity
import com.fensalix.app.itemDrawer.ItemCategoryViewHolder
import com.fensalix.app.itemDrawer.ItemDrawerFragment
import com.fensalix.app.itemDrawer.NoIconCategoryViewHolder
import com.fensalix.app.itemDrawer.color.ItemDrawerColorViewHolder
import com.fensalix.app.itemDrawer.search.ItemSearchFragment
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionActivity
import com.fensalix.app.utils.Utils
import com.fensalix.app.wallpapers.WallpaperFragment
import com.parse.ParseUser

import org.greenrobot.eventbus.EventBus

/**
 * The action and target must be created as a matching pair, because nothing checks the target's
 * type before the cast.
 */
class CreateClickListener(
    val action: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as CreateChallengeNameFragment
                val listener = fragment.listener
                if (listener != null) {
                    val name = fragment.editText.text.toString()
                    // Only surrounding whitespace is removed, so an all-blank name reaches the
                    // listener as an empty string; no listener means the click does nothing.
                    listener.onNameSubmitted(name.trim())
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val onAction = target as (ChallengesSearchAction) -> Unit
                // The cast is unchecked, so a lambda with a different parameter type fails only
                // when it is invoked.
                onAction.invoke(ChallengesSearchAction.ClearSearch)
            }
            2 -> {
                val dialog = target as ChangeUsernameDialog
                val newUsername = dialog.usernameField.text.toString()
                // isEmpty checks only the length, so a username made of spaces passes and is
                // saved.
                if (TextUtils.isEmpty(newUsername)) {
                    dialog.usernameLayout.setError(dialog.getString(2131886784))
                } else {
                    // The progress dialog is stored on the dialog, which is also handed to the
                    // cancel listener and to the save callback.
                    dialog.progressDialog = ProgressDialog(dialog.activity, 2131951938)
                    dialog.progressDialog.setTitle("")
                    dialog.progressDialog.setMessage(dialog.getString(2131887319))
                    dialog.progressDialog.setIndeterminate(true)
                    dialog.progressDialog.setCancelable(true)
                    dialog.progressDialog.show()
                    dialog.progressDialog.setOnCancelListener(ChatDialogCancelListener(1, dialog))
                    // remember the previous values so the save callback can restore them
                    val previousUsername = ParseUser.getCurrentUser().username
                    val hadUsername = ParseUser.getCurrentUser().getBoolean("hasUsername")
                    // The current user is changed locally before the background save starts, so
                    // the new values are visible at once.
                    ParseUser.getCurrentUser().username = newUsername
                    ParseUser.getCurrentUser().put("hasUsername", true)
                    ParseUser.getCurrentUser().saveInBackground(
                        UsernameSaveCallback(dialog, previousUsername, hadUsername)
                    )
                }
            }
            // Codes 3 to 9 only dismiss their dialog, except 6, which saves the quick-add filters.
            3 -> (target as CommentActionBottomDialog).dismiss()
            4 -> (target as FashionReactionDialog).dismiss()
            5 -> (target as PostMoreBottomDialog).dismiss()
            6 -> (target as QuickAddFilterDialog).saveFilters()
            7 -> {
                val dialog = target as VerifyEmailDialog
                // The flag is cleared before dismiss is called, so it is already false for
                // anything dismiss triggers.
                dialog.showErrorOnDismiss = false
                dialog.dismiss()
            }
            8 -> (target as WebViewDialog).dismiss()
            9 -> (target as DiscoverFeedIntroDialog).dismiss()
            10 -> (target as DiscovererActivity).adapter.retry()
            11 -> (target as SuperLikersActivity).adapter.retry()
            // The target is cast as nullable, so a null target makes this click a no-op.
            12 -> (target as ExtendedMenuCallback?)?.launchPaywall()
            13 -> {
                val bar = target as RetrySnackBar
                // The snackbar object itself is posted as the event, so subscribers for its type
                // receive it.
                EventBus.getDefault().post(bar)
            }
            14 -> {
                val holder = target as GroupPostTextViewHolder
                val mentionList = holder.mentionInput
                val mentions = holder.mentionedUsers
                val text = mentionList.text.toString()
                // Input is ignored silently if it is empty or longer than 2000 characters, and the
                // keyboard stays open; exactly 2000 characters is accepted.
                if (text.isNotEmpty() && text.length <= 2000) {
                    Utils.hideKeyboard(view)
                    // toList passes a copy, so clearing the mentions below does not empty the list
                    // the callback received.
                    val success = holder.callback.onSubmit(text, mentions.toList())
                    // When the submit returns false, the text and mentions are kept so the user
                    // can try again.
                    if (success) {
                        mentions.clear()
                        mentionList.setText("")
                        mentionList.clearFocus()
                    }
                }
            }
            15 -> (target as GroupMembersActivity).onBackPressed()
            16 -> (target as GroupAcceptedMembersFragment).adapter.retry()
            17 -> (target as GroupCategoryActivity).adapter.retry()
            18 -> {
                val holder = target as ItemCategoryViewHolder
                // A null category does nothing; the position can be NO_POSITION (-1) if the holder
                // is no longer bound.
                holder.category?.let { category ->
                    holder.listener.onCategoryClick(
                        category,
                        holder.bindingAdapterPosition
                    )
                }
            }
            19 -> {
                val fragment = target as ItemDrawerFragment
                val container = fragment.itemDrawerContainerFragment
                // The overlay is opened only while the container fragment is attached, because its
                // child fragment manager is used.
                if (container != null && container.isAdded) {
                    // search overlay
                    var searchFragment: ItemSearchFragment? =
                        container.childFragmentManager.findFragmentByTag(ITEM_SEARCH_FRAGMENT_TAG) as? ItemSearchFragment
                    // Reusing the tagged fragment keeps repeated clicks from stacking a second
                    // overlay; the existing one is only re-pointed at the container.
                    if (searchFragment != null) {
                        searchFragment.itemDrawerContainer = container
                    } else {
                        searchFragment = ItemSearchFragment()
                        searchFragment.itemDrawerContainer = container
                        val transaction = container.childFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out,
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                        transaction.add(
                            R.id.fragmentContainer,
                            searchFragment,
                            ITEM_SEARCH_FRAGMENT_TAG
                        )
                        // The back stack entry lets Back remove the overlay, using the fade-out
                        // pop animation.
                        transaction.addToBackStack("ItemDrawerFragment")
                        transaction.commit()
                    }
                }
                // Tracking runs even when no overlay could be opened.
                fragment.trackCurrentCategorySelection()
            }
            20 -> {
                val holder = target as NoIconCategoryViewHolder
                holder.category?.let { category ->
                    holder.listener.onCategoryClick(
                        category,
                        holder.bindingAdapterPosition
                    )
                }
            }
            21 -> {
                val holder = (target as ItemDrawerColorViewHolder)
                val color = holder.item
                // Selection is keyed by color id, as the adapter draws it.
                color?.let { originalColor ->
                    val adapter = holder.adapter
                    val position = holder.bindingAdapterPosition
                    // selectedColors is the adapter's own list, not a copy. For example, with [3],
                    // a tap on color 3 gives [] and a tap on color 5 gives [5].
                    val selectedColors = adapter.colorIds
                    val colorId = originalColor.id
                    // toggle the color's selection
                    if (selectedColors.contains(colorId)) {
                        adapter.colorIds.remove(colorId)
                    } else {
                        adapter.colorIds.add(colorId)
                    }
                    // Only the tapped row is redrawn, to show its new selection state.
                    adapter.notifyItemChanged(position)
                    // The callback gets the adapter's own list, not a copy.
                    adapter.callback.onColorsSelected(adapter.colorIds)
                }
            }
            22 -> (target as DiscoveredFeedInitializer).invoke()
            23 -> {
                val activity = target as CreateAndEditCollectionActivity
                // The keyboard is hidden before finish, while the window's decor view still
                // exists.
                Utils.hideKeyboard(activity.window.decorView)
                activity.finish()
            }
            else -> (target as WallpaperFragment).callback.onAddWallpaperRequested()
        }
    }

    companion object {
        /**
         * The same tag is used both to look up and to add the search fragment, which is how an
         * existing overlay is found.
         */
        private const val ITEM_SEARCH_FRAGMENT_TAG = "ItemSearchFragment"
    }
}
