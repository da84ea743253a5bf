/*
 * Builds one of three groups-screen objects on demand, chosen by the action code: 0 gives a pager
 * adapter, 1 a tab mediator that links the activity's tab layout and pager, and any other value
 * the GroupsViewModel. The result is typed Any, so callers must cast it.
 */
package com.fensalix.app.groups

import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.chats.ChatDispatchListener
import com.google.android.material.tabs.TabLayoutMediator

class GroupsLazyFactory(
    private val activity: GroupsActivity,
    private val action: Int
) : () -> Any {
    override fun invoke(): Any = when (action) {
        0 -> {
            GroupsPagerAdapter(activity)
        }
        1 -> {
            val layout = activity.tabLayout
            val pager = activity.viewPager
            val strategy = ChatDispatchListener(18, activity)
            val tabLayoutMediator = TabLayoutMediator(layout, pager, strategy)
            tabLayoutMediator
        }
        else -> {
            // Scoped to the activity, so repeated calls return the same ViewModel instance for as
            // long as the activity lives.
            val key = ViewModelProvider(activity)
            key.get(GroupsViewModel::class.java) as Any
        }
    }
}
