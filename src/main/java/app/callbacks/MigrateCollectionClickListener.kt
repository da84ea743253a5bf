/*
 * Starts migrating saved items when a button in the adding-saved-items section is tapped. The
 * source name is passed to the view model, and one text view in the binding is disabled.
 */
package app.callbacks

import android.view.View
import com.fensalix.app.databinding.SectionItemCollectionsAddingSavedItemsBinding
import com.fensalix.app.itemcollections.ItemCollectionsFragment

class MigrateCollectionClickListener(
    private val fragment: ItemCollectionsFragment,
    private val binding: SectionItemCollectionsAddingSavedItemsBinding,
    private val collectionType: Int
) : View.OnClickListener {

    // 0 migrates the wishlist, any other value migrates the wardrobe
    override fun onClick(view: View?) {
        // Wardrobe disables titleText and wishlist disables subtitleText. Nothing here enables
        // them again.
        if (collectionType != 0) {
            fragment.itemCollectionsViewModel.migrateCollection("wardrobe")
            binding.titleText.isEnabled = false
        } else {
            fragment.itemCollectionsViewModel.migrateCollection("wishlist")
            binding.subtitleText.isEnabled = false
        }
    }
}
