/*
 * Shows a list of community roles in a RecyclerView, one row per entry in items, each with an icon
 * and a text label. onCreateViewHolder inflates the single row layout, looks up both child views
 * once and makes the whole row clickable; onBindViewHolder then fills those views for each
 * position. The items list, recyclerView and fragment are public fields set from outside, and
 * items must be non-null before the list is laid out, since getItemCount reads its size.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.fragments.CommunityRolesFragment;
import com.fensalix.app.pojos.CommunityRoleItem;

import java.util.ArrayList;

public class CommunityRolesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_ITEM = 0;

    /**
     * Raw list; each element must be a CommunityRoleItem, or the cast in onBindViewHolder throws
     * ClassCastException.
     */
    public ArrayList items;

    public RecyclerView recyclerView;
    public CommunityRolesFragment fragment;

    public interface CommunityRolesAdapterListener {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses TYPE_ITEM, the only case onCreateViewHolder accepts; any other type
        // would throw there.
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            CommunityRoleItem item = (CommunityRoleItem) this.items.get(position);
            ItemViewHolder mHolder = (ItemViewHolder) holder;

            // Both values are used as resource ids: the icon comes from the item's canInvite field
            // and the label text from its canPost field.
            mHolder.icon.setImageResource(item.canInvite);
            mHolder.label.setText(item.canPost);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_roles, parent, false);
                // The dispatcher gets code 8, this adapter and the row view.
                view.setOnClickListener(new AdapterClickDispatcher(8, this, view));
                mHolder = new ItemViewHolder(view);
                ((ItemViewHolder) mHolder).icon = view.findViewById(R.id.community_role_icon);
                ((ItemViewHolder) mHolder).label = view.findViewById(R.id.community_role_label);
                break;

            default:
                throw new RuntimeException("Unknown viewType: " + viewType);
        }

        return mHolder;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label;

        public ItemViewHolder(View v) {
            super(v);
        }
    }
}
