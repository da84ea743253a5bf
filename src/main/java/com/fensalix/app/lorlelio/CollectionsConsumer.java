/*
 * Routes RxJava emissions from the collections and create-and-edit view models to static handler
 * methods, so one class can stand in for many single-purpose consumers. Each instance holds a
 * callback and a type code, both fixed at construction. accept(Object) switches on the code, casts
 * the stored callback to the class that handler expects, and passes the emitted value through. The
 * two-argument accept ignores the code and always calls the blocking details handler. A callback
 * whose class does not match the cast for its code throws ClassCastException at the first
 * emission, not when the consumer is built.
 */
package com.fensalix.app.lorlelio;

import app.callbacks.MultiLambda;

import com.fensalix.app.compose.composable.OverflowLineCallback;
import com.fensalix.app.monetization.paywall.ui.TaggedActionHandler;
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionDispatcher;
import com.fensalix.app.lorlelio.createandedit.CreateAndEditCollectionViewModel;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import kotlin.Function;

public final class CollectionsConsumer
        implements Consumer,
        BiConsumer {

    /** Selects the handler called by {@link #accept(Object)}. */
    public final int type;

    /**
     * Held as a generic kotlin Function and cast per type in accept, so each type code must be
     * paired with a callback of the matching class.
     */
    public final Function callback;

    public CollectionsConsumer(Function callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void accept(Object object) {
        // Codes group by stream: 0 to 2 screenshot loading, 4 to 6 outfit breakdown, 7 and 8 the
        // item-in-collections check, 9 outfit deletion, 10 to 12 LorleLio loading, 13 to 15
        // collection saving, 16 to 18 outfits for one collection, 19 to 23 loading more and
        // reloading outfits, and 24 to 28 plus the default the create-and-edit screen.
        switch (this.type) {
            case 0:
                // Each case returns right after its handler, so exactly one handler runs per
                // emission.
                CollectionsViewModel.invokeLoadScreenshotSubscribe((CollectionsViewModelCallback) this.callback, object);
                return;
            case 1:
                CollectionsViewModel.invokeLoadScreenshotResult((androidx.compose.material.pullrefresh.a_2) this.callback, object);
                return;
            case 2:
                CollectionsViewModel.invokeLoadScreenshotError((CollectionsViewModelCallback) this.callback, object);
                return;
            case 4:
                CollectionsViewModel.invokeLoadOutfitBreakdownSubscribe((CollectionsViewModelCallback) this.callback, object);
                return;
            case 5:
                CollectionsViewModel.invokeLoadOutfitBreakdownSuccess((CollectionsViewModelCallback) this.callback, object);
                return;
            case 6:
                CollectionsViewModel.invokeLoadOutfitBreakdownError((CollectionsViewModelCallback) this.callback, object);
                return;
            case 7:
                CollectionsViewModel.invokeCheckItemInCollectionsResult((MultiLambda) this.callback, object);
                return;
            case 8:
                CollectionsViewModel.invokeCheckItemInCollectionsError((TaggedActionHandler) this.callback, object);
                return;
            case 9:
                CollectionsViewModel.invokeDeleteOutfitResult((CollectionsViewModelCallback) this.callback, object);
                return;
            case 10:
                CollectionsViewModel.invokeLoadLorleLioSubscribe((CollectionsViewModelCallback) this.callback, object);
                return;
            case 11:
                CollectionsViewModel.invokeLoadLorleLioError((CollectionsViewModelCallback) this.callback, object);
                return;
            case 12:
                CollectionsViewModel.invokeLoadLorleLioSuccess((CollectionsViewModelCallback) this.callback, object);
                return;
            case 13:
                CollectionsViewModel.invokeSaveCollectionSubscribe((CollectionsItemCallback) this.callback, object);
                return;
            case 14:
                CollectionsViewModel.invokeSaveCollectionStart((CollectionsItemCallback) this.callback, object);
                return;
            case 15:
                CollectionsViewModel.invokeSaveCollectionError((CollectionsViewModelCallback) this.callback, object);
                return;
            case 16:
                CollectionsViewModel.invokeLoadOutfitsForCollectionSubscribe((CollectionsViewModelCallback) this.callback, object);
                return;
            case 17:
                CollectionsViewModel.invokeLoadOutfitsForCollectionResult((androidx.compose.material.pullrefresh.a_2) this.callback, object);
                return;
            case 18:
                CollectionsViewModel.invokeLoadOutfitsForCollectionError((CollectionsViewModelCallback) this.callback, object);
                return;
            case 19:
                CollectionsViewModel.invokeLoadMoreOutfitsSubscribe((CollectionsViewModelCallback) this.callback, object);
                return;
            case 20:
                CollectionsViewModel.invokeReloadOutfitResult((OverflowLineCallback) this.callback, object);
                return;
            case 21:
                CollectionsViewModel.invokeLoadMoreOutfitsResult((MultiLambda) this.callback, object);
                return;
            case 22:
                CollectionsViewModel.invokeLoadMoreOutfitsCallback((CollectionsViewModelCallback) this.callback, object);
                return;
            case 23:
                CollectionsViewModel.invokeReloadOutfitError((TaggedActionHandler) this.callback, object);
                return;
            case 24:
                CreateAndEditCollectionViewModel.acceptLoadError((CreateAndEditCollectionDispatcher) this.callback, object);
                return;
            case 25:
                CreateAndEditCollectionViewModel.acceptSaveSubscription((CreateAndEditCollectionDispatcher) this.callback, object);
                return;
            case 26:
                CreateAndEditCollectionViewModel.acceptSaveResult((androidx.compose.material.pullrefresh.a_2) this.callback, object);
                return;
            case 27:
                CreateAndEditCollectionViewModel.acceptSaveError((CreateAndEditCollectionDispatcher) this.callback, object);
                return;
            case 28:
                CreateAndEditCollectionViewModel.acceptLoadSubscription((CreateAndEditCollectionDispatcher) this.callback, object);
                return;
            // Every code not matched above, including any code above 28, lands here and is handled
            // as a loaded collection for the create-and-edit screen.
            default:
                CreateAndEditCollectionViewModel.acceptLoadedCollection((CreateAndEditCollectionDispatcher) this.callback, object);
                return;
        }
    }

    @Override
    public void accept(Object attachment, Object savedCol) {
        CollectionsViewModel.invokeBlockingDetailsConsumer((androidx.compose.animation.core.c_2) this.callback, attachment, savedCol);
    }

}
