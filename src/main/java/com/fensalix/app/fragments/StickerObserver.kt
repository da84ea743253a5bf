/*
 * Applies LiveData updates to a StickerFragment. The branch decides how the untyped value is read:
 * 0 is the sticker list, 1 a changed position, 2 whether to show the empty state, 3 whether
 * loading is in progress, and any other branch an upload result. Each branch writes straight to
 * the fragment's adapter, views or view model.
 */
package com.fensalix.app.fragments

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.fensalix.app.R
import com.fensalix.app.pojos.QuickAddItemItem
import com.fensalix.app.utils.PrefUtils

class StickerObserver(private val fragment: StickerFragment, private val branch: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                var items: List<QuickAddItemItem> = t as List<QuickAddItemItem>
                // The info graphic is added only for fragment type 2 and only until the user has
                // dismissed it; an empty list stays empty.
                val shouldShowInfoGraphic = !PrefUtils.getItemDrawerSelfMadeInfoGraphicDismissed(fragment.requireContext()) &&
                        fragment.type == 2
                if (shouldShowInfoGraphic) {
                    if (items.isNotEmpty()) {
                        // Existing info-graphic entries are dropped before one is put at the
                        // front, so repeated emissions never stack it: [a, b] and [_infographic,
                        // a, b] both become [_infographic, a, b].
                        val filteredItems = ArrayList<QuickAddItemItem>()
                        for (item in items) {
                            if ("_infographic" != item.id) {
                                filteredItems.add(item)
                            }
                        }
                        val first = QuickAddItemItem()
                        first.id = "_infographic"
                        filteredItems.add(0, first)
                        items = filteredItems
                    }
                }

                fragment.stickerAdapter.submitList(items)

                //update the self-made stickers count
                fragment.obletixViewModel?.run {
                    // Counts the items that have an owner; the pre-increment makes the check throw
                    // if the count wraps past Int.MAX_VALUE to a negative value.
                    var count = 0
                    if (items.isNotEmpty()) {
                        for (item in items) {
                            if (item.hasOwner() && ++count < 0) {
                                throw ArithmeticException("Count overflow has happened.")
                            }
                        }
                    }
                    selfMadeStickersCount.value = count
                }
            }

            1 -> {
                // Branch 1 expects the non-null position of the changed sticker; a null value makes
                // this cast throw.
                val position: Int = t as Int
                fragment.stickerAdapter.notifyItemChanged(position)
            }

            2 -> {
                val showEmpty: Boolean? = t as Boolean?
                if (showEmpty == true) {
                    if (fragment.type == 2) {
                        fragment.emptyGroup.visibility = View.GONE
                        fragment.scrimView.visibility = View.VISIBLE
                    } else {
                        fragment.emptyGroup.visibility = View.VISIBLE
                        fragment.scrimView.visibility = View.GONE
                    }
                } else {
                    fragment.emptyGroup.visibility = View.GONE
                    fragment.scrimView.visibility = View.GONE
                }
            }

            3 -> {
                val isLoading: Boolean? = t as Boolean?
                if (isLoading == true) {
                    fragment.progressBar.visibility = View.VISIBLE
                } else {
                    fragment.progressBar.visibility = View.GONE
                }
            }

            else -> {
                val success: Boolean? = t as Boolean?
                if (success != null) {
                    fragment.showUploadPreview(false, null, null)
                    if (!success) {
                        Toast.makeText(
                            fragment.requireContext(),
                            R.string.error_sticker_upload, Toast.LENGTH_SHORT
                        ).show()
                    }
                };
            }
        }
    }
}
