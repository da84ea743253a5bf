package app.callbacks

import androidx.core.view.isVisible
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.MigrateCollection

/**
 * Applies a migration status to the saved-items section once its row animation is over: a
 * migrated wishlist (subtitle row) or wardrobe (title row) is no longer offered. Kind 0 is the
 * only kind.
 */
internal class MigrationCallback(
    private val kind: Int,
    private val fragment: ItemCollectionsFragment,
    private val status: MigrateCollection.CurrentStatus,
) : () -> Unit {
    override fun invoke() {
        val binding = fragment.addSavedItemsBinding ?: return
        binding.subtitleText.isVisible = !status.wishListMigrated
        binding.titleText.isVisible = !status.wardrobeMigrated
    }
}
