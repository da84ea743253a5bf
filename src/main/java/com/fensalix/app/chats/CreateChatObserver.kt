/*
 * Applies LiveData updates from the create-chat view model to the activity's list adapter, with
 * variant choosing which stream is handled. Variant 0 toggles the footer, 1 sets the searching
 * flag, 2 switches search mode, and any other value applies user-list updates. Each change to
 * adapter fields is followed by a RecyclerView notification. A complete update that leaves the
 * list empty shows the footer and starts loading the account and discover-people lists.
 */
package com.fensalix.app.chats

import androidx.lifecycle.Observer
import kotlin.NoWhenBranchMatchedException

/**
 * The value given to onChanged must have the type its variant casts to, or the cast throws.
 */
class CreateChatObserver(val activity: CreateChatActivity, val variant: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (variant) {
            0 -> {
                val headeradd = o as Boolean
                // Skips the update when the flag is unchanged, so repeated emissions never notify
                // twice.
                if (headeradd != activity.adapter.hasFooter) {
                    activity.adapter.hasFooter = headeradd
                    if (headeradd) {
                        activity.adapter.notifyItemInserted(activity.adapter.itemCount)
                    } else {
                        activity.adapter.notifyItemRemoved(activity.adapter.itemCount)
                    }
                }
            }
            1 -> {
                activity.adapter.searching = o as Boolean
            }
            2 -> {
                o as CreateChatViewModel.SearchMode

                activity.adapter.run {
                    if (o.active) {
                        query = o.query
                        // Entering search from the header list, or from a non-searching state,
                        // clears the items and fully redraws. While already searching, a new query
                        // only redraws item 0.
                        if (!headerless) {
                            headerless = true
                            searching = true
                            items.clear()
                            notifyDataSetChanged()
                        } else if (!searching) {
                            headerless = true
                            searching = true
                            items.clear()
                            notifyDataSetChanged()
                        } else {
                            notifyItemChanged(0)
                        }
                    } else {
                        // Leaving search restores the header, stops searching and clears the
                        // items.
                        query = o.query
                        headerless = false
                        searching = false
                        items.clear()
                        notifyDataSetChanged()
                    }
                }
            }
            else -> {
                o as CreateChatViewModel.UserData
                // UpdateType ordinal: 0 appends, 1 prepends, 2 replaces the list
                when (o.updateType.ordinal) {
                    0 -> {
                        activity.adapter.run {
                            // Captured before addAll so the inserted range starts at the old item
                            // count.
                            val originalSize = itemCount
                            items.addAll(o.users)
                            notifyItemRangeInserted(originalSize, items.size)
                        }
                    }
                    1 -> {
                        activity.adapter.run {
                            // Each user goes to the front one at a time, so users arrive in
                            // reverse order. For [a, b] the list starts b, a.
                            for (item in o.users) {
                                items.add(0, item)
                                notifyItemInserted(1)
                            }
                        }
                    }
                    2 -> {
                        // A non-empty replacement swaps the list and scrolls to the top. An empty
                        // one clears the items and redraws only item 0.
                        if (o.users.isNotEmpty()) {
                            activity.adapter.items = o.users
                            activity.adapter.notifyDataSetChanged()
                            activity.recyclerView.scrollToPosition(0)
                        } else {
                            activity.adapter.items.clear()
                            activity.adapter.notifyItemChanged(0)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only a complete update with no items left starts the fallback loads. Partial
                // updates never trigger them.
                if (o.complete) {
                    if (activity.adapter.items.isEmpty()) {
                        showHeader()
                        // alternate loading once empty
                        activity.model.loadFensalixAccount()
                        activity.model.loadDiscoverPeople()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the footer is already shown, so the fallback path never inserts a second
     * footer.
     */
    private fun showHeader() {
        if (!activity.adapter.hasFooter) {
            activity.adapter.hasFooter = true
            activity.adapter.notifyItemInserted(activity.adapter.itemCount)
        }
    }
}
