/*
 * Creates one of the objects an item drawer fragment needs, chosen by mode: an items adapter, the
 * activity-scoped container view model, a colors adapter, or a category adapter for the top or sub
 * level. Results are returned as Object, so callers must cast them to the type their mode implies.
 */
package com.fensalix.app.itemDrawer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fensalix.app.itemDrawer.color.ItemDrawerColorsAdapter;
import com.fensalix.app.itemDrawer.items.ItemWithCollectionAdapter;

import kotlin.jvm.functions.Function0;

public final class ItemDrawerFactory implements Function0 {
    // Selects what invoke() creates for the fragment
    public final int mode;
    public final ItemDrawerFragment fragment;

    public ItemDrawerFactory(ItemDrawerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Object result;
        ItemDrawerFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                result = new ItemWithCollectionAdapter(fragment);
                break;
            // Scoping through requireActivity() shares the view model with everything else using
            // that activity. The call throws IllegalStateException if the fragment is not
            // attached.
            case 1:
                FragmentActivity activity = fragment.requireActivity();
                result = new ViewModelProvider(activity).get(ObletixItemDrawerContainerViewModel.class);
                break;
            case 2:
                result = new ItemDrawerColorsAdapter(fragment);
                break;
            // Mode 3 builds the top-level category form with flag false. Every value outside 0 to
            // 3, negatives included, builds the sub-category form with flag true.
            case 3:
                result = new ItemCategoryAdapter(fragment, "ADAPTER_CATEGORY", false);
                break;
            default:
                result = new ItemCategoryAdapter(fragment, "ADAPTER_SUB_CATEGORY", true);
                break;
        }
        return result;
    }
}
