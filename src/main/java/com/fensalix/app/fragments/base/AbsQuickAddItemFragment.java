/*
 * Shows one category's quick-add items in a two-column grid that loads further pages as the user
 * scrolls. Before onCreateView, category must be set, because its name becomes the title. The
 * adapter either comes back as is, is rebuilt from saved item ids through DbHelper, or starts
 * empty with loadPage(true). A scroll listener calls loadPage(false) near the end of the list
 * unless loading or endReached is set. Neither flag is written here, so subclasses maintain them.
 * onResume calls updateItems, which re-reads the current ids from the database and keeps a
 * synthetic "_infographic" entry at the front.
 */
package com.fensalix.app.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.activities.EventPostClickListener;
import com.fensalix.app.adapters.QuickAddItemAdapter;
import com.fensalix.app.db.DbHelper;
import com.fensalix.app.decorations.StandardGridDecoration;
import com.fensalix.app.pojos.QuickAddCategoryItem;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.utils.TouchDelegateComposite;
import com.fensalix.app.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AbsQuickAddItemFragment extends Fragment {
    public QuickAddCategoryItem category;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public QuickAddItemAdapter adapter;
    public View shadowView, topView, bottomView;
    /**
     * Passed to each adapter this class creates.
     */
    public boolean selectable;
    /**
     * While true, scroll paging and updateItems both do nothing.
     */
    public boolean loading;
    public boolean endReached;

    /**
     * Marker event with no data.
     */
    public static class OnBackClickEvent {}

    /** Posted when the scrim over the quick-add panel is tapped. */
    public static class OnCloseScrimTappedEvent {}

    public AbsQuickAddItemFragment() {}

    /**
     * Refreshes the shown items in place by looking up their ids again, and does nothing while a
     * page is loading or before an adapter exists.
     */
    public final void updateItems() {
        if (!loading && adapter != null) {
            final ArrayList<String> itemIds = new ArrayList<>();
            boolean hasInfographic = false;

            for (final QuickAddItemItem item : adapter.items) {
                // Null entries in the adapter list contribute no id.
                if (item != null) {
                    // "_infographic" is not looked up as a real item; it is only remembered here
                    // and added back as a new item at position 0.
                    if ("_infographic".equals(item.id)) {
                        hasInfographic = true;
                    }
                    itemIds.add(item.id);
                }
            }

            final ArrayList<QuickAddItemItem> newItems = DbHelper.getQuickAddItems(itemIds);
            final Iterator<QuickAddItemItem> iterator = newItems.iterator();

            // Null results from the lookup are removed before the list is handed to the adapter.
            while (iterator.hasNext()) {
                final QuickAddItemItem item = iterator.next();
                if (item == null) {
                    iterator.remove();
                }
            }

            if (hasInfographic) {
                final QuickAddItemItem item = new QuickAddItemItem();
                item.id = "_infographic";
                newItems.add(0, item);
            }

            // The whole list is swapped, so a full notifyDataSetChanged is used instead of range
            // updates.
            adapter.items = newItems;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_quick_add_item, container, false);

        topView = view.findViewById(R.id.header_top);
        bottomView = view.findViewById(R.id.header_bottom);
        shadowView = view.findViewById(R.id.shadow_view);
        recyclerView = view.findViewById(R.id.recyclerView);

        final ImageView button = view.findViewById(R.id.btn_back);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new StandardGridDecoration(requireActivity(), Utils.getPx(1f)));
        // Two columns; the span lookup below decides whether an item takes one column or both.
        layoutManager = new GridLayoutManager(requireContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public final int getSpanSize(final int position) {

                // View types 0 and 1 take one column, so two sit side by side; types 2 and 3 span
                // the full row.
                if (adapter != null && position < adapter.items.size()) {
                    switch (adapter.getItemViewType(position)) {
                        case 0:
                        case 1:
                            return 1;
                        case 2:
                        case 3:
                            return 2;
                    }
                }

                return -1;
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // RecyclerView also calls onScrolled with zero deltas after layout, and those
                // calls are ignored.
                if (dx != 0 || dy != 0) {
                    // firstVisibleItem holds the attached child count and visibleItemCount holds
                    // the first visible position.
                    final int firstVisibleItem = layoutManager.getChildCount();
                    final int totalItemCount = layoutManager.getItemCount();
                    final int visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                    // The next page is requested once the first visible position plus the attached
                    // children reaches the total. For example, first visible 14, 6 attached and 20
                    // total gives 20 >= 20. A value of -1 means nothing is laid out yet, and it is
                    // excluded.
                    if (!loading && !endReached && firstVisibleItem + visibleItemCount >= totalItemCount && visibleItemCount >= 0) {
                        loadPage(false);
                    }
                }
            }
        });

        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        } else {
            if (savedInstanceState != null) {
                // Only ids are saved, so the items are rebuilt from the database rather than from
                // parcels.
                final ArrayList<String> itemIds = savedInstanceState.getStringArrayList("key_items");

                if (itemIds != null) {
                    final ArrayList<QuickAddItemItem> items = DbHelper.getQuickAddItems(itemIds);
                    // When the infographic was saved, nulls are stripped and a fresh
                    // "_infographic" item is put back at the front, as updateItems does.
                    if (itemIds.contains("_infographic")) {
                        final Iterator<QuickAddItemItem> iterator = items.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next() == null) {
                                iterator.remove();
                            }
                        }
                        final QuickAddItemItem item = new QuickAddItemItem();
                        item.id = "_infographic";
                        items.add(0, item);
                    }
                    adapter = new QuickAddItemAdapter(getActivity(), items, recyclerView, selectable);
                    recyclerView.setAdapter(adapter);
                } else {
                    // State saved without ids is treated like a first start, with an empty adapter
                    // and a reset load.
                    final ArrayList<QuickAddItemItem> items = new ArrayList<>();
                    adapter = new QuickAddItemAdapter(getActivity(), items, recyclerView, selectable);
                    recyclerView.setAdapter(adapter);
                    loadPage(true);
                }
            } else {
                final ArrayList<QuickAddItemItem> items = new ArrayList<>();
                adapter = new QuickAddItemAdapter(getActivity(), items, recyclerView, selectable);
                recyclerView.setAdapter(adapter);
                loadPage(true);
            }
        }

        button.setOnClickListener(new EventPostClickListener(4));
        ((TextView) view.findViewById(R.id.tv_title)).setText(category.name);

        // The composite delegate is installed on the back button's parent, so touches within the
        // enlarged area around the button reach it.
        final TouchDelegateComposite composite = new TouchDelegateComposite((View) button.getParent());
        Utils.createTouchDelegate(button, (View) button.getParent(), Utils.getPx(25f), composite);
        ((View) button.getParent()).setTouchDelegate(composite);

        return view;
    }

    public abstract void loadPage(boolean reset);

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the items each time the fragment returns to the foreground, picking up
        // database changes made elsewhere.
        updateItems();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Only non-null item ids are stored; onCreateView reloads the items themselves from
        // DbHelper.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            final ArrayList<String> itemIds = new ArrayList<>();

            for (final QuickAddItemItem item : adapter.items) {
                if (item != null) {
                    itemIds.add(item.id);
                }
            }

            outState.putStringArrayList("key_items", itemIds);
        }

        super.onSaveInstanceState(outState);
    }
}
