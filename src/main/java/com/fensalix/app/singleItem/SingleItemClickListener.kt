/*
 * Turns taps on the single-item screen into actions. Each listener instance is fixed to one action
 * code when it is built, so the tapped view itself is never consulted. Every branch runs in the
 * scope of the passed activity and reads the current item from its model, and branches that need
 * an item do nothing when the model returns null. Opened dialogs are stored on the activity or get
 * the activity as their listener. The product page depends on itemId, which SingleItemObserver
 * sets once the item has loaded.
 */
package com.fensalix.app.singleItem

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fensalix.app.R
import com.fensalix.app.dialogs.PostMoreBottomDialog
import com.fensalix.app.dialogs.WebViewDialog
import com.fensalix.app.itemcollections.ItemCollectionsBottomSheetDialog
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.share.ShareActivity
import com.fensalix.app.share.ShareBody
import com.fensalix.app.utils.trackItemSent
import com.parse.ParseUser

class SingleItemClickListener(
    val activity: SingleItemActivity,
    // 0: close
    // 1: open the more dialog
    // 2, 3: header action
    // 4: openProfile
    // 5: share the item
    // 6: add item to a collection
    // else: open the product page
    val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        with(activity) {
            when(action){
                0-> SingleItemActivity.onCloseClicked(this)
                1-> {
                    model.getQuickAddItem()?.let {
                        val isOwner: Boolean
                        val canReport: Boolean

                        if (it.hasOwner()) {
                            // Ownership means the owner's userId matches the logged-in Parse
                            // user's objectId.
                            isOwner = it.owner?.userId == ParseUser.getCurrentUser().objectId
                            // Reporting is offered only for items that have an owner: an owned
                            // item gives canReport true, an unowned one false.
                            canReport = true
                        } else {
                            isOwner = it.owner?.userId == ParseUser.getCurrentUser().objectId
                            canReport = false
                        }

                        postMoreDialog = PostMoreBottomDialog.newInstance(isOwner, false, canReport, false, null,
                            it.id).apply {
                            // The activity receives the dialog's callbacks, not this listener.
                            listener = this@SingleItemClickListener.activity
                            show(supportFragmentManager, "post_more_bottom_dialog")
                        }
                    }
                }
                2-> binding.appBarLayout.setExpanded(true, true)
                3-> binding.appBarLayout.setExpanded(true, true)
                4-> {
                    // Comparing with true makes a null item and an ownerless item both a no-op, so
                    // the profile screen only opens with an owner id.
                    if (model.getQuickAddItem()?.hasOwner() == true) {
                        Intent(this, ProfileActivity::class.java).apply {
                            putExtra("arg_user_id", model.getQuickAddItem()?.ownerId)
                            putExtra("arg_user_name",
                                model.getQuickAddItem()?.owner?.name)
                            startActivity(this)
                        }
                    }
                }
                5-> {
                    model.getQuickAddItem()?.run {
                        // The send is tracked with the item id before ShareActivity starts.
                        trackItemSent(id)
                        val shareBody = ShareBody.Item(id,
                            layerKey,
                            hasOwner(),
                            sizeInfo,
                            materialInfo,
                            imageIphone,
                            imageSingleItemViewUrl)
                        Intent(activity, ShareActivity::class.java).apply {
                            putExtra("extra_share_body", shareBody)
                            activity.startActivity(this)
                        }
                    }
                }

                6 -> model.getQuickAddItem()?.let {
                    // If a dialog reference already exists, the branch returns from onClick
                    // without opening a second one.
                    if (collectionsDialog != null) {
                        return
                    }
                    collectionsDialog =
                        ItemCollectionsBottomSheetDialog.newInstance("SIV",
                            "siv",
                            false,
                            false)
                    // The item is handed to the dialog before show.
                    collectionsDialog?.pendingItem = it
                    collectionsDialog?.show(supportFragmentManager,
                        "ItemCollectionsBottomSheetDialog")
                }
                else-> {
                    // itemId holds the validated product URL, or the error-page fallback that
                    // SingleItemObserver set when the item loaded.
                    WebViewDialog
                        .newInstance(itemId)
                        .apply { setStyle(DialogFragment.STYLE_NORMAL, R.style.DefaultDialogStyle) }
                        .show(supportFragmentManager, "web_view_dialog")
                }
            }
        }
    }

}
