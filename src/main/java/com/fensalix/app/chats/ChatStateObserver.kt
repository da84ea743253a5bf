/*
 * Takes each value sent to this androidx lifecycle Observer and applies it to ChatActivity; the
 * constructor's variant decides what type onChanged casts the value to and which part of the UI it
 * changes. One class serves every stream, so each instance must observe a stream whose value type
 * matches its variant, or the cast throws. Variant 4 is the main path: it reads the view model's
 * current chat details, swaps the adapter's item list, sends the matching RecyclerView
 * notification and scroll, then refreshes the header and send button and hides stale status rows.
 * The other variants toggle visibility, show dialogs or toasts, or finish the activity.
 */
package com.fensalix.app.chats

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.dialogs.ChatNotificationsDialog
import com.fensalix.app.dialogs.FensalixAlertDialog
import com.fensalix.app.exceptions.ErrorCodes
import com.fensalix.app.pojos.UserItem
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.BlockingUtils
import com.fensalix.app.utils.TransformUtils
import com.fensalix.app.utils.toast
import com.parse.ParseUser

/**
 * variant is fixed at construction; values 0 to 13 each have a branch, and any other value falls
 * into the fashion-match branch at the end.
 */
class ChatStateObserver(
    val activity: ChatActivity,
    val variant: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (variant) {
            0 -> {
                // A null value makes this non-null cast throw; true hides the list and false shows
                // it.
                val noChats = data as Boolean
                if (noChats) activity.recyclerView.visibility = View.GONE else activity.recyclerView.visibility = View.VISIBLE
            }
            1 -> {
                // Null counts as false, so a null value turns the load-more row off.
                val hasLoadMore = data as Boolean?
                activity.chatAdapter.hasLoadMore = hasLoadMore == true
            }
            2 -> {
                val userItem = data as UserItem?
                activity.updateHeader(userItem)
            }
            3 -> {
                val finishActivity = data as Boolean
                if (finishActivity) {
                    activity.finish()
                }
            }
            4 -> {
                val chatState = data as ChatViewModel.ChatState
                val currentChat = activity.viewModel.currentChatDetails
                val chatConnectionItem = currentChat.chatConnectionItem
                val userItem = currentChat.userItem
                // Loading and LoadingNewest start as NoScroll so the list refreshes without
                // jumping, Loaded replaces this with its own update below, and any other state
                // stays null, which the when below treats as a full reload scrolled to the last
                // item.
                var dataUpdate: ChatViewModel.DataUpdate? =
                    if (chatState is ChatViewModel.ChatState.LoadingNewest || chatState is ChatViewModel.ChatState.Loading)
                        ChatViewModel.DataUpdate.NoScroll
                    else
                        null
                if (chatState is ChatViewModel.ChatState.Loaded) {
                    dataUpdate = chatState.dataUpdate
                }

                currentChat.items?.let {
                    // A list of 32 or more items forces the load-more flag on; this branch only
                    // sets it, so a shorter list keeps whatever value variant 1 last set.
                    if (it.size >= 32) {
                        activity.chatAdapter.hasLoadMore = true
                    }
                }

                var isRequestPending = false

                val disconnectedStatuses = listOf("revoked", "pending")
                if (chatConnectionItem != null) {
                    // The initiator is judged by the other side's status and the non-initiator by
                    // its own; e.g. an initiator whose otherStatus is "revoked" shows the message,
                    // but an initiator whose own userStatus is "revoked" does not.
                    isRequestPending = (chatConnectionItem.isInitiator && disconnectedStatuses.contains(chatConnectionItem.otherStatus)) ||
                            (!chatConnectionItem.isInitiator && disconnectedStatuses.contains(chatConnectionItem.userStatus))
                }

                activity.txtChatRequestPendingMessage.visibility = if (isRequestPending) View.VISIBLE else View.GONE

                when (dataUpdate) {
                    null -> {
                        // Null and NoScroll give the adapter a copy made by toMutableList, while
                        // the incremental branches below give it currentChat.items itself, so the
                        // adapter then shares that list.
                        activity.chatAdapter.items = currentChat.items?.toMutableList() ?: mutableListOf()
                        activity.recyclerView.scrollToPosition(activity.chatAdapter.itemCount - 1)
                    }
                    is ChatViewModel.DataUpdate.NoScroll -> {
                        activity.chatAdapter.items = currentChat.items?.toMutableList() ?: mutableListOf()
                    }
                    is ChatViewModel.DataUpdate.ItemRangeInserted -> {
                        activity.chatAdapter.items = currentChat.items ?: mutableListOf()
                        // Older messages are prepended, so the inserted range always starts at
                        // index 0 and spans the update's count.
                        activity.chatAdapter.notifyItemRangeInserted(0, (dataUpdate as ChatViewModel.DataUpdate.ItemRangeInserted).count)
                    }
                    is ChatViewModel.DataUpdate.ItemAdded -> {
                        activity.chatAdapter.items = currentChat.items ?: mutableListOf()
                        // Runs after the list swap, so itemCount already includes the new message
                        // and itemCount - 1 is its row.
                        activity.chatAdapter.notifyItemInserted(activity.chatAdapter.itemCount - 1)
                        activity.recyclerView.scrollToPosition(activity.chatAdapter.itemCount - 1)
                    }
                    is ChatViewModel.DataUpdate.ItemAddOrUpdate -> {
                        activity.chatAdapter.items = currentChat.items ?: mutableListOf()
                        dataUpdate as ChatViewModel.DataUpdate.ItemAddOrUpdate
                        val tempId = dataUpdate.prevLocalId
                        val position = dataUpdate.position

                        if (tempId != null) {
                            // When a message created locally comes back with its real id, the row
                            // that still has the temporary id takes the id of chatActivityItem; if
                            // no row matches, nothing is renamed.
                            val idx = activity.chatAdapter.items.indexOfFirst { it.id == tempId }
                            if (idx >= 0) {
                                activity.chatAdapter.items[idx].id = dataUpdate.chatActivityItem.id
                            }
                        }
                        // Read before any notify call, so it shows whether the list was at the
                        // bottom before this change.
                        val atBottom = !activity.recyclerView.canScrollVertically(1)
                        // Position -1 means the item was appended and is announced as the last
                        // row; otherwise the existing row is rebound, e.g. position 5 notifies row
                        // 6 while hasLoadMore is true.
                        if (position != -1) {
                            if (activity.chatAdapter.hasLoadMore)
                            //Adapter shows 1 extra item if load more is true
                                activity.chatAdapter.notifyItemChanged(position + 1)
                            else
                                activity.chatAdapter.notifyItemChanged(position)
                        } else {
                            activity.chatAdapter.notifyItemInserted(activity.chatAdapter.itemCount - 1)
                        }
                        // Scrolls only when the update asks for it and the list was already at the
                        // bottom, so a user reading older messages is not moved.
                        if (dataUpdate.scroll && atBottom) {
                            activity.recyclerView.scrollToPosition(activity.chatAdapter.itemCount - 1)
                        }
                    }
                }
                // Runs for every chat state after the list work, with the userItem read before the
                // update.
                activity.updateHeader(userItem)
                activity.updateSendButton()
                // Every attached child whose position first + index differs from lastVisibleItem -
                // 1 has a visible status_view hidden. Only that one row keeps its status text.
                val first = activity.layoutManager.findFirstVisibleItemPosition()
                // With 40 items this holds 40, so position 39 is the one row the loop below
                // spares.
                val lastVisibleItem = activity.layoutManager.itemCount
                for (index in 0 until activity.layoutManager.childCount) {
                    if (first + index != lastVisibleItem - 1) {
                        val view = activity.layoutManager.getChildAt(index)
                        view?.findViewById<TextView?>(R.id.status_view)?.let {
                            if (it.visibility == View.VISIBLE)
                                it.visibility = View.GONE
                        }
                    }
                }
            }
            5 -> {
                data as Resource<Boolean>
                // Status 0 finishes the screen and status 1 shows a toast; any other status is
                // ignored, and the Boolean inside the resource is not read.
                when (data.status) {
                    0 -> activity.finish()
                    1 -> activity.toast(2131886190)
                }
            }
            6 -> {
                val success = data as Boolean
                if (success) {
                    // The cached blocking details are read again, and, as in variant 11, the
                    // adapter is fully rebound only when they differ from what it already holds.
                    val blockingDetails = BlockingUtils.getCachedBlockingDetails()
                    if (activity.chatAdapter.blockingDetails != blockingDetails) {
                        activity.chatAdapter.blockingDetails = blockingDetails
                        activity.chatAdapter.notifyDataSetChanged()
                    }
                } else {
                    BlockingUtils.showBlockErrorToast(activity)
                }
            }
            7 -> {
                val success = data as Boolean
                // Success removes the chat connection through the view model and closes the
                // screen; failure shows the shared block error toast and keeps the screen open.
                if (success) {
                    activity.viewModel.deleteChatConnection()
                    activity.finish()
                } else {
                    BlockingUtils.showBlockErrorToast(activity)
                }
            }
            8 -> {
                val success = data as Boolean
                if (success) {
                    // Only success shows the alert, whose buttons are handled by
                    // ChatDialogListener variant 1; false shows nothing.
                    val dialog = FensalixAlertDialog.newInstanceWithListener(
                        activity.getString(2131886519),
                        activity.getString(2131886520),
                        ChatDialogListener(activity, 1)
                    )
                    dialog.show(activity.supportFragmentManager, "fensalix_alert_dialog")
                }
            }
            9 -> {
                val type = data as String?
                type?.let {
                    // Null is ignored; the first code formats the other user's name into the
                    // message, the second uses a fixed string, and any other code throws
                    // IllegalArgumentException out of onChanged.
                    val message: String = when (it) {
                        ErrorCodes.USER_PRIVATE_MODE -> {
                            val userItem = activity.viewModel.userItem.value
                            activity.getString(2131886464).format(userItem?.name)
                        }
                        ErrorCodes.USER_PRIVATE_MODE_NO_ONE -> {
                            activity.getString(2131886460)
                        }
                        else -> {
                            throw IllegalArgumentException("type should be 2005 or 2007")
                        }
                    }
                    // Shown with an empty title; ChatDialogListener variant 3 handles its buttons.
                    val dialog = FensalixAlertDialog.newInstanceWithListener(
                        "",
                        message,
                        ChatDialogListener(activity, 3)
                    )
                    dialog.show(activity.supportFragmentManager, "fensalix_alert_dialog")
                }
            }
            10 -> {
                val success = data as Boolean
                if (success) {
                    val fragmentManager = activity.supportFragmentManager
                    val dialog = ChatNotificationsDialog()
                    dialog.show(fragmentManager, "chat_notifications_dialog")
                }
            }
            11 -> {
                // Unlike variant 6, the details arrive in the value itself; null leaves the
                // adapter unchanged.
                val blockingDetails = data as BlockingDetails?
                blockingDetails?.let {
                    if (activity.chatAdapter.blockingDetails != blockingDetails) {
                        activity.chatAdapter.blockingDetails = blockingDetails
                        activity.chatAdapter.notifyDataSetChanged()
                    }
                }
            }
            12 -> {
                val showProgress = data as Boolean
                activity.showProgressDialog(showProgress)
            }
            13 -> {
                val success = data as Boolean
                // The progress dialog is hidden first in both cases; success then shows
                // errorElement and failure hides it.
                activity.showProgressDialog(false)
                if (success)
                    activity.errorElement.visibility = View.VISIBLE
                else
                    activity.errorElement.visibility = View.GONE
            }
            else -> {
                val fashionMatch = data as Boolean
                // True shows the match card only when the other user and their badges are present,
                // so true with either missing changes nothing; false hides the card.
                if (fashionMatch) {
                    val userItem = activity.viewModel.userItem.value
                    if (userItem != null && userItem.badges != null) {
                        activity.clFashionMatchContainer.visibility = View.VISIBLE
                        val titleText = activity.getString(2131886664)
                        activity.tvFashionMatchTitle.text = titleText.format(userItem.name)
                        // A "needstyle" badge selects one subtitle string, and any other badge set
                        // selects the other.
                        val subtitleRes = if (userItem.badges.contains("needstyle"))
                            2131886663
                        else
                            2131886644
                        // The name is wrapped in a bold tag before formatting, so Html.fromHtml
                        // renders it bold inside the subtitle.
                        activity.tvFashionMatchSubtitle.text =
                            Html.fromHtml(
                                activity.getString(subtitleRes).format("<b>${userItem.name}</b>")
                            )

                        // The current user's avatar comes from the Parse current user; on either
                        // side a null URL sets the placeholder drawable instead of loading through
                        // Glide.
                        val currentUserItem = TransformUtils.createUserItem(ParseUser.getCurrentUser())
                        if (currentUserItem.avatarUrl != null)
                            Glide.with(activity).load(currentUserItem.avatarUrl).centerCrop().into(activity.ivFashionMatchYou)
                        else
                            activity.ivFashionMatchYou.setImageResource(R.drawable.ic_constraint_user_24dp)

                        if (userItem.avatarUrl != null)
                            Glide.with(activity).load(userItem.avatarUrl).centerCrop().into(activity.ivFashionMatchPartner)
                        else
                            activity.ivFashionMatchPartner.setImageResource(R.drawable.ic_constraint_user_24dp)
                    }
                } else {
                    activity.hideFashionMatch()
                }
            }
        }
    }
}
