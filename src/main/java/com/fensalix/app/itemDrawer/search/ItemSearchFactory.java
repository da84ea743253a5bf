/*
 * Creates an adapter for the item search fragment: mode 0 builds the previous-searches adapter,
 * and any other mode builds the same items adapter class the item drawer uses. Both are built
 * around the given fragment, and each call creates a new instance.
 */
package com.fensalix.app.itemDrawer.search;

import com.fensalix.app.itemDrawer.items.ItemWithCollectionAdapter;

import kotlin.jvm.functions.Function0;

public final class ItemSearchFactory implements Function0 {
    // Selects which adapter invoke() creates
    public final int mode;
    public final ItemSearchFragment fragment;

    public ItemSearchFactory(ItemSearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        Object adapter;
        ItemSearchFragment itemSearchFragment;
        switch (this.mode) {
            case 0:
                itemSearchFragment = this.fragment;
                adapter = new PreviousSearchAdapter(itemSearchFragment);
                break;
            default:
                itemSearchFragment = this.fragment;
                adapter = new ItemWithCollectionAdapter(itemSearchFragment);
                break;
        }
        return adapter;
    }
}
