/*
 * Applies ChatRequestViewModel emissions to ChatRequestsActivity. Type 0 submits the state's items
 * to the adapter and toggles the two progress bars; any other type shows data as a string-resource
 * toast.
 */
package com.fensalix.app.activities

import android.view.View
import androidx.lifecycle.Observer
import com.fensalix.app.chats.ChatRequestViewModel
import com.fensalix.app.utils.toast

class ChatRequestsObserver(val activity: ChatRequestsActivity, private val type: Int): Observer<Any?> {

    override fun onChanged(data: Any?) {
        when(type) {
            0 -> {
                val state = data as ChatRequestViewModel.State
                activity.adapter.submitList(state.items)
                // The full-screen bar shows only for Loading with no items yet, and
                // pageProgressBar only for Loading while items are already listed. Any other state
                // hides both.
                activity.progressBar.visibility =
                    if (state.items.isEmpty() && state is ChatRequestViewModel.State.Loading) View.VISIBLE else View.GONE
                activity.pageProgressBar.visibility =
                    if (state.items.isNotEmpty() && state is ChatRequestViewModel.State.Loading) View.VISIBLE else View.GONE
            }
            else -> activity.toast(data as Int)
        }
    }

}
