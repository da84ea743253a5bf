/*
 * Shows a list of named filter entries, each with a checkbox, kept in alphabetical order by name
 * inside a SortedList. The SortedList callback forwards every insert, remove, move and change to
 * the matching RecyclerView notify call, so the list and the rows stay in step. The constructor
 * fills the list from the given items, and binding copies each item's name and selected flag into
 * its row. A tap on a row flips its checkbox, and the checkbox listener writes the new state back
 * into the item at that row's adapter position, so the selection lives in the item objects
 * themselves.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.fensalix.app.R;
import com.fensalix.app.pojos.QuickAddFilterListItem;

import java.util.ArrayList;

public class QuickAddFilterListAdapter extends RecyclerView.Adapter<QuickAddFilterListAdapter.ViewHolder> {
    /**
     * Used by the checkbox listener to turn a row view back into its adapter position.
     */
    public final RecyclerView recyclerView;

    /**
     * Declared with the raw SortedList type, so each read is cast to QuickAddFilterListItem (see
     * onBindViewHolder and the checkbox listener).
     */
    public final SortedList sortedList;

    public QuickAddFilterListAdapter(RecyclerView recyclerView, ArrayList<QuickAddFilterListItem> items) {
        this.recyclerView = recyclerView;

        this.sortedList = new SortedList<>(QuickAddFilterListItem.class, new SortedList.Callback<QuickAddFilterListItem>() {
            @Override public void onInserted(int position, int count) {
                QuickAddFilterListAdapter.this.notifyItemRangeInserted(position, count);
            }

            @Override public void onRemoved(int position, int count) {
                QuickAddFilterListAdapter.this.notifyItemRangeRemoved(position, count);
            }

            @Override public void onMoved(int fromPosition, int toPosition) {
                QuickAddFilterListAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }

            @Override public void onChanged(int position, int count) {
                QuickAddFilterListAdapter.this.notifyItemRangeChanged(position, count);
            }

            @Override public int compare(QuickAddFilterListItem o1, QuickAddFilterListItem o2) {
                // Orders rows by name with String.compareTo, which is case-sensitive: "Belts"
                // sorts before "Shoes", and "Zip" sorts before "apple".
                return o1.name.compareTo(o2.name);
            }

            @Override public boolean areContentsTheSame(QuickAddFilterListItem oldItem, QuickAddFilterListItem newItem) {
                // Contents are judged by id alone, so SortedList never reports a content change
                // for an entry it already holds under the same id.
                return oldItem.id.equals(newItem.id);
            }

            @Override public boolean areItemsTheSame(QuickAddFilterListItem item1, QuickAddFilterListItem item2) {
                // SortedList treats two entries as the same item only when their ids are equal.
                return item1.id.equals(item2.id);
            }
        });

        // addAll sorts the input in one pass and reports the new rows through onInserted.
        this.sortedList.addAll(items);
    }

    @Override public int getItemCount() {
        return this.sortedList.size();
    }

    @Override public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cast is needed because the field uses the raw SortedList type.
        QuickAddFilterListItem item = (QuickAddFilterListItem) this.sortedList.get(position);

        holder.titleView.setText(item.name);
        // Changing the checked state here also runs the listener set in onCreateViewHolder.
        holder.checkBox.setChecked(item.selected);
    }

    @NonNull @Override public QuickAddFilterListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        var layout = R.layout.selection_expandable_list_item2;

        var view = LayoutInflater
                .from(parent.getContext())
                .inflate(layout, parent, false);

        //region Setup listeners

        CheckBox checkBox = view.findViewById(R.id.container_checkbox);

        // A tap anywhere on the row flips the checkbox, which then runs the listener below, so
        // both kinds of tap update the item the same way.
        view.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));

        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The position is looked up when the event fires, not captured when the view is
            // created, because RecyclerView reuses this view for other positions.
            int position = recyclerView.getChildAdapterPosition(view);

            // NO_POSITION means the row has no current adapter position; skipping it avoids
            // calling sortedList.get(-1).
            if (position != RecyclerView.NO_POSITION) {
                QuickAddFilterListItem item = (QuickAddFilterListItem) sortedList.get(position);
                item.selected = isChecked;
            }
        });

        //endregion

        //region Setup holder

        var result = new ViewHolder(view);

        // The holder keeps these views so binding does not have to search the layout each time.
        result.titleView = view.findViewById(R.id.title);
        result.checkBox = view.findViewById(R.id.container_checkbox);

        //endregion

        return result;
    }

    /**
     * Its fields are null until onCreateViewHolder assigns them after construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public CheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
