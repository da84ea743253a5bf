/*
 * Receives observed values for the item drawer and applies them to the fragment. The constructor's
 * type picks one branch of onChanged, and that branch casts the untyped value to the type it
 * expects. Category and sub-category lists fill their adapters and open or close the colour and
 * sub-category panels, depending on whether the popular category is selected. Load errors can
 * clear the selected category. Any type without its own branch treats the value as a category to
 * scroll to.
 */
package com.fensalix.app.itemDrawer

import androidx.lifecycle.Observer
import com.fensalix.app.itemDrawer.color.ColorItem
import com.fensalix.app.utils.toast
import java.util.Date

/**
 * Observes the item drawer's data; [type] selects which update is applied to [fragment].
 */
class ItemDrawerObserver(
    val fragment: ItemDrawerFragment,
    val type: Int
) : Observer<Any?> {

    override fun onChanged(ob: Any?) {
        when (type) {
            // A null list skips the update entirely, so the adapter keeps its previous colours.
            UPDATE_COLORS -> (ob as List<ColorItem>?)?.let { colors ->
                val adapter = fragment.colorsAdapter
                adapter.colors = colors
                adapter.notifyDataSetChanged()
            }
            UPDATE_CATEGORIES -> {
                val listener = fragment.disabledTouchListener
                // Null becomes an empty list, and the copy keeps the adapter from holding the
                // observed list itself.
                val categories = ArrayList((ob as List<Category>?).orEmpty())
                if (categories.isEmpty()) {
                    fragment.colorsExpandableLayout.setExpanded(false, false, true)
                    fragment.categoryAdapter.selectedCategory = ItemCategoryAdapter.popularCategory
                    // Blocks touches on the category list while it has no categories
                    fragment.rvCategory.removeOnItemTouchListener(listener)
                    // Removing the listener before adding it keeps it from being registered twice
                    // when several empty updates arrive in a row.
                    fragment.rvCategory.addOnItemTouchListener(listener)
                } else {
                    // The colour panel only reopens while the popular category is selected; other
                    // selections leave it as it is.
                    if (
                        fragment.categoryAdapter.selectedCategory ==
                        ItemCategoryAdapter.popularCategory
                    ) {
                        fragment.colorsExpandableLayout.setExpanded(true, false, true)
                    }
                    fragment.rvCategory.removeOnItemTouchListener(listener)
                }
                fragment.categoryAdapter.submitCategories(categories, showPopular = true)
                // The time is stamped after every category update, including empty ones.
                fragment.categorySelectedTime = Date()
            }
            UPDATE_SUB_CATEGORIES -> {
                val subCategories = (ob as List<Category>?).orEmpty()
                val empty = subCategories.isEmpty()
                fragment.subCategoryAdapter.submitCategories(ArrayList(subCategories), showAll = true)
                if (empty) {
                    if (fragment.subCategoryExpandableLayout.isExpanded()) {
                        fragment.subCategoryExpandableLayout.setExpanded(false, true, true)
                    }
                }
                // The sub-category panel opens only when it is closed and a category other than
                // popular is selected. With popular selected, it stays closed even if it has
                // entries.
                if (!empty) {
                    if (
                        !fragment.subCategoryExpandableLayout.isExpanded() &&
                        fragment.categoryAdapter.selectedCategory !=
                        ItemCategoryAdapter.popularCategory
                    ) {
                        fragment.subCategoryExpandableLayout.setExpanded(true, true, true)
                    }
                }
            }
            UPDATE_PAGINATED_ITEMS -> {
                // This is a non-null cast, so a null or non-Int value throws here.
                val postId = ob as Int
                // requireContext throws if the fragment is no longer attached when the value
                // arrives.
                val context = fragment.requireContext()
                context.toast(postId)
            }
            ERROR -> {
                when (val errorEvent = ob as ItemDrawerViewModel.ErrorEvent) {
                    is ItemDrawerViewModel.ErrorEvent.CategoryLoadFailed -> Unit
                    is ItemDrawerViewModel.ErrorEvent.SubCategoryLoadFailed -> {
                        // The selection is cleared only when the failure is for the category that
                        // is currently selected. For example, a failure for category "a" while "b"
                        // is selected changes nothing.
                        if (errorEvent.category.id == fragment.categoryAdapter.selectedCategory?.id) {
                            fragment.categoryAdapter.selectedCategory = null
                        }
                    }
                }
            }
            else -> fragment.scrollToCategory((ob as String))
        }
    }

    companion object {
        /**
         * CATEGORY shares value 4 with UPDATE_COLORS, and SUB_CATEGORY shares 2 with
         * UPDATE_PAGINATED_ITEMS. An observer built with either takes the branch that appears
         * first in onChanged.
         */
        const val CATEGORY = 4
        const val SUB_CATEGORY = 2
        const val UPDATE_CATEGORIES = 0
        const val UPDATE_SUB_CATEGORIES = 1
        const val ERROR = 3
        const val UPDATE_PAGINATED_ITEMS = 2
        const val UPDATE_COLORS = 4
    }
}
