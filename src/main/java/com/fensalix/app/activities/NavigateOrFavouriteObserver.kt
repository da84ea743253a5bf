/*
 * Handles two unrelated LiveData results with one observer class, picked by kind. Each instance
 * carries an untyped target, an extra value and a flag captured at construction. Kind 0 opens a
 * user's profile from a notification screen once blocking details arrive, unless that user is
 * hidden. Any other kind applies a favourite add or remove result to an item drawer's adapter,
 * posts the updated item on the default EventBus, and shows a toast whose text is picked by the
 * flag.
 */
package com.fensalix.app.activities

import android.content.Intent
import androidx.lifecycle.Observer
import com.fensalix.app.R
import com.fensalix.app.Resource
import com.fensalix.app.events.OnQuickAddItemUpdated
import com.fensalix.app.itemDrawer.ItemDrawerFragment
import com.fensalix.app.itemDrawer.ItemDrawerViewModel
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.profile.ProfileActivity
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.toast
import org.greenrobot.eventbus.EventBus

class NavigateOrFavouriteObserver : Observer<Any?> {
    private val kind: Int
    private val target: Any
    private val extra: Any
    /**
     * For kind 0 this is sent as the auto-follow extra; for other kinds true selects the removed
     * message and false the added one.
     */
    private val flag: Boolean

    constructor(kind: Int, target: Any, extra: Any, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.extra = extra
        this.flag = flag
    }

    override fun onChanged(a: Any?) {
        when (kind) {
            0 -> {
                val activity = target as NotificationActivity
                val id = extra as String
                val details = a as BlockingDetails
                // A hidden user gets no navigation and no message.
                if ((!details.isUserHidden(id))) {
                    val intent = Intent(activity, ProfileActivity::class.java)
                    intent.putExtra("arg_user_id", id)
                    intent.putExtra("arg_auto_follow", flag)
                    activity.startActivity(intent)
                }
            }
            else -> {
                val fragment = target as ItemDrawerFragment
                val item = extra as QuickAddItemItem
                val res = a as Resource<*>
                // The result data may be null, in which case the id and timestamp become null and
                // added becomes false.
                val info = res.data as ItemDrawerViewModel.FavouriteAddInfo?
                val updated = fragment.itemsAdapter.updateFavouriteInfo(info?.addBoughtId, info?.added == true, info?.addBoughtUpdatedAt, item.id)
                if (updated != null) {
                    EventBus.getDefault().post(OnQuickAddItemUpdated(updated))
                } else {
                    item.addBoughtId = info?.addBoughtId
                    item.addBoughtUpdatedAt = info?.addBoughtUpdatedAt
                    item.added = info?.added == true
                    EventBus.getDefault().post(OnQuickAddItemUpdated(item))
                }
                if (!flag) {
                    fragment.requireContext().toast(R.string.post_creation_added_to_favourites)
                } else {
                    fragment.requireContext().toast(R.string.post_creation_removed_from_favourites)
                }
            }
        }
    }
}
