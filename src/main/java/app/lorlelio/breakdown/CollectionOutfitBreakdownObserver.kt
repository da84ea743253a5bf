/*
 * Reacts to the fragment's LiveData emissions and updates its views, adapters and navigation, with
 * branch choosing how the value is read. Branch 0 styles the collection header, 1 fills the outfit
 * list and scrolls or leaves, 2 reports a failure, 3 prepares a post, 4 fills the breakdown list
 * and any other branch updates blocking details. All branches work through the fragment's binding,
 * adapters and flags, so binding must be non-null whenever an emission arrives, which holds only
 * while the fragment's view exists.
 */
package app.lorlelio.breakdown

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.fensalix.app.App
import com.fensalix.app.R
import com.fensalix.app.activities.PostActivity
import com.fensalix.app.lorlelio.CollectionsViewModel
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment
import com.fensalix.app.pojos.PostInfo
import com.fensalix.app.utils.BlockingDetails
import com.fensalix.app.utils.toast

// A single observer type shared by several of the fragment's LiveData sources; [branch] selects which one.
class CollectionOutfitBreakdownObserver(
  private val fragment: CollectionOutfitBreakdownFragment,
  private val branch: Int,
) : Observer<Any?> {

  /**
   * value is cast to the type that the branch expects, so pairing an observer with the wrong
   * source throws ClassCastException.
   */
  override fun onChanged(value: Any?) {
    when (branch) {
      0 -> {
        when (val state = value as CollectionsViewModel.CollectionState) {
          is CollectionsViewModel.CollectionState.Loaded -> {
            val collection = state.item
            // When lazyInitialState is true, the title shows the new-collection string aligned to
            // the start. Otherwise it shows the collection's name.
            if (fragment.lazyInitialState.value) {
              fragment.binding!!.titleText.setText(fragment.getString(R.string.new_collection))
              fragment.binding!!.titleText.gravity = Gravity.START
            } else {
              fragment.binding!!.titleText.text = collection.name
            }
            val hex = collection.color
            if (hex != null) {
              for (color in fragment.resources.getIntArray(R.array.colourArray)) {
                // Each palette colour is formatted without alpha as "#" plus six uppercase hex
                // digits, for example 0xFF1E88E5 becomes "#1E88E5". The match is exact string
                // equality, so the stored colour must be in that same form.
                if (hex == String.format("#%06X", 0xFFFFFF and color)) {
                  fragment.binding!!.header.background = ColorDrawable(color)
                  fragment.binding!!.headerIcon.setColorFilter(
                    fragment.requireContext().getColor(android.R.color.white),
                    PorterDuff.Mode.SRC_IN,
                  )
                  fragment.binding!!.actionIcon.setColorFilter(
                    fragment.requireContext().getColor(android.R.color.white),
                    PorterDuff.Mode.SRC_IN,
                  )
                  fragment.binding!!.titleText.setTextColor(
                    fragment.resources.getColor(android.R.color.white),
                  )
                  // Stops after the first matching colour. If no colour matches, the header keeps
                  // its current look.
                  return
                }
              }
            }
            Unit
          }

          CollectionsViewModel.CollectionState.Deleted -> Unit
        }
      }

      1 -> {
        when (val state = value as CollectionsViewModel.OutfitsState) {
          is CollectionsViewModel.OutfitsState.Loaded -> {
            fragment.binding!!.progressBar.visibility = View.INVISIBLE
            fragment.outfitImageAdapter.submitList(state.items)
            // hasPendingReload makes the jump to the fragment's outfitId happen only on the first
            // Loaded emission.
            if (!fragment.hasPendingReload) {
              fragment.hasPendingReload = true
              state.items.forEachIndexed { index, item ->
                if (item.outfitId == fragment.outfitId) {
                  fragment.binding!!.outfitsRecyclerView.post(
                    BreakdownRunnable(fragment, index, 0),
                  )
                  // forEachIndexed is inline, so this return leaves onChanged itself, and
                  // shouldScrollTo is then skipped for this emission.
                  return
                }
              }
            }
            val scroll = state.shouldScrollTo
            if (scroll != null) {
              // A shouldScrollTo of -1 pops the back stack. Any other index is posted to the list
              // with mode 1, and null does nothing.
              if (scroll == -1) {
                fragment.requireActivity().supportFragmentManager.popBackStack()
              } else {
                fragment.binding!!.outfitsRecyclerView.post(
                  BreakdownRunnable(fragment, scroll, 1),
                )
              }
            }
          }

          is CollectionsViewModel.OutfitsState.Loading -> {
            fragment.binding!!.progressBar.visibility = View.VISIBLE
          }
        }
      }

      2 -> {
        val isEmpty = value as Boolean
        // Only true is handled. It hides both progress bars and shows a toast, which is skipped
        // when the fragment is detached and context is null.
        if (isEmpty) {
          fragment.binding!!.progressBar.visibility = View.INVISIBLE
          fragment.binding!!.breakdownProgressBar.visibility = View.INVISIBLE
          val context = fragment.context
          if (context != null) {
            context.toast(R.string.error_something_went_wrong)
          }
        }
      }

      3 -> {
        when (val postData = value as CollectionsViewModel.PostData) {
          is CollectionsViewModel.PostData.Loading -> {
            fragment.binding!!.progressBar.visibility = View.VISIBLE
          }

          is CollectionsViewModel.PostData.Loaded -> {
            // With lazyInitialState, the thumbnail and outfit id go to the callback, and
            // thumbnail!! throws if no thumbnail was loaded.
            if (fragment.lazyInitialState.value) {
              val messy = postData.outfit
              fragment.callback.onPostOutfit(postData.thumbnail!!, messy.outfitId)
            } else {
              val messy = PostInfo().apply {
                summary = postData.outfit.outfitId
              }
              val args = fragment.arguments
              // A challenge id in the arguments marks the post as shared and tags it with that id.
              if (args != null && args.containsKey("arg_challenge_id")) {
                messy.shared = true
                messy.tag = fragment.arguments?.getString("arg_challenge_id")
              }
              if (postData.thumbnail != null) {
                // The thumbnail is cached under a fixed key before PostActivity starts. The
                // activity receives the PostInfo and the collection id, and its result comes back
                // with request code 2.
                App.getApp().addBitmapToCache("post_screenshot", postData.thumbnail!!)
              }
              val output = Intent(fragment.requireActivity(), PostActivity::class.java)
              output.putExtra("arg_post_info", messy)
              output.putExtra("arg_collection_id", fragment.collectionId)
              fragment.startActivityForResult(
                output,
                2,
              )
              fragment.binding!!.progressBar.visibility = View.INVISIBLE
            }
          }

          is CollectionsViewModel.PostData.Error -> {
            fragment.requireContext().toast(R.string.error_something_went_wrong)
            fragment.binding!!.progressBar.visibility = View.INVISIBLE
          }
        }
      }

      4 -> {
        when (val outfitBreakdown = value as CollectionsViewModel.OutfitBreakdownState) {
          is CollectionsViewModel.OutfitBreakdownState.Loading -> {
            fragment.binding!!.breakdownProgressBar.visibility = View.VISIBLE
          }

          is CollectionsViewModel.OutfitBreakdownState.Loaded -> {
            val binding = fragment.binding
            val adapter = fragment.breakdownAdapter
            binding!!.breakdownProgressBar.visibility = View.INVISIBLE
            // selectedItems is assigned before submitList so that rows bound from the new list see
            // the current membership map. notifyItem then rebinds one extra row.
            adapter.selectedItems = outfitBreakdown.isInCollectionMap
            adapter.submitList(outfitBreakdown.items)
            val index = outfitBreakdown.notifyItem
            if (index != null) {
              adapter.notifyItemChanged(index)
            }
            // Items are appended, not replaced, so each Loaded emission adds its full list again.
            fragment.pendingItems.addAll(outfitBreakdown.items)
          }
        }
      }

      else -> {
        // A null value is ignored. The equality check avoids a full adapter refresh when the
        // details have not changed.
        val blockingDetails = value as BlockingDetails?
        if (blockingDetails != null) {
          val adapter = fragment.breakdownAdapter
          if (adapter.blockingDetails != blockingDetails) {
            adapter.blockingDetails = blockingDetails
            adapter.notifyDataSetChanged()
          }
        }
      }
    }
  }
}
