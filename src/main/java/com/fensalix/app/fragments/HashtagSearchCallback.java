/*
 * Turns the rows from a Parse hashtag query into AutocompleteHashtagItem entries and pushes them
 * straight into the fields of a SearchHashtagFragment. The fragment's items list and adapter
 * receive the same new entries. callbackType picks where the data is read from. With type 0, each
 * row holds a "hashtag" pointer, and rows without one are skipped. With any other type, each row
 * is itself the hashtag. A query error shows the fragment's empty view for both types.
 */
package com.fensalix.app.fragments;

import android.view.View;

import com.fensalix.app.pojos.AutocompleteHashtagItem;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public final class HashtagSearchCallback implements FindCallback<ParseObject> {
    /**
     * 0 means the rows are link objects pointing at a hashtag, and any other value means the rows
     * are hashtag objects. This is fixed for the callback's lifetime.
     */
    public final int callbackType;
    public final SearchHashtagFragment fragment;

    public HashtagSearchCallback(SearchHashtagFragment fragment, int type) {
        this.callbackType = type;
        this.fragment     = fragment;
    }

    @Override
    public void done(List<ParseObject> objects, ParseException e) {
        switch (callbackType) {
            case 0: {
                if (e == null) {
                    ArrayList<AutocompleteHashtagItem> newItems = new ArrayList<>();
                    // The list is replaced rather than appended to, so results from an earlier
                    // search are dropped before the new ones are added.
                    fragment.items = new ArrayList<>();
                    for (ParseObject ho : objects) {
                        // Rows with a null pointer add nothing. For example, 5 rows where 2 have
                        // no hashtag give 3 items.
                        if (ho.getParseObject("hashtag") == null) continue;
                        AutocompleteHashtagItem hi = new AutocompleteHashtagItem();
                        hi.hashtag = ho.getParseObject("hashtag").getString("name");
                        hi.frequency = ho.getParseObject("hashtag").getInt("count");
                        newItems.add(hi);
                    }
                    fragment.items.addAll(newItems);
                    fragment.adapter.replaceItems(newItems);
                    // On success the empty view is hidden even when no rows matched, so an empty
                    // result shows a blank list rather than the empty state.
                    fragment.emptyView.setVisibility(View.GONE);
                } else {
                    e.getMessage();
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                if (e == null) {
                    ArrayList<AutocompleteHashtagItem> newItems = new ArrayList<>();
                    fragment.items = new ArrayList<>();
                    for (ParseObject ho : objects) {
                        AutocompleteHashtagItem hi = new AutocompleteHashtagItem();
                        hi.hashtag = ho.getString("name");
                        hi.frequency = ho.getInt("count");
                        newItems.add(hi);
                    }
                    fragment.items.addAll(newItems);
                    fragment.adapter.replaceItems(newItems);
                    // This branch leaves the empty view alone on success and instead scrolls the
                    // refreshed list back to its first entry.
                    fragment.recyclerView.smoothScrollToPosition(0);
                } else {
                    e.getMessage();
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
