/*
 * Handles a click on one breakdown row by calling the fragment, which acts as the adapter
 * callback. Kind 0 reports a user click for the row's item, and any other kind requests details
 * for that item.
 */
package app.lorlelio.breakdown;

import android.view.View;

import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownAdapter;
import com.fensalix.app.lorlelio.details.CollectionOutfitBreakdownFragment;
import com.fensalix.app.pojos.QuickAddItemItem;

public final class CollectionOutfitClickListener implements View.OnClickListener {
    public final int kind;
    public final CollectionOutfitBreakdownAdapter.Callback callback;
    public final QuickAddItemItem item;

    public CollectionOutfitClickListener(CollectionOutfitBreakdownFragment fragment, QuickAddItemItem item, int kind) {
        this.kind = kind;
        // This assignment compiles only because the fragment type implements the adapter's
        // Callback interface.
        callback = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                callback.onUserClicked(item);
                break;
            default:
                callback.onItemDetailsRequested(item);
                break;
        }
    }
}
