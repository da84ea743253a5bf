/*
 * Shows hashtag suggestions in a RecyclerView, kept in a SortedList ordered by descending
 * frequency. The SortedList callback forwards every insert, removal, move and change straight to
 * the adapter's notify methods, so list edits and on-screen updates stay in step. replaceItems
 * swaps in a new suggestion set inside one batch. Each row shows the hashtag and its formatted
 * frequency and gets a click handler at creation.
 */
package com.fensalix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.fensalix.app.R;
import com.fensalix.app.fragments.SearchHashtagFragment;
import com.fensalix.app.pojos.AutocompleteHashtagItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchHashtagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_PROGRESS = 1;

    public interface OnClickListener {
    }

    /**
     * The sole source for getItemCount and binding; the constructor's ArrayList only seeds it
     * through addAll.
     */
    public final SortedList<AutocompleteHashtagItem> items;
    public final RecyclerView recyclerView;
    public final Context context;
    public final SearchHashtagFragment fragment;

    public SearchHashtagsAdapter(FragmentActivity context, RecyclerView recyclerView, ArrayList<AutocompleteHashtagItem> items, SearchHashtagFragment fragment) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.fragment = fragment;

        this.items = new SortedList<>(AutocompleteHashtagItem.class, new SortedList.Callback<AutocompleteHashtagItem>() {
            @Override
            public int compare(AutocompleteHashtagItem a, AutocompleteHashtagItem b) {
                // Reversed subtraction puts higher frequencies first: with a at 5 and b at 9 the
                // result is 4, so b sorts before a.
                return b.frequency - a.frequency;
            }

            @Override
            public void onInserted(int position, int count) {
                SearchHashtagsAdapter.this.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                SearchHashtagsAdapter.this.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                SearchHashtagsAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count) {
                SearchHashtagsAdapter.this.notifyItemRangeChanged(position, count);
            }

            // Content equality is judged by hashtag only, the same test as item identity, so a
            // differing frequency alone does not count as a content change here.
            @Override
            public boolean areContentsTheSame(AutocompleteHashtagItem oldItem, AutocompleteHashtagItem newItem) {
                return oldItem.hashtag.equals(newItem.hashtag);
            }

            @Override
            public boolean areItemsTheSame(AutocompleteHashtagItem item1, AutocompleteHashtagItem item2) {
                return item1.hashtag.equals(item2.hashtag);
            }
        });

        // Each insert reaches notifyItemRangeInserted through the callback above.
        this.items.addAll(items);
    }

    public void replaceItems(List<AutocompleteHashtagItem> suggestions) {
        // Batching holds back the callback notifications until endBatchedUpdates, so the removals
        // and additions below reach the adapter as merged range updates.
        items.beginBatchedUpdates();
        // Walks from the end, so each removal only shifts indices that were already visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            final AutocompleteHashtagItem item = items.get(i);
            // Membership uses the suggestion list's contains, which relies on the item class's
            // equals.
            if (!suggestions.contains(item)) {
                items.remove(item);
            }
        }
        // The new suggestions are added only after entries absent from suggestions have been
        // removed.
        items.addAll(suggestions);
        // Flushes the deferred notifications; without it the RecyclerView would be left out of
        // step with items.
        items.endBatchedUpdates();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the size, not on position, so every row shares one type at any
        // moment.
        if (items.size() == 0) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder item = (ItemViewHolder) holder;
            item.hashtagText.setText(items.get(position).hashtag);

            // The frequency goes through the hashtag_frequency string resource as the format
            // pattern, formatted in the device locale.
            item.frequencyText.setText(String.format(Locale.getDefault(), context.getString(R.string.hashtag_frequency), items.get(position).frequency));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.search_hashtag_row, parent, false);

            // Click handling is bound to the row view once at creation, with code 14 and this
            // adapter, so a recycled row keeps the same listener.
            view.setOnClickListener(new AdapterClickDispatcher(14, this, view));

            ItemViewHolder holder = new ItemViewHolder(view);

            holder.hashtagText = view.findViewById(R.id.hashtag);
            holder.frequencyText = view.findViewById(R.id.hashtagFrequency);

            return holder;
        } else {
            // Any type other than TYPE_ITEM gets the shared progress layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_progress, parent, false);
            ProgressViewHolder holder = new ProgressViewHolder(view);
            ProgressBar progressBar = view.findViewById(R.id.progress_view);
            return holder;
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View view) {
            super(view);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView hashtagText;
        public TextView frequencyText;

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
