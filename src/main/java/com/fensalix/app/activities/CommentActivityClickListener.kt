/*
 * Handles taps on CommentActivity's controls, where the constructor's type code chooses the
 * action, and works by reading and writing the activity's fields directly: its view model, comment
 * adapter and list, input field and dialog slots. Codes 0 and 4 both go back, the others expand or
 * scroll the list, open the collections or more-options dialogs, open item details, or delegate to
 * the view model. Any type outside 0–6 sends the typed comment.
 */
package com.fensalix.app.activities

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.fensalix.app.dialogs.PostMoreBottomDialog
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.pojos.FeedItemItem
import com.fensalix.app.pojos.FeedItemOutfit
import com.fensalix.app.utils.Utils
import com.parse.ParseUser

/**
 * Click listener used by CommentActivity
 */
class CommentActivityClickListener(val activity: CommentActivity, val type: Int) :
    View.OnClickListener {

    /**
     * These codes are private, so callers pass plain integers that must match these values.
     */
    companion object {
        private const val NAVIGATE_BACK = 0
        private const val SCROLL_DOWN = 1
        private const val ACTION_ADD = 2
        private const val HANDLE_QUICK_ADD_CLICK = 3
        private const val BACK_CLICK = 4
        private const val HANDLE_MORE_MENU = 5
        private const val HANDLE_ITEM_CLICK = 6
    }

    override fun onClick(view: View) {
        when(type) {
            NAVIGATE_BACK -> activity.onBackPressed()
            SCROLL_DOWN -> {
                // The app bar is collapsed before scrolling, and the item count check avoids
                // scrolling to position -1 when the list is empty.
                activity.appBarLayout.setExpanded(false)
                if (activity.commentAdapter.itemCount > 0) {
                    activity.commentList.scrollToPosition(
                        activity.commentAdapter.itemCount - 1
                    )
                }
            }
            ACTION_ADD -> {
                activity.viewModel.onAddClick()
            }
            HANDLE_QUICK_ADD_CLICK -> {
                // This cast assumes the current feed item is an item post; any other kind throws
                // here.
                val itemItem = activity.viewModel.feedItem as FeedItemItem
                // The dialog is created and shown only while the activity's field is null, so taps
                // while a dialog is stored there do nothing.
                if (activity.collectionsDialog == null) {
                    activity.collectionsDialog = ItemCollectionsBottomSheetDialog.newInstance(
                        "SIV",
                        "siv",
                        false,
                        false
                    )
                    activity.collectionsDialog!!.pendingItem = itemItem.quickAddItem
                    activity.collectionsDialog!!.show(
                        activity.supportFragmentManager,
                        "ItemCollectionsBottomSheetDialog"
                    )
                }
            }
            BACK_CLICK -> activity.onBackPressed()
            HANDLE_MORE_MENU -> {
                var isForAdmin = false
                val canDelete: Boolean
                var forGroupFeed = false
                var countAdminContent = false
                var source: String? = null
                val feedItem = activity.viewModel.feedItem
                // For an item post, the owner is taken from the embedded user when present (which
                // also sets isForAdmin), or from userId otherwise. For an outfit post,
                // forGroupFeed is always set, and countAdminContent needs both adminPage and a
                // non-null adminId. Any other kind of post can't be deleted.
                if (feedItem is FeedItemItem) {
                    canDelete = if (feedItem.hasUser()) {
                        isForAdmin = true
                        feedItem.user.userId == ParseUser.getCurrentUser().objectId
                    } else {
                        feedItem.userId == ParseUser.getCurrentUser().objectId
                    }
                } else if (feedItem is FeedItemOutfit) {
                    canDelete = feedItem.userId == ParseUser.getCurrentUser().objectId
                    countAdminContent = feedItem.adminPage && feedItem.adminId != null
                    source = feedItem.author
                    forGroupFeed = true
                } else {
                    canDelete = false
                }
                // A new dialog replaces the stored one on every tap, and its listener is set to
                // the activity before it is shown.
                activity.postMoreDialog = PostMoreBottomDialog.newInstance(
                    canDelete,
                    forGroupFeed,
                    isForAdmin,
                    countAdminContent,
                    source,
                    activity.viewModel.feedItem.id
                )
                activity.postMoreDialog!!.listener = activity
                activity.postMoreDialog!!.show(
                    activity.supportFragmentManager, "post_more_bottom_dialog"
                )
            }
            HANDLE_ITEM_CLICK -> {
                activity.openItemDetails()
            }
            // Any other type sends the typed comment
            else -> {
                val content: String = activity.commentInput.text.toString()
                // Whitespace-only input (characters up to ' ') is ignored, but the untrimmed
                // content is what gets saved.
                if (!TextUtils.isEmpty(content.trim { it <= ' ' })) {
                    activity.commentInput.setText("")
                    Utils.hideKeyboard(activity.rootLayout)
                    activity.window.decorView.clearFocus()
                    activity.viewModel.saveComment(content)
                    // After 250 ms the activity is marked ready and the list scrolls to its last
                    // comment, if there is one. Looper.myLooper() is non-null here because click
                    // callbacks run on the main thread.
                    Handler(Looper.myLooper()!!).postDelayed({
                        activity.isReady = true
                        if (activity.commentAdapter.itemCount > 0) {
                            activity.commentList.scrollToPosition(activity.commentAdapter.itemCount - 1)
                        }
                    }, 250)
                }
            }
        }
    }
}
