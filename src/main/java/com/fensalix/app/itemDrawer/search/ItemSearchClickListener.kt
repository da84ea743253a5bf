/*
 * Carries out one of five search-screen actions on a tap, picked by the integer type given at
 * construction, and acts on the views and methods of the owning ItemSearchFragment. Types 0 to 2
 * send a fixed string resource as a search through onPreviousSearchSelected and log it with
 * trackStickersSuggestionTapped. Type 3 refreshes the drawer container and hides the keyboard. Any
 * other value, for example 4 or -1, clears the query instead.
 */
package com.fensalix.app.itemDrawer.search

import android.view.View
import com.fensalix.app.R
import com.fensalix.app.itemDrawer.ItemDrawerFragment
import com.fensalix.app.utils.Utils
import com.fensalix.app.utils.trackStickersSuggestionTapped
import java.util.Date

class ItemSearchClickListener(
  private val fragment: ItemSearchFragment,
  private val type: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (type) {
      0 -> {
        val query = fragment.getString(R.string.lbl_similar_to_yours)
        fragment.onPreviousSearchSelected(query)
        trackStickersSuggestionTapped(query)
      }

      1 -> {
        val query = fragment.getString(R.string.recommended)
        fragment.onPreviousSearchSelected(query)
        trackStickersSuggestionTapped(query)
      }

      2 -> {
        val query = fragment.getString(R.string.text_based)
        fragment.onPreviousSearchSelected(query)
        trackStickersSuggestionTapped(query)
      }

      3 -> {
        fragment.itemDrawerContainer?.let { itemDrawerContainerFragment ->
          itemDrawerContainerFragment.refresh()

          // The two timestamps are set to the same moment only when a child tagged
          // ItemDrawerFragment exists and has that type. A missing container, tag or type skips
          // this step without an error.
          itemDrawerContainerFragment.childFragmentManager
            .findFragmentByTag("ItemDrawerFragment")?.let {
              (it as? ItemDrawerFragment)?.apply {
                categorySelectedTime = Date()
                searchSelectedTime = Date()
              }
            }
        }
        Utils.hideKeyboard(fragment.etSearch)
      }

      else -> {
        fragment.etSearch.setText("")
        Utils.hideKeyboard(fragment.etSearch)
        // The previous-search list comes back only when the adapter holds nothing. With results
        // present, the view visibilities are left as they were.
        if (fragment.itemAdapter.itemCount == 0) {
          fragment.quickAddItemList.visibility = View.GONE
          fragment.previousSearchList.visibility = View.VISIBLE
          fragment.emptyViewScrollView.visibility = View.INVISIBLE
        }
      }
    }
  }
}
