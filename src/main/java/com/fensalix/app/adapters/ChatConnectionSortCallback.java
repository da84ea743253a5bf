/*
 * Connects a SortedList of ChatConnectionItem to ChatConnectionAdapter. It orders the connections
 * and turns each SortedList change into an adapter notification. Because the adapter shows header
 * rows before the list, every position is offset by getHeaderCount(). With one header, an insert
 * at list position 0 is reported at adapter position 1.
 */
package com.fensalix.app.adapters;

import androidx.recyclerview.widget.SortedList;

import com.fensalix.app.pojos.ChatConnectionItem;

class ChatConnectionSortCallback extends SortedList.Callback {
    public final ChatConnectionAdapter adapter;

    public ChatConnectionSortCallback(ChatConnectionAdapter adapter) {
        this.adapter = adapter;
    }

    // List positions are shifted by the header rows
    @Override
    public final void onInserted(int position, int itemCount) {
        this.adapter.notifyItemRangeInserted(this.adapter.getHeaderCount() + position, itemCount);
    }

    @Override
    public final void onRemoved(int position, int itemCount) {
        this.adapter.notifyItemRangeRemoved(this.adapter.getHeaderCount() + position, itemCount);
    }

    // Newest first
    @Override
    public final int compare(Object o1, Object o2) {
        ChatConnectionItem item1 = (ChatConnectionItem) o1;
        ChatConnectionItem item2 = (ChatConnectionItem) o2;
        // Calling compareTo on item2 with item1 inverts the natural order; every item needs a
        // non-null createdAt.
        return item2.createdAt.compareTo(item1.createdAt);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        // Both ends of the move get the same header offset.
        this.adapter.notifyItemMoved(this.adapter.getHeaderCount() + fromPosition, this.adapter.getHeaderCount() + toPosition);
    }

    @Override
    public final boolean areContentsTheSame(Object o1, Object o2) {
        ChatConnectionItem item1 = (ChatConnectionItem) o1;
        ChatConnectionItem item2 = (ChatConnectionItem) o2;
        // SortedList only asks this for entries that areItemsTheSame already matched; a false
        // result triggers onChanged and a rebind.
        return item1.isSameConnection(item2);
    }

    @Override
    public final boolean areItemsTheSame(Object o1, Object o2) {
        ChatConnectionItem item1 = (ChatConnectionItem) o1;
        ChatConnectionItem item2 = (ChatConnectionItem) o2;
        // Identity is by id alone, so two objects with the same id count as one connection.
        return item1.id.equals(item2.id);
    }

    @Override
    public final void onChanged(int position, int itemCount) {
        this.adapter.notifyItemRangeChanged(this.adapter.getHeaderCount() + position, itemCount);
    }
}
