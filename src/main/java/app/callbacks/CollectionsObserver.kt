/*
 * Routes values observed from the collections screen into view updates on ItemCollectionsFragment.
 * The mode fixed at construction decides how each value is read: 0 as a CollectionsState, 1 as an
 * Event, and any other number as a MigrateCollection. State values toggle the loading views or
 * pass the item list to showCollections. Events become toasts. Migration values show or hide the
 * button container and, for a status report, run a MigrationCallback either at once or through a
 * posted ViewAnimationRunnable. Bindings are read through null-safe calls, so updates that arrive
 * without a binding leave the views untouched.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.Observer
import com.fensalix.app.itemcollections.CollectionsState
import com.fensalix.app.itemcollections.Event
import com.fensalix.app.itemcollections.ItemCollectionsFragment
import com.fensalix.app.itemcollections.MigrateCollection
import com.fensalix.app.utils.toast

public class CollectionsObserver(val fragment: ItemCollectionsFragment,val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
             when(mode) {
                 0 -> {
                     // A value of another type throws ClassCastException, so each observer
                     // instance must be attached only to the stream that matches its mode.
                     val state = value as CollectionsState
                     when (state) {
                         is CollectionsState.Loading -> {
                             // Loading shows only the progress bar and hides the header and list.
                             // Adding and Loaded both call showCollections and differ only in the
                             // boolean they pass.
                             fragment.contentBinding?.progressBar?.visibility = View.VISIBLE
                             fragment.contentBinding?.header?.visibility = View.GONE
                             fragment.contentBinding?.collectionsList?.visibility = View.GONE
                         }
                         is CollectionsState.Adding -> fragment.showCollections(state.items, true, state.selected)
                         is CollectionsState.Loaded -> fragment.showCollections(state.items, false, state.selected)
                     }
                 }
                 // requireContext throws IllegalStateException if the fragment is no longer
                 // attached. The view model's messages are string resources or ready texts.
                 1 -> when (value) {
                     is Event.Text -> fragment.requireContext().toast(value.text)
                     is Event.TextMessage -> fragment.requireContext().toast(value.text)
                 }
                 else -> {
                     val collection = value as MigrateCollection
                     when (collection) {
                         is MigrateCollection.CurrentStatus -> {
                             // A status report hides the button container that Migrating shows,
                             // and it re-enables both text rows before deciding which row to
                             // animate.
                             fragment.contentBinding?.fabContainer?.visibility = View.GONE
                             fragment.addSavedItemsBinding?.subtitleText?.isEnabled = true
                             fragment.addSavedItemsBinding?.titleText?.isEnabled = true
                             val action = MigrationCallback(0, fragment, collection)
                             val savedItemsBinding = fragment.addSavedItemsBinding
                             // With no saved-items binding, neither an animation nor the action
                             // runs.
                             if (savedItemsBinding != null) {
                                 // Animates a visible row out before running the action
                                 if (savedItemsBinding.subtitleText.visibility == View.VISIBLE && collection.wishListMigrated) {
                                     // Posting queues the runnable on the list view's UI thread.
                                     // The return keeps the action from also being invoked
                                     // directly below. The last argument is true only when both
                                     // the wardrobe and the wish list are migrated.
                                     fragment.contentBinding?.collectionsList?.post(ViewAnimationRunnable(fragment, savedItemsBinding.subtitleText, action, collection.wardrobeMigrated && collection.wishListMigrated))
                                     return
                                 }
                                 // This is reached only when the subtitle branch did not fire.
                                 // When both rows are visible and both flags are set, only the
                                 // subtitle is animated on this update.
                                 if (savedItemsBinding.titleText.visibility == View.VISIBLE && collection.wardrobeMigrated) {
                                     fragment.contentBinding?.collectionsList?.post(ViewAnimationRunnable(fragment, savedItemsBinding.titleText, action, collection.wardrobeMigrated && collection.wishListMigrated))
                                     return
                                 }
                                 // Runs the action directly when neither visible row needs an
                                 // animation for the flags received.
                                 action.invoke()
                             }
                         }
                         is MigrateCollection.Migrating -> fragment.contentBinding?.fabContainer?.visibility = View.VISIBLE
                     }
                 }

        }


    }
}
