/*
 * Handles clicks in ItemCollectionsFragment, chosen by destination. Destination 0 starts creating
 * a collection with no suggestion, and 3 logs an analytics event and opens the tooltip activity.
 * Every other value, including 1 and 2, presses back on the host activity.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import com.fensalix.app.activities.ItemCollectionTooltipActivity
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.utils.trackEventNoParams

class ItemCollectionsFragmentClickListener(
    private val fragment: ItemCollectionsFragment,
    private val destination: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (destination) {
            0 -> fragment.callback.onCreateFromSuggestion(null)
            // activity is null once the fragment is detached, and then the ?. call does nothing.
            1 -> fragment.activity?.onBackPressed()
            2 -> fragment.activity?.onBackPressed()
            3 -> {
                trackEventNoParams("item_collection_tooltip_tapped")
                // requireActivity throws IllegalStateException when the fragment is detached,
                // unlike the back-press branches.
                fragment.startActivity(Intent(
                        fragment.requireActivity(),
                        ItemCollectionTooltipActivity::class.java
                ))
            }
            else -> fragment.activity?.onBackPressed()
        }
    }
}
