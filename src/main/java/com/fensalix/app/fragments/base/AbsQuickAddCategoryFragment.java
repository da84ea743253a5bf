/*
 * Shows quick-add categories for one layer in a vertical list, with a separate view kept for the
 * empty state. onCreateView builds the list, reads the layer from the "arg_layer" argument, and
 * then fills the list in one of three ways. It reattaches an adapter that already exists, passes
 * saved items to the subclass's restoreItems, or asks the subclass's loadItems to fetch the layer.
 * onSaveInstanceState keeps the adapter's items, and onDestroyView drops the adapter and views, so
 * a recreated view goes through restore or load again.
 */
package com.fensalix.app.fragments.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.adapters.QuickAddCategoryAdapter;
import com.fensalix.app.decorations.StandardListDecoration;
import com.fensalix.app.pojos.QuickAddCategoryItem;

import java.util.ArrayList;

public abstract class AbsQuickAddCategoryFragment extends Fragment {
    public View emptyView;
    public RecyclerView recyclerView;
    public String layer;
    public QuickAddCategoryAdapter adapter;

    /**
     * Carries the tapped category together with the layer it was listed under.
     */
    public static class OnItemClickEvent {
        public final QuickAddCategoryItem item;
        public final String layer;

        public OnItemClickEvent(final QuickAddCategoryItem item, final String layer) {
            this.item = item;
            this.layer = layer;
        }
    }

    /**
     * Marker event with no data.
     */
    public static class OnBackClickEvent {}

    public AbsQuickAddCategoryFragment() {}

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_quick_add_category, container, false);
        emptyView = view.findViewById(R.id.fragment_quick_add_category_tv_no_items);
        recyclerView = view.findViewById(R.id.fragment_quick_add_category_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new StandardListDecoration(getActivity()));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        // Arguments must be supplied when the fragment is created, because getArguments() is
        // dereferenced without a null check.
        layer = getArguments().getString("arg_layer");

        // onDestroyView clears adapter, so this branch only reuses an adapter that was assigned
        // before the view was created.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        } else if (savedInstanceState != null && savedInstanceState.containsKey("key_items")) {
            final ArrayList<QuickAddCategoryItem> items = savedInstanceState.getParcelableArrayList("key_items");
            restoreItems(items);
        } else {
            loadItems(layer);
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the references are dropped, so the RecyclerView releases
        // its view holders.
        recyclerView.setAdapter(null);
        adapter = null;
        recyclerView = null;
        emptyView = null;
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // An empty list is not saved, so after recreation the key is absent and onCreateView falls
        // through to loadItems.
        if (adapter != null && adapter.items.size() > 0) {
            outState.putParcelableArrayList("key_items", adapter.items);
        }
        super.onSaveInstanceState(outState);
    }

    public abstract void restoreItems(ArrayList<QuickAddCategoryItem> items);

    public abstract void loadItems(String layer);
}
