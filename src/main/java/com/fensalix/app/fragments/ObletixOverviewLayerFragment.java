/*
 * Lists the items of one overview layer, loaded through DbHelper from the id list in the
 * arguments. It talks to other components over EventBus. Reaching the end of the list posts
 * LoadMoreItemsEvent once until loadingMore is cleared elsewhere. A right swipe removes the item
 * and posts OnItemDeleteEvent, and OnItemsLoadedEvent is received only between onResume and
 * onPause. updateItems builds the adapter once and later swaps its items only when the id list
 * changed. It also shows an add-more row while fewer than three items are listed.
 */
package com.fensalix.app.fragments;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.App;
import com.fensalix.app.R;
import com.fensalix.app.adapters.ObletixOverviewAdapter;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.exceptions.CrashlyticsException;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.utils.CrashUtils;
import com.fensalix.app.utils.TrackingExtensionsKt;
import com.fensalix.app.utils.Utils;
import com.fensalix.app.widgets.MyItemTouchHelperSimpleCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ObletixOverviewLayerFragment extends Fragment implements ObletixOverviewAdapter.ObletixOverviewAdapterListener {

    public RecyclerView recyclerView;
    public ObletixOverviewAdapter adapter;
    public String title;
    public String layerKey;
    public View addMoreView;
    public ImageView addMoreIcon;
    /**
     * Read from "arg_layer_visible" and handed to the adapter as its checked value when the
     * adapter is first built.
     */
    public boolean layerVisible;

    /**
     * Blocks repeat load-more posts. This listener sets it but never clears it.
     */
    public boolean loadingMore;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131493104, container, false);
        this.recyclerView = view.findViewById(R.id.list);
        this.addMoreView = view.findViewById(R.id.row_more);
        this.addMoreIcon = view.findViewById(R.id.icon_add_more);
        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        this.recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StandardListDecoration(requireActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int count = layoutManager.getChildCount();
                int all = layoutManager.getItemCount();
                int lastPosition = layoutManager.findFirstVisibleItemPosition();
                // End test: visible children plus the first visible position reach the item count.
                // For example, 5 visible rows starting at position 10 with 15 items gives 15 >=
                // 15. The lastPosition >= 0 check skips the -1 returned when nothing is shown.
                if (!loadingMore && (count + lastPosition) >= all && lastPosition >= 0) {
                    // End has been reached, load more results
                    loadingMore = true;
                    view.post(new DeferredAction(0, ObletixOverviewLayerFragment.this));
                    EventBus.getDefault().post(new LoadMoreItemsEvent(layerKey));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
            }
        });
        // Right swipes only. The initializer sets the background color, delete icon and their 40
        // and 16 dp sizes, converted to px by Utils.getPx, for the helper's swipe drawing.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchHelperSimpleCallback() {
            {
                setDefaultSwipeDirs(ItemTouchHelper.RIGHT);
                (backgroundPaint = new Paint()).setColor(App.getApp().getColor(2131099755));
                deleteIcon = App.getApp().getDrawable(2131231324);
                iconSize = Utils.getPx(40.0F);
                iconMargin = Utils.getPx(16.0F);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int viewPosition = viewHolder.getAbsoluteAdapterPosition();
                // Adapter position 0 is not backed by items and cannot be deleted, so position p
                // maps to items.get(p - 1). For example, a swipe at position 3 removes
                // items.get(2).
                if (viewPosition != RecyclerView.NO_POSITION && viewPosition != 0) {

                    ArrayList<QuickAddItemItem> items = adapter.items;
                    QuickAddItemItem deletedItem = items.get(viewPosition - 1);
                    TrackingExtensionsKt.trackItemRemoved(deletedItem.id);

                    adapter.items.remove(viewPosition - 1);
                    // The adapter position, not the list index, is notified, because the rows are
                    // offset by one.
                    adapter.notifyItemRemoved(viewPosition);
                    // The tracking call, the local removal and the event all use the same removed
                    // item, so listeners get the object that left the list.
                    EventBus.getDefault().post(new OnItemDeleteEvent(deletedItem));
                }
            }
        });
        itemTouchHelper.attachToRecyclerView(this.recyclerView);
        addMoreView.setOnClickListener(new FragmentActionClickListener(0, this));
        layerKey = getArguments().getString("arg_layer_key");
        layerVisible = getArguments().getBoolean("arg_layer_visible");
        // The key selects the title string passed to the adapter as layerName. An unknown key
        // leaves title null.
        switch (layerKey) {
            case "layer1":
                title = getString(2131886382);
                break;
            case "layer2":
                title = getString(2131886383);
                break;
            case "layer3":
                title = getString(2131886384);
                break;
            case "layer4":
                title = getString(2131886385);
                break;
            case "layer5":
                title = getString(2131886386);
                break;
        }
        ArrayList<String> itemIds = getArguments().getStringArrayList("arg_item_ids");
        updateItems(itemIds);
        return view;
    }

    /**
     * Registration lasts only while resumed, so OnItemsLoadedEvent posted while paused is not
     * delivered to this fragment. onPause undoes it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads items for the given ids and drops null results, logging their number once per call. It
     * then either builds the adapter or refreshes it, and finally shows or hides the add-more row.
     */
    public final void updateItems(ArrayList<String> itemIds) {
        // Null results are dropped and counted, then logged once per call, e.g.
        // "ObletixOverviewLayerFragment: 2 null items".
        ArrayList<QuickAddItemItem> itemItems = DbHelper.getQuickAddItems(itemIds);

        int nullCount = 0;
        Iterator<QuickAddItemItem> iterator = itemItems.iterator();
        while (iterator.hasNext()) {
            QuickAddItemItem item = iterator.next();
            if (item == null) {
                nullCount++;
                iterator.remove();
            }
        }
        if (nullCount > 0) {
            String error = "ObletixOverviewLayerFragment: " + nullCount + " null items";
            CrashUtils.logException(new CrashlyticsException(error));
        }

        // The adapter field outlives the view, so after the view is recreated it is reattached to
        // the new list instead of being rebuilt.
        if (adapter == null) {
            ObletixOverviewAdapter newAdapter = new ObletixOverviewAdapter();
            newAdapter.activity = getActivity();
            newAdapter.items = itemItems;
            newAdapter.recyclerView = recyclerView;
            newAdapter.layerFragment = this;
            newAdapter.checked = layerVisible;
            newAdapter.layerName = title;
            adapter = newAdapter;
            recyclerView.setAdapter(adapter);
        } else {
            if (recyclerView.getAdapter() != adapter) {
                adapter.recyclerView = recyclerView;
                recyclerView.setAdapter(adapter);
            }
            ArrayList<String> existingItemIds = new ArrayList<>();
            for (QuickAddItemItem item : (ArrayList<QuickAddItemItem>) adapter.items) {
                if(item != null) {
                    existingItemIds.add(item.id);
                }
            }

            int existingItemIdsSize = existingItemIds.size();
            int itemItemsSize = itemItems.size();
            // ArrayList.equals compares in order, so the same ids in a new order also replace the
            // items and redraw the whole list.
            if(!existingItemIds.equals(itemIds)) {
                adapter.items = itemItems;
                adapter.notifyDataSetChanged();
            }
        }
        // With 0, 1 or 2 items the add-more row shows a layer-specific icon, and from 3 items on
        // it is hidden.
        if (itemItems.size() < 3) {
            int addMoreRes = 0;
            switch (layerKey) {
                case "layer1":
                    addMoreRes = 2131231298;
                    break;
                case "layer2":
                    addMoreRes = 2131231299;
                    break;
                case "layer3":
                    addMoreRes = 2131231300;
                    break;
                case "layer4":
                    addMoreRes = 2131231301;
                    break;
                case "layer5":
                    addMoreRes = 2131231302;
                    break;
            }
            this.addMoreIcon.setImageResource(addMoreRes);
            addMoreView.setVisibility(View.VISIBLE);
        } else {
            addMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Event carrying the key of the layer whose add-more row was clicked.
     */
    public static class OnAddMoreClickEvent {
        public final String layerKey;

        public OnAddMoreClickEvent(String layerKey) {
            this.layerKey = layerKey;
        }
    }

    /**
     * Event carrying a layer key and the visibility state to apply to it.
     */
    public static class OnHideLayerEvent {
        public final String layerKey;
        public final boolean visible;

        public OnHideLayerEvent(String layerKey, boolean visible) {
            this.layerKey = layerKey;
            this.visible = visible;
        }
    }

    /**
     * Posted after a swipe removes an item from this list, carrying the removed item.
     */
    public static class OnItemDeleteEvent {
        public final QuickAddItemItem item;

        public OnItemDeleteEvent(QuickAddItemItem item) {
            this.item = item;
        }
    }

    /**
     * Posted when scrolling reaches the end of the list, carrying the key of the layer to extend.
     */
    public static class LoadMoreItemsEvent {
        public final String layerKey;

        public LoadMoreItemsEvent(String layerKey) {
            this.layerKey = layerKey;
        }
    }

    /**
     * Carries a batch of loaded items. The constructor takes an ArrayList but the field is typed
     * as List.
     */
    public static class OnItemsLoadedEvent {
        public final List items;

        public OnItemsLoadedEvent(ArrayList items) {
            this.items = items;
        }
    }

    /**
     * The work is posted to the list's message queue, so ActionRunnable with code 1 runs on the
     * main thread even if the event was posted from another thread.
     */
    @Subscribe
    public void handleOnItemsLoadedEvent(OnItemsLoadedEvent event) {
        this.recyclerView.post(new ActionRunnable(1, this, event));
    }
}
