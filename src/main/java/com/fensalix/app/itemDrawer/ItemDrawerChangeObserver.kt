/*
 * Reacts to a LiveData Boolean for the container fragment. Each time, it looks up the child
 * fragment by the "ItemDrawerFragment" tag instead of keeping a reference to it. Mode 0 treats the
 * value as a loading flag and resets both selection timestamps. Any other mode ignores the value
 * and reloads categories and items.
 */
package com.fensalix.app.itemDrawer

import androidx.lifecycle.Observer

import java.util.Date

internal class ItemDrawerChangeObserver(
    private val container: ItemDrawerContainerFragment,
    private val mode: Int
) : Observer<Boolean> {
    override fun onChanged(searchLoading: Boolean) {
        when (mode) {
            0 -> {
                val fragmentByTag = container.childFragmentManager.findFragmentByTag("ItemDrawerFragment")
                if (fragmentByTag is ItemDrawerFragment) {
                    // While loading, both timestamps are cleared to null. When loading ends, both
                    // are set to the same moment. A missing child, or one of another type, is
                    // skipped by the type check.
                    if (searchLoading) {
                        fragmentByTag.categorySelectedTime = null
                    } else {
                        fragmentByTag.categorySelectedTime = Date()
                    }
                    if (searchLoading) {
                        fragmentByTag.itemSelectedTime = null
                    } else {
                        fragmentByTag.itemSelectedTime = Date()
                    }
                }
            }
            else -> {
                // Only refresh when the item drawer is the top child fragment
                if (container.childFragmentManager.fragments.lastOrNull() is ItemDrawerFragment) {
                    val fragmentByTag = container.childFragmentManager.findFragmentByTag("ItemDrawerFragment")
                    if (fragmentByTag is ItemDrawerFragment) {
                        // Categories are reloaded before items.
                        fragmentByTag.refreshCategories()
                        fragmentByTag.refreshItems()
                    }
                }
            }
        }
    }
}
