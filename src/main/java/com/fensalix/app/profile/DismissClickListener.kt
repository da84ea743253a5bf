/*
 * Handles every tap on the profile screen through one listener class, choosing the action from the
 * clickId fixed at construction rather than from the tapped view. Each branch reads state held on
 * ProfileFragment, such as userItem, fromMe and blockingDetails. It then calls back into the
 * fragment, starts an activity or shows a dialog on the fragment's childFragmentManager. Ids 1 to
 * 6 send a reaction through the fragment and 14 closes the reaction view, while any id without its
 * own branch opens that view with a short background-colour animation. Some branches pass the same
 * fragment on to ProfileBottomDialog, UnblockResultHandler or OpenFashionReactionListener.
 */
package com.fensalix.app.profile

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.fensalix.app.R
import com.fensalix.app.activities.GetUsernameActivity
import com.fensalix.app.activities.LargeProfilePictureActivity
import com.fensalix.app.activities.SettingsActivity
import com.fensalix.app.chats.ChatActivity
import com.fensalix.app.dialogs.ChangeUsernameDialog
import com.fensalix.app.dialogs.ProfileBottomDialog
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.groups.groupsOverview.GroupsOverviewActivity
import com.fensalix.app.main.MainActivity
import com.fensalix.app.monetization.superlike.SuperLikePurchaseFragment
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackUserGroupsTapped
import timber.log.Timber

/**
 * One instance is bound to each clickable element, and the view argument to onClick is ignored, so
 * the id passed in alone decides what a tap does.
 */
class DismissClickListener(val fragment: ProfileFragment, val clickId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickId) {
            0 -> {
                // launchWhenStarted on the view lifecycle holds the dialog back until the
                // fragment's view is at least STARTED, and the coroutine is cancelled if that view
                // is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    showPremiumAccountDialog(fragment)
                }
            }

            1 -> {
                // Ids 1 to 6 each pass one fixed reaction key to sendFashionReaction; the key
                // string is the only thing that differs between these branches.
                fragment.sendFashionReaction("heart")
            }

            2 -> {
                fragment.sendFashionReaction("fire")
            }

            3 -> {
                fragment.sendFashionReaction("hey")
            }

            4 -> {
                fragment.sendFashionReaction("clover")
            }

            5 -> {
                fragment.sendFashionReaction("100")
            }

            6 -> {
                fragment.sendFashionReaction("flower")
            }

            7 -> {
                // On your own profile this button opens settings; on someone else's profile it
                // acts as back navigation through the hosting activity.
                if (fragment.fromMe) {
                    val intent = Intent(
                        fragment.activity,
                        SettingsActivity::class.java
                    )
                    fragment.startActivity(intent)
                } else {
                    fragment.requireActivity().onBackPressed()
                }
            }

            8 -> {
                Timber.tag("ProfileFragment").d("onClick")
                val userItem = fragment.userItem
                // A null userItem, for example before the profile has loaded, makes this tap do
                // nothing.
                if (userItem != null) {
                    // Order matters. Your own profile without an avatar opens the picker with
                    // CAMERA_REQUEST_CODE. Any profile with an avatar opens the large view. Someone
                    // else's profile without one does nothing.
                    if (userItem.isCurrentUser && userItem.avatarUrl == null) {
                        // Current user has no profile picture, open image picker
                        fragment.showPhotoPicker(
                            CAMERA_REQUEST_CODE
                        )
                    } else if (userItem.avatarUrl != null) {
                        // View profile picture in large view
                        val intent = Intent(
                            fragment.activity,
                            LargeProfilePictureActivity::class.java
                        )
                        intent.putExtra("extra_image_url", userItem.avatarUrl)
                        intent.putExtra("extra_image_width", 300)
                        intent.putExtra("extra_image_height", 300)
                        // The profile picture view is the shared element under the name
                        // "transitionLargeImage"; the 300 by 300 extras are fixed and do not
                        // depend on the real image size.
                        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            fragment.requireActivity(),
                            fragment.ivProfilePicture,
                            "transitionLargeImage"
                        )
                        fragment.startActivity(intent, options.toBundle())
                    }
                }
            }

            9 -> {
                val userItem = fragment.userItem
                // A null userItem also lands in the else branch, so without a loaded profile the
                // tap starts GetUsernameActivity rather than the change dialog.
                if (userItem?.username != null) {
                    val dialog = ChangeUsernameDialog()
                    dialog.show(
                        fragment.childFragmentManager,
                        "change_username_dialog"
                    )
                } else {
                    fragment.startActivity(Intent(fragment.activity, GetUsernameActivity::class.java))
                }
            }

            10 -> {
                val userItem = fragment.userItem
                // The current user is always treated as a shop here, so your own profile opens the
                // bottom dialog with arg_show_only_following true even when its isShop is false.
                val isShop = if (userItem?.isCurrentUser == true) {
                    true
                } else {
                    userItem?.isShop == true
                }
                val isUserBlocked = fragment.blockingDetails.isUserBlocked(userItem?.userId)
                val profileBottomDialog = ProfileBottomDialog().apply {
                    arguments = bundleOf(
                        "arg_show_only_following" to isShop,
                        "arg_is_user_blocked" to isUserBlocked
                    )
                }
                // The dialog is stored on the fragment and given the fragment as its listener, so
                // the fragment handles the choices and can reach the open dialog later.
                fragment.profileBottomDialog = profileBottomDialog
                profileBottomDialog.listener =
                    fragment
                profileBottomDialog.show(
                    fragment.childFragmentManager,
                    "chat_bottom_dialog"
                )
            }

            11 -> {
                val userItem = fragment.userItem
                val isUserBlocked = fragment.blockingDetails.isUserBlocked(userItem?.userId)
                // A blocked user gets an unblock prompt whose handler carries id 1. Otherwise a
                // followed user opens the chat directly with auto-accept set, and anyone not
                // followed, including when userItem is null, triggers onFollowClick instead.
                if (isUserBlocked) {
                    BlockingUtils.showUnblockToMessageDialog(
                        userItem?.name,
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        UnblockResultHandler(
                            fragment,
                            1
                        )
                    )
                } else {
                    if (userItem?.isFollowed == true) {
                        val chatIntent = Intent(fragment.context, ChatActivity::class.java)
                        chatIntent.putExtra(
                            "extra_user_id",
                            fragment.userItem?.userId
                        )
                        chatIntent.putExtra("extra_accept_automatically", true)
                        fragment.startActivity(chatIntent)
                    } else {
                        fragment.onFollowClick()
                    }
                }
            }

            12, 13 -> {
                // Ids 12 and 13 open the same groups overview for the profile's user; only 13
                // records the analytics event first, and nothing opens while userItem is null.
                if (clickId == 13) {
                    trackUserGroupsTapped()
                }
                val userItem = fragment.userItem
                userItem?.let {
                    val intent = Intent(
                        fragment.requireActivity(),
                        GroupsOverviewActivity::class.java
                    )
                    intent.putExtra(
                        "com.fensalix.app.profile.groups.GroupsOverviewActivity.extras.EXTRA_USER_ID",
                        userItem.userId
                    )
                    fragment.startActivity(intent)
                }
            }
            14 -> {
                fragment.closeFashionReactionView()
            }
            15 -> {
                fragment.onFollowClick()
            }
            16 -> {
                val intent = Intent(
                    fragment.requireContext(),
                    MainActivity::class.java
                )
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the front
                // and finishes the activities above it, and extra_show_feed is passed along with
                // it; with no attached activity the call is skipped.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("extra_show_feed", true)
                fragment.activity?.startActivity(intent)
            }
            17 -> {
                // Finishing the hosting activity also removes this fragment; a detached fragment
                // makes this a no-op.
                fragment.activity?.finish()
            }
            18 -> {
                SuperLikePurchaseFragment().show(
                    fragment.childFragmentManager,
                    "SuperLikePurchaseFragment"
                )
            }
            else -> {
                // clFashionReaction is set late and may not be initialized yet
                val fashionReactionLayout = try {
                    fragment.clFashionReaction
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // The email check runs before the layout check, so an unconfirmed email shows
                // VerifyEmailDialog even when clFashionReaction is not yet initialized.
                if (Utils.shouldShowEmailConfirmationDialog()) {
                    VerifyEmailDialog().show(
                        fragment.childFragmentManager,
                        "verify_email_dialog"
                    )
                } else {
                    if (fashionReactionLayout == null) {
                        Timber.e("clFashionReaction not initialized, cannot open fashion reaction view")
                        // Returns from onClick entirely, leaving the overlay hidden and only
                        // logging the error.
                        return
                    }
                    val overlayColor =
                        fragment.requireContext().getColor(R.color.black_fashion_reaction)
                    val targetColor =
                        fragment.requireContext().getColor(R.color.black_fashion_reaction_end)
                    // The layout gets its end colour and becomes visible before the animator
                    // starts; the animator then sweeps backgroundColor from overlayColor to
                    // targetColor over 100 ms with ArgbEvaluator.
                    fashionReactionLayout.setBackgroundColor(targetColor)
                    fashionReactionLayout.visibility = View.VISIBLE
                    val openAnimator = ObjectAnimator
                        .ofObject(
                            fashionReactionLayout,
                            "backgroundColor",
                            ArgbEvaluator(),
                            overlayColor,
                            targetColor
                        )
                        .setDuration(100)
                    // OpenFashionReactionListener receives the animator's callbacks together with
                    // the fragment, so any follow-up once the overlay is open happens there.
                    openAnimator.addListener(OpenFashionReactionListener(fragment))
                    openAnimator.start()
                }
            }
        }
    }
}
