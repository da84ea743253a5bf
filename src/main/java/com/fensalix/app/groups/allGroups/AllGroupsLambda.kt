/*
 * Each instance is a no-argument function whose result depends only on its kind and is built fresh
 * on every call, apart from view models, which the provider keeps per store. Callers must cast the
 * Any result to the type that matches the kind.
 */
package com.fensalix.app.groups.allGroups

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.fensalix.app.groups.GroupsViewModel
import com.fensalix.app.groups.create.GroupCreateEditActivity
import com.fensalix.app.groups.data.GroupRepository

/**
 * Providers and actions of [AllGroupsFragment], selected by [kind]:
 * 0 the view model, 1 the shared groups view model, 2 the strategy,
 * 3 the adapter, otherwise opening the group creation screen.
 */
class AllGroupsLambda(
    private val fragment: AllGroupsFragment,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val factory = AllGroupsViewModel.Factory(GroupRepository())
                // Scoped to the fragment's own store, so its siblings do not share it. The factory
                // and new repository are only used when no instance is stored yet.
                ViewModelProvider(fragment.viewModelStore, factory).get(AllGroupsViewModel::class)
            }
            1 -> {
                val activity = fragment.requireActivity()
                // Scoped to the activity, so every fragment in that activity gets the same
                // instance.
                ViewModelProvider(activity).get(GroupsViewModel::class.java)
            }
            2 -> {
                // Null arguments give a null strategy and a missing key gives 0, so both fall
                // through to the discovery strategy.
                val strategy = fragment.arguments?.getInt(
                    "com.fensalix.app.groups.allGroups.AllGroupsFragment.extras.EXTRA_STRATEGY",
                    0
                )
                when (strategy) {
                    0 -> AllGroupsFragment.Strategy.DiscoveryStrategy()
                    1 -> AllGroupsFragment.Strategy.SearchStrategy()
                    else -> AllGroupsFragment.Strategy.DiscoveryStrategy()
                }
            }
            3 -> AllGroupsAdapter(fragment)
            else -> {
                val context = fragment.requireContext()
                fragment.startActivity(Intent(context, GroupCreateEditActivity::class.java))
                // Returned so this branch still yields a value of type Any.
                Unit
            }
        }
    }
}
