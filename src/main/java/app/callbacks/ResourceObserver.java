/*
 * An androidx Observer that updates one row of a fragment's list when a value arrives; the row
 * index is fixed at construction. Type 0 and the default type read FavouriteAddInfo from a
 * Resource and copy its addBoughtId and added flag onto the QuickAddItemItem at that position.
 * They then refresh that row and post OnQuickAddItemUpdated on the default EventBus, so other
 * listeners see the same updated item. Type 1 expects a Boolean: true removes the row from the
 * blocked users adapter, and false shows a block error toast for the fragment's context.
 */
package app.callbacks;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.fensalix.app.Resource;
import com.fensalix.app.adapters.BlockedUsersAdapter;
import com.fensalix.app.events.OnQuickAddItemUpdated;
import com.fensalix.app.fragments.BlockedUsersSettingsFragment;
import com.fensalix.app.fragments.StickerFragment;
import com.fensalix.app.itemDrawer.ItemDrawerViewModel;
import com.fensalix.app.itemcollections.ItemCollectionsListFragment;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.utils.BlockingUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class ResourceObserver implements Observer {
    public final Fragment fragment;
    public final int position;
    // Selects which observer body this shared class runs
    public final int type;

    public ResourceObserver(Fragment fragment, int position, int type) {
        this.type = type;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                ItemCollectionsListFragment fragment = (ItemCollectionsListFragment) this.fragment;
                Resource resource = (Resource) value;
                List items = fragment.getQuickAddAdapter().getCurrentList();
                // The position must still point at the intended item in the adapter's current list
                // when the value arrives. If the list has become shorter, get throws
                // IndexOutOfBoundsException.
                int position = this.position;
                QuickAddItemItem item = (QuickAddItemItem) items.get(position);
                ItemDrawerViewModel.FavouriteAddInfo favouriteAddInfo = (ItemDrawerViewModel.FavouriteAddInfo) resource.getData();
                // A Resource with no data resets the item, setting addBoughtId to null and added
                // to false.
                item.addBoughtId = favouriteAddInfo != null ? favouriteAddInfo.addBoughtId : null;
                item.added = favouriteAddInfo != null && favouriteAddInfo.added;
                fragment.getQuickAddAdapter().notifyItemChanged(position);
                EventBus.getDefault().post(new OnQuickAddItemUpdated(item));
                return;
            }
            case 1: {
                BlockedUsersSettingsFragment fragment = (BlockedUsersSettingsFragment) this.fragment;
                if ((Boolean) value) {
                    BlockedUsersAdapter adapter = fragment.adapter;
                    ArrayList items = adapter.items;
                    int position = this.position;
                    // The row leaves the backing list before notifyItemRemoved is called, so the
                    // adapter's item count already matches the change it reports.
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                } else {
                    BlockingUtils.showBlockErrorToast(fragment.getContext());
                }
                return;
            }
            default: {
                StickerFragment fragment = (StickerFragment) this.fragment;
                Resource resource = (Resource) value;
                List items = fragment.stickerAdapter.getCurrentList();
                int position = this.position;
                QuickAddItemItem item = (QuickAddItemItem) items.get(position);
                ItemDrawerViewModel.FavouriteAddInfo favouriteAddInfo = (ItemDrawerViewModel.FavouriteAddInfo) resource.getData();
                // Unlike type 0, this path reads the data without a null check, so the Resource
                // must carry a FavouriteAddInfo or a NullPointerException is thrown.
                item.addBoughtId = favouriteAddInfo.addBoughtId;
                item.added = favouriteAddInfo.added;
                fragment.stickerAdapter.notifyItemChanged(position);
                EventBus.getDefault().post(new OnQuickAddItemUpdated(item));
                return;
            }
        }
    }
}
