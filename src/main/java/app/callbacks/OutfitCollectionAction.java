package app.callbacks;

import androidx.lifecycle.ViewModel;

import com.fensalix.app.itemcollections.ItemCollectionsViewModel;
import com.fensalix.app.lorlelio.CollectionsViewModel;
import com.fensalix.app.pojos.OutfitCollection;
import com.fensalix.app.viewmodels.ObletixViewModel;
import com.parse.ParseObject;

import io.reactivex.functions.Action;

/**
 * Runs when a save completes. Kind 0 notifies the item collections view model and kind 1 the
 * outfit collections view model. Any other kind passes the raw object to the obletix view model.
 * The view model and outfit types must match the kind, or the cast fails when run.
 */
public final class OutfitCollectionAction implements Action {
    public final int kind;
    public final ViewModel viewModel;
    public final ParseObject outfit;

    public OutfitCollectionAction(ViewModel viewModel, ParseObject outfit, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.outfit = outfit;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ItemCollectionsViewModel.onCollectionSaved((ItemCollectionsViewModel) viewModel, (OutfitCollection) outfit);
                break;
            case 1:
                CollectionsViewModel.onCollectionSaved((CollectionsViewModel) viewModel, (OutfitCollection) outfit);
                break;
            default:
                ObletixViewModel.onObjectSaved((ObletixViewModel) viewModel, outfit);
                break;
        }
    }
}
