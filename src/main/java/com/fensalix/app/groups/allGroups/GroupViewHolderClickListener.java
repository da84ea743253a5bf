package com.fensalix.app.groups.allGroups;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Click handling for the group list view holders: kind 0 is a category holder, kind 1 a group item
// holder, any other kind a search result holder. Nothing happens while the holder has no bound item.
public final class GroupViewHolderClickListener implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public GroupViewHolderClickListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The holder is cast by kind, so the kind given at construction must match the holder's
        // class. A mismatch throws ClassCastException on the first click, not when the listener is
        // built.
        switch (kind) {
            case 0:
                GroupCategoryViewHolder categoryHolder = (GroupCategoryViewHolder) holder;
                GroupListItem.ItemGroupCategory category = categoryHolder.getCategory();

                if (category != null) {
                    categoryHolder.getCallback().onSeeAllClicked(category);
                }

                return;

            case 1:
                GroupItemViewHolder itemHolder = (GroupItemViewHolder) holder;
                GroupListItem.ItemGroup group = itemHolder.getItem();

                if (group != null) {
                    // The item is read from the holder when the click happens. It therefore
                    // reflects the latest bind rather than the state when the listener was created.
                    itemHolder.getCallback().onGroupClicked(group, itemHolder.getImageView());
                }

                return;

            default:
                GroupSearchItemViewHolder searchHolder = (GroupSearchItemViewHolder) holder;
                GroupListItem.ItemGroupSearchResult searchResult = searchHolder.getItem();

                if (searchResult != null) {
                    searchHolder.getCallback().onGroupClicked(searchResult, searchHolder.getImageView());
                }

                return;
        }
    }
}
