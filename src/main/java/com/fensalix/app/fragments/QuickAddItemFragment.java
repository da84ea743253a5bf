package com.fensalix.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fensalix.app.R;
import com.fensalix.app.fragments.base.AbsQuickAddItemFragment;
import com.fensalix.app.itemDrawer.ItemDrawerFragmentListener;
import com.fensalix.app.pojos.FilterOptions;
import com.fensalix.app.pojos.QuickAddFilterColorItem;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.pojos.QuickFilterDesignerItem;
import com.fensalix.app.singleItem.SingleItemActivity;
import com.fensalix.app.utils.ParseUtils;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;
import com.takusemba.spotlight.Spotlight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Quick-add grid of one category's items for one layer. The category id "search" pages the items
 * matching searchQuery, "my_user_items" the current user's own items; any other id pages the
 * category's items with the quick filter options.
 */
public class QuickAddItemFragment extends AbsQuickAddItemFragment {
    private static final int PAGE_SIZE = 32;

    public static class OnQuickFilterButtonClickEvent {}

    /** The quick filter choices of a layer; nextUrl is true while a filter is applied. */
    public static class OnQuickFilterLoadedEvent {
        public final ArrayList<QuickAddFilterColorItem> filters;
        public final ArrayList<QuickFilterDesignerItem> designers;
        public final boolean nextUrl;
        public final String layerKey;

        public OnQuickFilterLoadedEvent(ArrayList<QuickAddFilterColorItem> filters, ArrayList<QuickFilterDesignerItem> designers,
                                        boolean nextUrl, String layerKey) {
            this.filters = filters;
            this.designers = designers;
            this.nextUrl = nextUrl;
            this.layerKey = layerKey;
        }
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public ActivityResultLauncher imageLauncher;
    public Spotlight spotlight;
    public FilterOptions filterOptions;
    public String searchQuery;
    /** The layer whose items are shown, e.g. "layer2". */
    public String layerKey;
    public boolean isChallenge;
    private Button filterButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        category = args.getParcelable("arg_item");
        // Category items carry their layer in shopId; a search's text comes as "arg_search".
        layerKey = category.shopId;
        isChallenge = args.getBoolean("arg_is_challenge");
        if ("search".equals(category.id)) {
            searchQuery = args.getString("arg_search");
        }
        imageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (ActivityResultCallback) new FragmentCallbacks(this, 7));
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.btn_upload_item).setOnClickListener(new QuickAddItemClickListener(this, 0));
        filterButton = view.findViewById(R.id.btn_quick_filter);
        filterButton.setOnClickListener(new QuickAddItemClickListener(this, 1));
        updateFilterPreview(false);
        return view;
    }

    @Override
    public void loadPage(boolean reset) {
        if (loading || (endReached && !reset)) {
            return;
        }
        loading = true;
        if (reset) {
            endReached = false;
            adapter.items.clear();
            adapter.notifyDataSetChanged();
        }
        // The null entry is the loading row that the find callback counts and removes.
        adapter.items.add(null);
        adapter.notifyItemInserted(adapter.items.size() - 1);
        String className = ParseUtils.getLayerClassForLayerKey(layerKey);
        String gender = ParseUser.getCurrentUser().getString("gender");
        List<String> hiddenIds = ParseUtils.getHiddenUsersIds();
        ParseQuery<ParseObject> query;
        if ("search".equals(category.id)) {
            List<String> words = Arrays.asList(searchQuery == null ? new String[0] : searchQuery.toLowerCase().trim().split("\\s+"));
            query = ParseUtils.createQuickAddItemSearchQuery(className, words, hiddenIds, PAGE_SIZE, gender);
        } else if ("my_user_items".equals(category.id)) {
            query = ParseUtils.createMyUserItemsQuery(null, PAGE_SIZE, className);
        } else {
            ParseObject type = ParseObject.createWithoutData("Types", category.id);
            query = ParseUtils.createQuickAddItemsQuery(className, type, filterOptions, hiddenIds, PAGE_SIZE, gender);
        }
        int loaded = 0;
        for (QuickAddItemItem item : adapter.items) {
            if (item != null && !"_infographic".equals(item.id)) {
                loaded++;
            }
        }
        query.setSkip(loaded);
        query.findInBackground(new QuickAddItemFindCallback(this, !reset, 2));
    }

    /**
     * Marks which of the page's items the user added or liked, then appends them; objects are the
     * page's Parse objects.
     */
    public void queryLayerAdd(ArrayList<QuickAddItemItem> items, List<ParseObject> objects, boolean append) {
        ParseUtils.createLayerAddQuery(layerKey, objects).findInBackground(new QuickAddItemsLoadCallback(this, items, !append));
    }

    /** Opens the product page of a tapped item. */
    public void navigateToProductFragment(QuickAddItemItem item) {
        Intent intent = new Intent(requireContext(), SingleItemActivity.class);
        intent.putExtra("arg_item_id", item.id);
        if (item.hasOwner()) intent.putExtra("arg_layer_key", item.layerKey);
        startActivity(intent);
    }

    public void launchImagePicker() {
        imageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 3 is the auto-cut tutorial; the picker opens after it only when it finished.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            launchImagePicker();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Enables or disables the quick filter button, e.g. while the filter sheet is open. */
    public void updateFilterState(boolean enabled) {
        if (filterButton != null) {
            filterButton.setEnabled(enabled);
        }
    }

    /** Shows whether a filter is applied; with reload, the first page is loaded again. */
    public void updateFilterPreview(boolean reload) {
        boolean active = filterOptions != null && (filterOptions.colorFilter != null || filterOptions.designerFilter != null);
        if (filterButton != null) {
            filterButton.setText(active ? R.string.quick_add_filter_active : R.string.quick_add_filter);
        }
        if (reload) {
            loadPage(true);
        }
    }

    /**
     * Asks the server which of filterTypes ("Colors", "Designers") the category's items still offer
     * under the filters in params; FragmentFunctionCallback (block 2) posts the lists.
     */
    public void sendFilterUpdate(ArrayList<String> filterTypes, HashMap<String, String> params) {
        HashMap<String, Object> map = new HashMap<>(params);
        map.put("filterTypes", filterTypes);
        map.put("className", ParseUtils.getLayerClassForLayerKey(layerKey));
        ParseCloud.callFunctionInBackground("getQuickFilters", map, new FragmentFunctionCallback(this, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        executor.shutdown();
    }

    /** A tapped item goes to the screen or fragment that hosts this list. */
    public void onItemSelected(int position) {
        QuickAddItemItem item = adapter.items.get(position);
        Object host = getParentFragment() != null ? getParentFragment() : getActivity();
        if (item != null && host instanceof ItemDrawerFragmentListener) {
            ((ItemDrawerFragmentListener) host).onItemSelected(item);
        }
    }

    /** The quick filter sheet was closed; apply reloads with the chosen filters. */
    public void onQuickFilterClosed(boolean apply) {
        updateFilterState(true);
        updateFilterPreview(apply);
    }
}
