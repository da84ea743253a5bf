/*
 * One class acts as a scroll listener, Rx consumer, Rx mapping function, Flowable subscribe source
 * and in-app messaging trigger listener. The single Any argument is cast to whatever type the
 * called method needs, so an instance only works for the methods that match the object it was
 * given. The scroll method treats that object as the list fragment and asks its model for more
 * items when the end of the list is reached. accept passes each event to a static
 * ItemCollectionsViewModel handler picked by destination. apply, onEventTrigger and subscribe each
 * call one fixed static helper, whatever the destination.
 */
package app.callbacks

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensalix.app.itemcollections.ItemCollectionsListFragment
import com.fensalix.app.itemcollections.ItemCollectionsViewModel
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ItemCollectionsEventRouter(
    private val destination: Int,
    private val itemCollectionsViewModel: Any
) : NestedScrollView.OnScrollChangeListener,
        Consumer<Any>,
        Function<Any, Any>,
        FlowableOnSubscribe<Any>,
        ProgramaticContextualTriggers.Listener {

    override fun a(view: NestedScrollView?, scrollY: Int, oldScrollY: Int) {
        // Throws ClassCastException if this router was built with anything other than the list
        // fragment.
        val fragmentView = itemCollectionsViewModel as ItemCollectionsListFragment
        // dy is positive only on a downward scroll. For example, scrollY 900 and oldScrollY 850
        // give dy 50 and can trigger a load, while the reverse gives -50 and does nothing.
        val dy = scrollY - oldScrollY

        // If the layout manager is null or not a LinearLayoutManager, the as? cast yields null and
        // the scroll is ignored.
        val manager = fragmentView.outfitsRecyclerView.layoutManager
        (manager as? LinearLayoutManager)?.let {
            val pastVisibleItems = it.b1()
            val visibleItemCount = it.G()
            val totalItemCount = it.Q()
            // For example, 8 + 12 >= 20 triggers the load and 8 + 11 < 20 does not. This listener
            // keeps no flag, so each downward scroll step that meets the condition calls
            // loadMoreItemsFromCollection again.
            if (dy > 0) {
                // Check for scroll down
                if (visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0) {
                    // End has been reached; Can load more data
                    fragmentView.model.loadMoreItemsFromCollection()
                }
            }
        }
    }

    /**
     * Each branch casts the held object to a different callback interface, so destination must
     * match the object's type or the cast throws. Destination 0, 19, negative values and anything
     * above 26 all fall to acceptDeleteCollection.
     */
    override fun accept(event: Any?) {
        when (destination) {
            // Destinations 1 to 6 handle the main collection-loading stream, each with its own
            // callback type.
            1 ->
                ItemCollectionsViewModel.acceptItemCollectionsResult(itemCollectionsViewModel as ItemCollectionsResultCallback, event)
            2 ->
                ItemCollectionsViewModel.acceptItemCollectionsStart(itemCollectionsViewModel as ItemCollectionsStartCallback, event)
            3 ->
                ItemCollectionsViewModel.acceptItemCollectionsLoad(itemCollectionsViewModel as ItemCollectionsLoadCallback, event)

            4 ->
                ItemCollectionsViewModel.acceptItemCollectionsSuccess(itemCollectionsViewModel as ItemCollectionsSuccessCallback, event)
            5 ->
                ItemCollectionsViewModel.acceptItemCollectionsError(itemCollectionsViewModel as ItemCollectionsErrorCallback, event)
            6 ->
                ItemCollectionsViewModel.acceptItemCollectionsFailure(itemCollectionsViewModel as ItemCollectionsEventCallback, event)

            // Destinations 7 to 9 serve the load-more stream, 10 to 12 migration, and 13 to 15
            // saving a collection.
            7 ->
                ItemCollectionsViewModel.acceptMoreItemsSubscribe(itemCollectionsViewModel as ItemCollectionsEventCallback, event)
            8 ->
                ItemCollectionsViewModel.acceptMoreItemsLoad(itemCollectionsViewModel as ItemCollectionsSuccessCallback, event)
            9 ->
                ItemCollectionsViewModel.acceptMoreItemsError(itemCollectionsViewModel as ItemCollectionsEventCallback, event)

            10 ->
                ItemCollectionsViewModel.acceptMigrationSubscribe(itemCollectionsViewModel as ItemCollectionsSuccessCallback, event)
            11 ->
                ItemCollectionsViewModel.acceptMigrationCollectionStep(itemCollectionsViewModel as ItemCollectionsEventCallback, event)
            12 ->
                ItemCollectionsViewModel.acceptMigrationStatusUpdate(itemCollectionsViewModel as ItemCollectionsSuccessCallback, event)

            13 ->
                ItemCollectionsViewModel.acceptSaveCollectionSubscribe(itemCollectionsViewModel as ItemCollectionsEventCallback, event)
            14 ->
                ItemCollectionsViewModel.acceptSaveCollection(itemCollectionsViewModel as ItemCollectionsEventCallback, event)
            15 ->
                ItemCollectionsViewModel.acceptSaveCollectionError(itemCollectionsViewModel as ItemCollectionsEventCallback, event)

            16 ->
                ItemCollectionsViewModel.acceptSaveItemResult(itemCollectionsViewModel as ItemCollectionsErrorCallback, event)
            17 ->
                ItemCollectionsViewModel.acceptRemoveItemResult(itemCollectionsViewModel as ItemCollectionsEventCallback, event)

            18 ->
                ItemCollectionsViewModel.acceptItemFromCollectionLoad(itemCollectionsViewModel as ItemCollectionsEventCallback, event)
            // There is no branch for 19, so 19 reaches the else branch.
            20 ->
                ItemCollectionsViewModel.acceptItemFromCollectionError(itemCollectionsViewModel as ItemCollectionsErrorCallback, event)

            // Destinations 21 to 26 cover the collections pair result and the wishlist and
            // wardrobe status checks.
            21 ->
                ItemCollectionsViewModel.acceptCollectionsPairResult(itemCollectionsViewModel as ItemCollectionsLoadCallback, event)
            22 ->
                ItemCollectionsViewModel.acceptWishlistWardrobeCheck(itemCollectionsViewModel as WishlistWardrobeCheckCallback, event)
            23 ->
                ItemCollectionsViewModel.acceptWishlistStatusCheck(itemCollectionsViewModel as ItemCollectionsEventCallback, event)
            24 ->
                ItemCollectionsViewModel.acceptWishlistStatusResult(itemCollectionsViewModel as ItemCollectionsStartCallback, event)
            25 ->
                ItemCollectionsViewModel.acceptWishlistStatusSubscribe(itemCollectionsViewModel as ItemCollectionsResultCallback, event)
            26 ->
                ItemCollectionsViewModel.acceptWardrobeStatusCheck(itemCollectionsViewModel as ItemCollectionsEventCallback, event)
            else ->
                ItemCollectionsViewModel.acceptDeleteCollection(itemCollectionsViewModel as ItemCollectionsEventCallback, event)
        }
    }

    /**
     * Returns whatever mapCollectionsToSingle returns, and ignores destination.
     */
    override fun apply(event: Any?): Any {
        return ItemCollectionsViewModel.mapCollectionsToSingle(itemCollectionsViewModel as ItemCollectionsEventCallback, event)
    }

    override fun onEventTrigger(eventId: String?) {
        // Here the held object must be a FlowableEmitter. The event id is passed on unchanged,
        // even when it is null.
        ProgrammaticContextualTriggerFlowableModule.a(itemCollectionsViewModel as FlowableEmitter<Any>, eventId)
    }

    override fun subscribe(emitter: FlowableEmitter<Any>?) {
        // Here the held object must be the module itself, not an emitter, so one instance cannot
        // serve both onEventTrigger and subscribe unless its object is of both types.
        ProgrammaticContextualTriggerFlowableModule.b(itemCollectionsViewModel as ProgrammaticContextualTriggerFlowableModule,
                emitter)
    }
}
