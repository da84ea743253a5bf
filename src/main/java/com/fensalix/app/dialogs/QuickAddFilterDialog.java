/*
 * Hosts a multi-page filter editor inside a dialog. A child container first holds a main summary
 * fragment, and each tap there arrives as an EventBus event that pushes a sub-page. The sub-pages
 * edit designers, shops, styles or sizes, or pick style subtypes in a type page. Saving through a
 * save event or the back key copies the visible page's selections into the shared FilterOptions
 * and writes a slash-joined summary label. restoreMainFilterView then pops back to the main page
 * and refreshes its labels, or dismisses when already there. "Show results" posts
 * OnFilterSaveEvent and closes the dialog, and subscriptions exist only between onStart and
 * onStop.
 */
package com.fensalix.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.SortedList;

import com.fensalix.app.R;
import com.fensalix.app.challenges.create.CreateClickListener;
import com.fensalix.app.chats.ChatDispatchListener;
import com.fensalix.app.fragments.QuickAddFilterColorFragment;
import com.fensalix.app.fragments.QuickAddFilterListFragment;
import com.fensalix.app.fragments.QuickAddFilterMainFragment;
import com.fensalix.app.fragments.QuickAddFilterTypeFragment;
import com.fensalix.app.pojos.FilterOptions;
import com.fensalix.app.pojos.QuickAddFilterColorItem;
import com.fensalix.app.pojos.QuickAddFilterListItem;
import com.fensalix.app.pojos.QuickAddFilterSubType;
import com.fensalix.app.pojos.QuickAddFilterType;
import com.fensalix.app.pojos.TypeIdName;
import com.fensalix.app.utils.TransactionInformation;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuickAddFilterDialog extends DialogFragment {

    /**
     * Taken from the arguments, or overwritten in onCreateView by the only shop type when that
     * type is selected.
     */
    public String typeId;
    /**
     * TypeIdName list from "arg_types"; stays null when the caller passed "arg_type_names"
     * instead.
     */
    public ArrayList types;
    /**
     * The type names given to every sub-page. They come straight from "arg_type_names" or are
     * built from the names in types, and category clicks read index 0.
     */
    public ArrayList keywords;
    /**
     * One shared options object: sub-pages get its lists as preselections, saveFilters rewrites
     * them, and restoreMainFilterView shows its label strings.
     */
    public FilterOptions filterOptions;
    public boolean isShop;
    public String categoryLabel;
    public Toolbar toolbar;
    /**
     * The page the search box filters. replaceChildFragment sets it before the transaction runs,
     * and restoreMainFilterView resets it after popping.
     */
    public Fragment currentFragment;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back is redirected to saveFilters without calling super. On a sub-page it saves and
        // returns to the main page; on the main page saveFilters ends up dismissing the dialog.
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                saveFilters();
            }
        };
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hides search and restores the title. The main page is the only back-stack entry when the
     * count is 1, so the dialog is dismissed rather than emptying the container. Otherwise the pop
     * runs immediately so findFragmentById sees the main page. Example: main plus a list page is 2
     * entries; the pop leaves 1 and the main fragment's labels are refreshed.
     */
    public final void restoreMainFilterView() {
        toolbar.getMenu().findItem(R.id.action_menu_search).setVisible(false);
        toolbar.setTitle(getString(R.string.filters_title));
        FragmentManager fm = getChildFragmentManager();
        if (fm.getBackStackEntryCount() == 1) {
            dismiss();
        } else {
            fm.popBackStackImmediate();
        }
        Fragment mainFragment = fm.findFragmentById(R.id.container_quick_add_filter);
        if (mainFragment instanceof QuickAddFilterMainFragment) {
            QuickAddFilterMainFragment mainFilterFragment = (QuickAddFilterMainFragment) mainFragment;
            // Label mapping used here: second ← category, third ← sortOrder, fourth ← priceRange,
            // first ← searchText.
            String category = filterOptions.category;
            mainFilterFragment.secondLabel.setText(category);
            mainFilterFragment.secondLabel.requestLayout();
            String sortOrder = filterOptions.sortOrder;
            mainFilterFragment.thirdLabel.setText(sortOrder);
            String priceRange = filterOptions.priceRange;
            mainFilterFragment.fourthLabel.setText(priceRange);
            String search = filterOptions.searchText;
            mainFilterFragment.firstLabel.setText(search);
        }
        currentFragment = mainFragment;
    }

    /**
     * Branches on the page now in the container. Each branch clears its target list before adding,
     * so deselected ids disappear. When the page has no items the list ends up empty and the label
     * string is left as it was. A container holding none of these page types does nothing and
     * stays open.
     */
    public final void saveFilters() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.container_quick_add_filter);
        if (fragment instanceof QuickAddFilterListFragment) {
            QuickAddFilterListFragment listFragment = (QuickAddFilterListFragment) fragment;
            int type = listFragment.type;
            // The list type must match what the click handlers passed: 0 writes colors and the
            // category label, 1 writes brands and sortOrder, and any other writes styles and
            // searchText.
            if (type == 0) {
                filterOptions.colors.clear();
                ArrayList<QuickAddFilterListItem> items = listFragment.pendingItems;
                if (items != null) {
                    for (QuickAddFilterListItem item : items) {
                        if (item.selected) {
                            filterOptions.colors.add(item.id);
                        }
                    }
                    // The separator goes in only before the second and later names. Example: A
                    // selected, B not, C selected gives "A/C".
                    StringBuilder finalString = new StringBuilder();
                    for (QuickAddFilterListItem item : items) {
                        if (item.selected) {
                            if (finalString.length() > 0) {
                                finalString.append("/");
                            }
                            finalString.append(item.name);
                        }
                    }
                    filterOptions.category = finalString.toString();
                }
            } else if (type == 1) {
                filterOptions.brands.clear();
                ArrayList<QuickAddFilterListItem> items = listFragment.pendingItems;
                if (items != null) {
                    for (QuickAddFilterListItem item : items) {
                        if (item.selected) {
                            filterOptions.brands.add(item.id);
                        }
                    }
                    StringBuilder finalString = new StringBuilder();
                    for (QuickAddFilterListItem item : items) {
                        if (item.selected) {
                            if (finalString.length() > 0) {
                                finalString.append("/");
                            }
                            finalString.append(item.name);
                        }
                    }
                    filterOptions.sortOrder = finalString.toString();
                }
            } else {
                filterOptions.styles.clear();
                ArrayList<QuickAddFilterListItem> items = listFragment.pendingItems;
                if (items != null) {
                    for (QuickAddFilterListItem item : items) {
                        if (item.selected) {
                            filterOptions.styles.add(item.id);
                        }
                    }
                    StringBuilder finalString = new StringBuilder();
                    for (QuickAddFilterListItem item : items) {
                        if (item.selected) {
                            if (finalString.length() > 0) {
                                finalString.append("/");
                            }
                            finalString.append(item.name);
                        }
                    }
                    filterOptions.searchText = finalString.toString();
                }
            }
            restoreMainFilterView();
        } else if (fragment instanceof QuickAddFilterMainFragment) {
            restoreMainFilterView();
        } else if (fragment instanceof QuickAddFilterColorFragment) {
            // The color page's adapter items fill sizes, and their names become priceRange; with
            // no adapter nothing is added.
            filterOptions.sizes.clear();
            List<QuickAddFilterColorItem> items = ((QuickAddFilterColorFragment) fragment).adapter != null ? ((QuickAddFilterColorFragment) fragment).adapter.items : null;
            if (items != null) {
                for (QuickAddFilterColorItem item : items) {
                    if (item.selected) {
                        filterOptions.sizes.add(item.id);
                    }
                }
                StringBuilder finalString = new StringBuilder();
                for (QuickAddFilterColorItem item : items) {
                    if (item.selected) {
                        if (finalString.length() > 0) {
                            finalString.append("/");
                        }
                        finalString.append(item.name);
                    }
                }
                filterOptions.priceRange = finalString.toString();
            }
            restoreMainFilterView();
        } else if (fragment instanceof QuickAddFilterTypeFragment) {
            filterOptions.styles.clear();
            // Groups come from the expandable adapter; each group is a QuickAddFilterType whose
            // items are subtypes.
            List<ExpandableGroup> items = ((QuickAddFilterTypeFragment) fragment).adapter != null ? (List<ExpandableGroup>) ((ExpandableRecyclerViewAdapter) ((QuickAddFilterTypeFragment) fragment).adapter).getGroups() : null;
            if (items != null) {

                // Collect the ids of all selected sub types
                for (ExpandableGroup group : items) {
                    for (QuickAddFilterSubType quickAddFilterSubType : (List<QuickAddFilterSubType>) group.getItems()) {
                        if (quickAddFilterSubType.selected) {
                            filterOptions.styles.add(quickAddFilterSubType.id);
                        }
                    }
                }

                // Example: Tops selected as a whole with Shirt checked, and Shoes not selected
                // with Boots checked. styles receives both ids, but the label reads only "Boots".
                StringBuilder finalString = new StringBuilder();
                for (ExpandableGroup group : items) {
                    QuickAddFilterType type = (QuickAddFilterType) group;
                    if (!type.selected) {
                        // Only list selected sub types of groups that are not selected as a whole
                        for (QuickAddFilterSubType quickAddFilterSubType : (List<QuickAddFilterSubType>) group.getItems()) {
                            if (quickAddFilterSubType.selected) {
                                if (finalString.length() > 0) {
                                    finalString.append("/");
                                }
                                finalString.append(quickAddFilterSubType.name);
                            }
                        }
                    }
                }
                filterOptions.searchText = finalString.toString();
            }
            restoreMainFilterView();
        }
    }

    /**
     * In shop mode with several types, a searchable list page (type 2) over all names opens. With
     * one shop type, that type's type page opens, and outside shop mode the page uses typeId.
     * keywords must be non-empty, and in shop mode types must be set.
     */
    @Subscribe
    public void handleOnCategoryClick(QuickAddFilterMainFragment.CategoryButtonClickEvent event) {
        if (isShop) {
            if (types.size() > 1) {
                replaceChildFragment(QuickAddFilterListFragment.newInstance(keywords, filterOptions.styles, 2), new TransactionInformation(8, 9).toString());
                toolbar.getMenu().findItem(R.id.action_menu_search).setVisible(true);
                toolbar.setTitle(getString(R.string.category_shop_style));
            } else {
                replaceChildFragment(QuickAddFilterTypeFragment.newInstance(((TypeIdName) types.get(0)).id, (String) keywords.get(0), filterOptions.styles), new TransactionInformation(8, 9).toString());
                toolbar.getMenu().findItem(R.id.action_menu_search).setVisible(false);
                toolbar.setTitle(getString(R.string.category_shop_style));
            }
        } else {
            replaceChildFragment(QuickAddFilterTypeFragment.newInstance(typeId, (String) keywords.get(0), filterOptions.styles), new TransactionInformation(8, 9).toString());
            toolbar.getMenu().findItem(R.id.action_menu_search).setVisible(false);
            toolbar.setTitle(getString(R.string.category_shop_style));
        }
    }

    /**
     * Sizes serve as the preselected ids, and saveFilters' color branch writes them back.
     */
    @Subscribe
    public void handleOnColorClick(QuickAddFilterMainFragment.ColorButtonClickEvent event) {
        Fragment colorFragment = new QuickAddFilterColorFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("arg_keywords", keywords);
        args.putStringArrayList("arg_selected_items_key", filterOptions.sizes);
        colorFragment.setArguments(args);
        replaceChildFragment(colorFragment, new TransactionInformation(8, 10).toString());
        toolbar.getMenu().findItem(R.id.action_menu_search).setVisible(false);
        toolbar.setTitle(getString(R.string.size_options_title));
    }

    @Subscribe
    public void handleOnDesignerClick(QuickAddFilterMainFragment.DesignerButtonClickEvent event) {
        // Type 0 with colors as the selection, matching saveFilters' type-0 branch.
        replaceChildFragment(QuickAddFilterListFragment.newInstance(keywords, filterOptions.colors, 0), new TransactionInformation(8, 9).toString());
        toolbar.getMenu().findItem(R.id.action_menu_search).setVisible(true);
        toolbar.setTitle(getString(R.string.designer_clothing));
    }

    @Subscribe
    public void handleOnShopClick(QuickAddFilterMainFragment.ShopButtonClickEvent event) {
        // Type 1 with brands, matching saveFilters' type-1 branch.
        replaceChildFragment(QuickAddFilterListFragment.newInstance(keywords, filterOptions.brands, 1), new TransactionInformation(8, 9).toString());
        toolbar.getMenu().findItem(R.id.action_menu_search).setVisible(true);
        toolbar.setTitle(getString(R.string.shop_options_title));
    }

    /**
     * All three save events take the same path as the back key.
     */
    @Subscribe
    public void handleSaveColorFilter(QuickAddFilterColorFragment.ColorSaveClickEvent event) {
        saveFilters();
    }

    @Subscribe
    public void handleSaveListFilter(QuickAddFilterListFragment.ListSaveClickEvent event) {
        saveFilters();
    }

    @Subscribe
    public void handleSaveTypeFilter(QuickAddFilterTypeFragment.TypeSaveClickEvent event) {
        saveFilters();
    }

    @Subscribe
    public void handleShowResultsClick(QuickAddFilterMainFragment.ShowResultsClickEvent event) {
        OnFilterSaveEvent _event = new OnFilterSaveEvent();
        _event.filterOptions = event.filterOptions;
        EventBus.getDefault().post(_event);
        dismiss();
    }

    /**
     * Every page, including the first main page, is added to the back stack under the given tag.
     * restoreMainFilterView counts on that first entry. The commit is asynchronous, but
     * currentFragment is updated right away.
     */
    public final void replaceChildFragment(Fragment fragment, String tag) {
        final FragmentManager fm = getChildFragmentManager();
        final FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.container_quick_add_filter, fragment, null);
        transaction.addToBackStack(tag);
        transaction.commit();
        currentFragment = fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The title feature is requested here, before the dialog receives its content view.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        if (getArguments() != null) {
            typeId = getArguments().getString("arg_type_id");
            // An explicit name list wins; otherwise names come from the parcelable types. A single
            // type also supplies categoryLabel, but an explicit "arg_category_label" read later
            // replaces it.
            if (getArguments().containsKey("arg_type_names")) {
                keywords = getArguments().getStringArrayList("arg_type_names");
            } else {
                types = getArguments().getParcelableArrayList("arg_types");
                keywords = new ArrayList();
                for (TypeIdName type : (ArrayList<TypeIdName>) types) {
                    keywords.add(type.name);
                }
                if (types.size() == 1) {
                    categoryLabel = ((TypeIdName) types.get(0)).name;
                }
            }
            // Must be present: later code reads its fields without a null check.
            filterOptions = getArguments().getParcelable("arg_filter_options");
            isShop = getArguments().getBoolean("arg_is_shop_key", false);
            if (getArguments().containsKey("arg_category_label")) {
                categoryLabel = getArguments().getString("arg_category_label");
            }
            final int itemPage = filterOptions.page;
        }
        final View rootView = inflater.inflate(R.layout.fragment_quick_add_filter, container, false);
        toolbar = rootView.findViewById(R.id.quick_add_filter_edit_toolbar);
        toolbar.inflateMenu(R.menu.search_menu);
        toolbar.setTitle(getString(R.string.filters_title));
        toolbar.setOnMenuItemClickListener(new ChatDispatchListener(13, this));
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new CreateClickListener(6, this));
        // Search starts hidden and is shown only on list pages by the click handlers.
        toolbar.getMenu().findItem(R.id.action_menu_search).setVisible(false);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_menu_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only list pages respond. Matching is a case-insensitive prefix test, so "gu"
                // keeps "Gucci" but not "Vogue", and an empty query keeps every item. Returning
                // false elsewhere leaves the query to default handling.
                if (currentFragment instanceof QuickAddFilterListFragment) {
                    QuickAddFilterListFragment listFragment = (QuickAddFilterListFragment) currentFragment;
                    String filterString = newText.toLowerCase();
                    if (listFragment.pendingItems != null && listFragment.adapter != null) {
                        List<QuickAddFilterListItem> filterList = new ArrayList();
                        for (QuickAddFilterListItem item : (ArrayList<QuickAddFilterListItem>) listFragment.pendingItems) {
                            if (item.name.toLowerCase().startsWith(filterString)) {
                                filterList.add(item);
                            }
                        }
                        SortedList sl = listFragment.adapter.sortedList;
                        // Batching groups the removals and additions into one update for the
                        // adapter. Removal walks from the end so deleting an item does not shift
                        // the ones not yet checked. contains relies on the item's equals.
                        sl.beginBatchedUpdates();
                        // Remove shown items that no longer match, then add the matching ones
                        for (int i = sl.size() - 1; i >= 0; i--) {
                            final QuickAddFilterListItem item = (QuickAddFilterListItem) sl.get(i);
                            if (!filterList.contains(item)) {
                                sl.remove(item);
                            }
                        }
                        sl.addAll(filterList);
                        sl.endBatchedUpdates();
                        listFragment.recyclerView.smoothScrollToPosition(0);
                    }
                    return true;
                }
                return false;
            }
        });


        Fragment fragment;
        // Shop mode needs at least one type, since index 0 is read even when there are several.
        if (isShop) {
            boolean hasMultipleTypes = types.size() > 1;
            if (!hasMultipleTypes && ((TypeIdName) types.get(0)).selected) {
                typeId = ((TypeIdName) types.get(0)).id;
            }
            fragment = new QuickAddFilterMainFragment();
            Bundle args = new Bundle();
            args.putParcelable("arg_filter_options", filterOptions);
            args.putBoolean("arg_is_shop", true);
            args.putBoolean("arg_has_multiple_types", hasMultipleTypes);
            args.putString("arg_type_id", typeId);
            args.putString("arg_category_label", categoryLabel);
            fragment.setArguments(args);
        } else {
            fragment = new QuickAddFilterMainFragment();
            Bundle args = new Bundle();
            args.putParcelable("arg_filter_options", filterOptions);
            args.putString("arg_type_id", typeId);
            args.putString("arg_category_label", categoryLabel);
            fragment.setArguments(args);
        }
        // Pushes the main page as the first back-stack entry, which restoreMainFilterView treats
        // as "already on the main page".
        replaceChildFragment(fragment, new TransactionInformation(-1, 8).toString());
        return rootView;
    }

    /**
     * Posted by handleShowResultsClick so subscribers outside the dialog receive the final
     * options.
     */
    public class OnFilterSaveEvent {
        public FilterOptions filterOptions;
    }


}
