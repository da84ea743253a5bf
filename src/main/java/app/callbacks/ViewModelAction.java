/*
 * Adapts two view model handlers to an RxJava Action. Type 0 reports a QuickAddItemItem removed
 * from a collection to ItemCollectionsViewModel, along with the String argument. Any other type
 * passes a ParseObject and a Context to PostViewModel.onPostActionComplete.
 */
package app.callbacks;

import android.content.Context;
import android.os.Parcelable;

import androidx.lifecycle.AndroidViewModel;

import com.fensalix.app.itemcollections.ItemCollectionsViewModel;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.viewmodels.PostViewModel;
import com.parse.ParseObject;

import io.reactivex.functions.Action;

public final class ViewModelAction implements Action {
    public final AndroidViewModel viewModel;
    public final Parcelable item;
    public final Object argument;
    // Selects which view model action this shared class runs
    public final int type;

    /**
     * The view model, item and argument are stored with general types, so the caller must pair
     * them with the type. Type 0 needs an ItemCollectionsViewModel, a QuickAddItemItem and a
     * String; any other type needs a PostViewModel, a ParseObject and a Context.
     */
    public ViewModelAction(AndroidViewModel viewModel, Parcelable item, Object argument, int type) {
        this.type = type;
        this.viewModel = viewModel;
        this.item = item;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ItemCollectionsViewModel.notifyItemRemovedFromCollection((ItemCollectionsViewModel) this.viewModel, (QuickAddItemItem) this.item, (String) this.argument);
                return;
            default:
                PostViewModel.onPostActionComplete((PostViewModel) this.viewModel, (ParseObject) this.item, (Context) this.argument);
                return;
        }
    }
}
