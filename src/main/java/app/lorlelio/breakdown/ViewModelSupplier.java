/*
 * Supplies values for the breakdown fragment on demand. Kind 0 obtains the collections view model,
 * and any other kind reads from the fragment's arguments whether it was opened for outfit
 * selection.
 */
package app.lorlelio.breakdown;

import android.os.BaseBundle;

import androidx.lifecycle.ViewModelProviders;

import com.fensalix.app.lorlelio.CollectionsViewModel;
import com.fensalix.app.lorlelio.OutfitCollectionRepository;
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class ViewModelSupplier implements Function0 {
    public final int kind;
    public final CollectionOutfitBreakdownFragment fragment;

    public ViewModelSupplier(CollectionOutfitBreakdownFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                OutfitCollectionRepository repository = new OutfitCollectionRepository();
                CollectionsViewModel.Factory constructor = new CollectionsViewModel.Factory(repository);
                // The view model is scoped to the activity, so fragments in the same activity
                // share one instance; the factory and repository built here are used only if none
                // exists yet. requireActivity throws if the fragment is not attached.
                return (CollectionsViewModel) ViewModelProviders.of(fragment.requireActivity(), constructor).get(CollectionsViewModel.class);
            default:
                BaseBundle arguments = fragment.getArguments();
                // Missing arguments and a missing key both give false.
                return arguments != null ? Boolean.valueOf(arguments.getBoolean("arg_is_view_for_outfit_selection", false)) : false;
        }
    }
}
