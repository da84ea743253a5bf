/*
 * Finishes loading one page of quick-add items. On success it matches the found Parse records to
 * the page's items and marks each match as added or liked. It then appends the page to the
 * adapter, queues it on the fragment's executor and, if asked, schedules a scroll to the top. On
 * failure it removes the loading row and shows the top view when the list is empty.
 */
package com.fensalix.app.fragments;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fensalix.app.adapters.QuickAddItemAdapter;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuickAddItemsLoadCallback implements FindCallback<ParseObject> {

    public final QuickAddItemFragment fragment;

    public final ArrayList items;

    public final boolean scrollToTop;

    public QuickAddItemsLoadCallback(QuickAddItemFragment fragment, ArrayList items, boolean scrollToTop) {
        this.fragment = fragment;
        this.items = items;
        this.scrollToTop = scrollToTop;
    }

    @Override
    public final void done(List<ParseObject> others, ParseException parseException) {
        ParseObject parseObject;
        QuickAddItemFragment fragment = this.fragment;
        if (parseException == null) {
            ArrayList itemItems = this.items;
            Iterator it = itemItems.iterator();
            while (it.hasNext()) {
                QuickAddItemItem item = (QuickAddItemItem) it.next();
                Iterator<ParseObject> it2 = others.iterator();
                // Every record is checked against every item, so a page of 20 items and 40 records
                // makes 800 comparisons.
                while (it2.hasNext()) {
                    ParseObject other = it2.next();
                    // The first set layer is the item this entry refers to
                    String[] layerTags = {"layer1", "layer2", "layer3", "layer4", "layer5"};
                    parseObject = null;
                    for (int i = 0; i < 5; i++) {
                        String layerTag = layerTags[i];
                        if (other.getParseObject(layerTag) != null) {
                            parseObject = other.getParseObject(layerTag);
                            break;
                        }
                    }
                    // If none of the five layers is set, parseObject stays null and getObjectId
                    // throws, so each record needs at least one layer.
                    if (item.id.equals(parseObject.getObjectId())) {
                        // The "type" field must be non-null; any value other than "add" is treated
                        // as a like.
                        if (other.getString("type").equals("add")) {
                            item.addBoughtId = other.getObjectId();
                            item.addBoughtUpdatedAt = other.getUpdatedAt();
                            item.added = true;
                        } else {
                            item.liked = true;
                            item.likeId = other.getObjectId();
                            item.likeCreatedAt = other.getUpdatedAt();
                        }
                    }
                }
            }
            QuickAddItemAdapter quickAddItemAdapter = fragment.adapter;
            quickAddItemAdapter.removeLoadingItem();
            fragment.loading = false;
            QuickAddItemAdapter adapter = fragment.adapter;
            int size = adapter.items.size();
            // The page goes after the current end, so the notified range starts at the old size:
            // 10 existing items and a page of 20 notify positions 10 to 29.
            adapter.items.addAll(itemItems);
            adapter.notifyItemRangeInserted(size, itemItems.size());
            // A page that arrives after onDestroy shut the executor down is not cached.
            if (!fragment.executor.isShutdown()) {
                fragment.executor.execute(new DeferredAction(4, itemItems));
            }
            if (this.scrollToTop) {
                // The action is posted to the current thread's looper and runs 500 ms later.
                new Handler(Looper.myLooper()).postDelayed(new DeferredAction(2, fragment), 500L);
                return;
            }
            return;
        }
        // On failure the page's items are dropped, and only the loading state and row are cleared.
        fragment.loading = false;
        QuickAddItemAdapter quickAddItemAdapter = fragment.adapter;
        quickAddItemAdapter.removeLoadingItem();
        if (fragment.adapter.items.size() == 0) {
            fragment.topView.setVisibility(View.VISIBLE);
        }
    }
}
