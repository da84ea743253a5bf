/*
 * Shows the blocked-users list for BlockedUsersSettingsFragment. Each non-null entry in items is a
 * UserItem row and a null entry is a progress row. getItemViewType maps these to view types 0 and
 * 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills only user rows. A
 * tap on one row control opens a FensalixConfirmDialog that hands the row's adapter position to
 * ConfirmActionListener; a tap on the avatar goes to AdapterClickDispatcher with code 4. The
 * fields are public and are not assigned in this class, so items must be set before the
 * RecyclerView asks for the count.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.apollo.helpers.ApolloHelpersKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fensalix.app.activities.ConfirmActionListener;
import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.fensalix.app.fragments.BlockedUsersSettingsFragment;
import com.fensalix.app.pojos.UserItem;

import java.util.ArrayList;

public class BlockedUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public FragmentActivity activity;
    public BlockedUsersSettingsFragment fragment;
    /**
     * Holds UserItem entries plus null entries for progress rows; a cast at bind time relies on
     * that.
     */
    public ArrayList items;
    public RecyclerView recyclerView;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public interface BlockedUsersAdapterListener {
    }

    // A null entry stands for the loading row
    @Override
    public final int getItemViewType(int position) {
        return items.get(position) != null ? 0 : 1;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView subtitle;
        public TextView usernameView;

        public ItemViewHolder(View v) {
            super(v);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows have nothing to bind.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            ImageView avatar = viewHolder.avatar;
            UserItem item = (UserItem) items.get(position);
            viewHolder.usernameView.setText(item.getName());
            viewHolder.subtitle.setText(item.username);
            // Users without an avatar URL get a fixed drawable. Otherwise Glide loads a
            // circle-cropped image tied to the activity.
            if (item.avatarUrl != null) {
                Glide.with(activity).load(item.avatarUrl).circleCrop().into(avatar);
            } else {
                avatar.setImageResource(2131231596);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131492955, parent, false);
            view.findViewById(2131296432).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The fragment is read at click time, so a null fragment skips the dialog
                    // instead of failing.
                    Fragment fragment = BlockedUsersAdapter.this.fragment;
                    if (fragment != null) {
                        // The position is looked up when clicked rather than captured at
                        // inflation, so it stays right after rows above it are inserted or
                        // removed.
                        int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                        FensalixConfirmDialog fensalixConfirmDialog = FensalixConfirmDialog.newInstance(fragment.getString(2131886582), fragment.getString(2131886581), new ConfirmActionListener(position, 2, fragment));
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        fensalixConfirmDialog.show(childFragmentManager, "fensalix_confirm_dialog");
                    }
                }
            });
            // This view id is the same one stored as holder.avatar below, so the avatar image is
            // the clickable view.
            view.findViewById(2131296431).setOnClickListener(new AdapterClickDispatcher(4, BlockedUsersAdapter.this, view));

            holder = new ItemViewHolder(view);
            holder.avatar = view.findViewById(2131296431);
            holder.usernameView = view.findViewById(2131296433);
            holder.subtitle = view.findViewById(2131296434);

            return holder;
        }
        // Any view type other than 0 or 1 throws a RuntimeException that includes the unexpected
        // value.
        if (viewType != 1) {
            throw new RuntimeException(ApolloHelpersKt.appendIntToString(viewType, "Unknown viewType: "));
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493354, parent, false);
        return new ProgressViewHolder(view);
    }
}
