/*
 * Handles clicks for the chat screen, with an integer action code fixed at construction choosing
 * what one instance does. Every branch works through the owning ChatActivity and its viewModel,
 * whose chat connection item is the state most branches check first. Reaction codes send a fixed
 * reaction name, and code 3 reloads or selects the chat source. Code 4 opens the other user's
 * profile, code 5 shows the chat bottom dialog, code 6 sends typed text or opens the reaction
 * panel when the field is empty, and code 7 closes that panel.
 */
package com.fensalix.app.chats

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.fensalix.app.R
import com.fensalix.app.dialogs.ChatBottomDialog
import com.fensalix.app.dialogs.VerifyEmailDialog
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackMessageSent

/**
 * One instance serves exactly one behavior, so a view needing a different action needs its own
 * listener with a different code.
 */
class ChatClickListener(
    private val activity: ChatActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Codes 1, 2, 8, 9 and 0 send fixed reaction names, and any code outside 0–9 reaches the
        // else branch and sends "hey".
        when (action) {
            1 -> {
                activity.sendFashionReaction("100")
            }
            2 -> {
                activity.sendFashionReaction("flower")
            }
            3 -> {
                // The input is hidden first, then the source is picked in order: a loaded chat
                // connection is reloaded, else the user id extra is used, else the chat connection
                // id extra.
                activity.inputContainer.visibility = View.GONE
                if (activity.viewModel.getChatConnectionItem() != null) {
                    activity.viewModel.loadContent(true, false)
                } else if (activity.intent != null && activity.intent.extras != null && activity.intent.extras!!.containsKey("extra_user_id")) {
                    activity.viewModel.setUserId(activity.intent.getStringExtra("extra_user_id") ?: "")
                } else {
                    // When that extra is missing, an empty string is passed rather than null.
                    activity.viewModel.setChatConnectionId(
                        activity.intent.getStringExtra("extra_chat_connection_id") ?: "")
                }
            }
            4 -> {
                // Without a chat connection that carries a user, the click does nothing.
                if (
                    activity.viewModel.getChatConnectionItem() != null &&
                    activity.viewModel.getChatConnectionItem()?.userItem != null
                ) {
                    val intent = Intent(activity, ProfileActivity::class.java).apply {
                        putExtra(
                            "arg_user_id",
                            activity.viewModel.getChatConnectionItem()?.userItem?.userId
                        )
                        putExtra(
                            "arg_user_name",
                            activity.viewModel.getChatConnectionItem()?.userItem?.getName()
                        )
                    }
                    val user = activity.viewModel.getChatConnectionItem()?.userItem
                    // Shared-element transition only for users that are not flagged
                    if (user != null && !user.isShopOwner()) {
                        activity.startActivity(
                            intent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(activity, v, "transitionProfile").toBundle()
                        )
                    } else {
                        activity.startActivity(intent)
                    }
                }
            }
            5 -> {
                if (activity.viewModel.getChatConnectionItem() != null) {
                    val userId = activity.viewModel.getChatConnectionItem()?.userItem?.userId
                    // Falls back to getName() when username is null; both may still be null, which
                    // putString accepts.
                    val username = if (activity.viewModel.getChatConnectionItem()?.userItem?.username != null) {
                        activity.viewModel.getChatConnectionItem()?.userItem?.username
                    } else {
                        activity.viewModel.getChatConnectionItem()?.userItem?.getName()
                    }
                    val dialog = ChatBottomDialog()
                    val args = Bundle()
                    args.putString("arg_username", username)
                    args.putString("arg_user_id", userId)
                    dialog.arguments = args
                    // The dialog is kept on the activity and reports back to it through listener.
                    activity.chatBottomDialog = dialog
                    dialog.listener = activity
                    dialog.show(activity.supportFragmentManager, "chat_bottom_dialog")
                }
            }
            6 -> {
                // While the email confirmation dialog applies, nothing is sent and the reaction
                // panel does not open.
                if (Utils.shouldShowEmailConfirmationDialog()) {
                    val dialog = VerifyEmailDialog()
                    dialog.show(activity.supportFragmentManager, "verify_email_dialog")
                } else {
                    // The predicate strips spaces and control characters from both ends, for
                    // example "  hi\n" becomes "hi", so whitespace-only input counts as empty.
                    val messageString = activity.etMessage.text.toString().trim { it <= ' ' }
                    if (messageString.isEmpty()) {
                        Utils.hideKeyboard(activity.rootView)
                        activity.window.decorView.clearFocus()
                        activity.clFashionReaction.visibility = View.VISIBLE
                        val inputColor = activity.getColor(R.color.fashionMatchReactionColor)
                        val startingColor = activity.getColor(R.color.fashionMatchInputShade)
                        activity.clFashionReaction.setBackgroundColor(startingColor)
                        activity.clFashionReaction.visibility = View.VISIBLE
                        // Fades the panel background from the reaction color back to the input
                        // shade over 100 ms; ArgbEvaluator blends each color channel, which plain
                        // integer interpolation would not.
                        val anim = ObjectAnimator.ofObject(
                            activity.clFashionReaction,
                            "backgroundColor",
                            ArgbEvaluator(),
                            inputColor,
                            startingColor
                        ).setDuration(100)
                        anim.addListener(OpenFashionReactionListener(activity))
                        anim.start()
                    } else {
                        // With no chat connection, the text stays in the field unsent.
                        if (activity.viewModel.getChatConnectionItem() == null) return
                        activity.hideFashionMatch()
                        val text = activity.etMessage.text.toString().trim { it <= ' ' }
                        activity.viewModel.sendTextChatActivityItem(text)
                        // Clearing the field means the next tap with no new text opens the
                        // reaction panel.
                        activity.etMessage.setText("")
                        // Tracking runs only when a connection exists and records whether it is
                        // blocked.
                        activity.viewModel.getChatConnectionItem()?.let { item ->
                            trackMessageSent(item.isBlocked, "text")
                        }
                    }
                }
            }
            7 -> {
                activity.animateFashionReactionClosing()
            }
            8 -> {
                activity.sendFashionReaction("heart")
            }
            9 -> {
                activity.sendFashionReaction("fire")
            }
            0 -> {
                activity.sendFashionReaction("clover")
            }
            else -> {
                activity.sendFashionReaction("hey")
            }
        }
    }
}
