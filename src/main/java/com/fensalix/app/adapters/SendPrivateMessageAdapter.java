/*
 * Drives a RecyclerView of recipient rows for sending a private message, built from a list of
 * PrivateMessageBaseItem held by an AsyncListDiffer. Lists submitted to differ are diffed off the
 * main thread and the resulting updates are dispatched to this adapter. Every count, type and bind
 * call reads differ.getCurrentList(). Each item subclass maps to one of four view types: header,
 * user, search status and loading.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.activities.SendPrivateMessageActivity;
import com.fensalix.app.pojos.PrivateMessageBaseItem;
import com.fensalix.app.pojos.PrivateMessageHeaderItem;
import com.fensalix.app.pojos.PrivateMessageLoadingItem;
import com.fensalix.app.pojos.PrivateMessageSearchItem;
import com.fensalix.app.pojos.PrivateMessageUserItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.widgets.UsernameTextView;

public class SendPrivateMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Identity is decided by item type alone, so any two items with equal getItemType values count
     * as the same row, and isSameItem then decides whether that row is rebound.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<PrivateMessageBaseItem>() {

        @Override
        public boolean areContentsTheSame(PrivateMessageBaseItem oldItem, PrivateMessageBaseItem newItem) {
            return oldItem.isSameItem(newItem);
        }

        @Override
        public boolean areItemsTheSame(PrivateMessageBaseItem oldItem, PrivateMessageBaseItem newItem) {
            return oldItem.getItemType().equals(newItem.getItemType());
        }
    };

    /**
     * Built with this adapter, the differ dispatches insert, remove, move and change events
     * straight to it once a submitted list has been diffed.
     */
    public final AsyncListDiffer<PrivateMessageBaseItem> differ = new AsyncListDiffer<>(this, diffCallback);

    public final SendPrivateMessageActivity hostActivity;
    public final RecyclerView recyclerView;
    /**
     * activity is the Glide owner for avatars; hostActivity and recyclerView are stored as given.
     */
    public final SendPrivateMessageActivity activity;

    public interface SendPrivateMessageAdapterListener {
    }

    public SendPrivateMessageAdapter(SendPrivateMessageActivity activity, RecyclerView recyclerView, SendPrivateMessageActivity hostActivity) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.hostActivity = hostActivity;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Codes 0 to 3 here must match the branches in onCreateViewHolder; an item of any other
        // class throws at once.
        PrivateMessageBaseItem item = differ.getCurrentList().get(position);

        if (item instanceof PrivateMessageHeaderItem) {
            return 0;
        } else if (item instanceof PrivateMessageUserItem) {
            return 1;
        } else if (item instanceof PrivateMessageSearchItem) {
            return 2;
        } else if (item instanceof PrivateMessageLoadingItem) {
            return 3;
        } else {
            throw new RuntimeException("Unknown item instance");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrivateMessageBaseItem item = differ.getCurrentList().get(position);

        if (item instanceof PrivateMessageHeaderItem) {
            HeaderViewHolder viewHolder = (HeaderViewHolder)holder;
            // The header title is cleared on every bind, so any text the layout holds is removed.
            viewHolder.titleText.setText(null);
        }

        if (item instanceof PrivateMessageUserItem) {
            UserItemViewHolder viewHolder = (UserItemViewHolder)holder;

            UsernameTextView usernameTextView = viewHolder.username;
            ImageView avatar = viewHolder.avatar;

            // The wrapped UserItem supplies the avatar, name and username; the unread, muted and
            // blocked flags come from the wrapper item itself.
            UserItem user = ((PrivateMessageUserItem)item).user;

            // A null URL falls back to the default drawable, overwriting any image left from a
            // recycled row.
            if (user.avatarUrl != null) {
                Glide.with(activity)
                        .load(user.avatarUrl)
                        .centerCrop()
                        .into(avatar);
            } else {
                avatar.setImageResource(R.drawable.default_avatar);
            }

            TextView subtitle = viewHolder.subtitle;
            ImageView statusIcon = viewHolder.statusIcon;

            usernameTextView.setText(user.getName());
            usernameTextView.setBadgeType(user);

            if (user.username != null) {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(user.username);
            } else {
                subtitle.setVisibility(View.GONE);
            }

            // The checkbox is set from the item's unread flag on every bind, so its state never
            // carries over from a recycled row.
            viewHolder.checkBox.setChecked(((PrivateMessageUserItem)item).unread);

            // Muted is checked first, so a user who is both muted and blocked shows the muted
            // icon. With neither flag the icon is removed from the layout.
            if (((PrivateMessageUserItem)item).muted) {
                statusIcon.setImageResource(R.drawable.muted_icon);
                statusIcon.setVisibility(View.VISIBLE);
            } else if (((PrivateMessageUserItem)item).blocked) {
                statusIcon.setImageResource(R.drawable.ic_blocked);
                statusIcon.setVisibility(View.VISIBLE);
            } else {
                statusIcon.setVisibility(View.GONE);
            }

        }

        if (item instanceof PrivateMessageSearchItem) {
            SearchingViewHolder viewHolder = (SearchingViewHolder)holder;

            PrivateMessageSearchItem searchItem = (PrivateMessageSearchItem)item;
            TextView searchTextView = viewHolder.searchText;
            View progressBar = viewHolder.progressBar;

            searchTextView.setText(searchItem.query);
            // The progress bar is visible only when the item's history flag is set and gone
            // otherwise.
            if (searchItem.history) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.private_message_header, parent, false);

            HeaderViewHolder holder = new HeaderViewHolder(view);

            holder.titleText = view.findViewById(R.id.title_text);

            return holder;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.private_message_recipient_searching, parent, false);

            SearchingViewHolder holder = new SearchingViewHolder(view);

            holder.progressBar = view.findViewById(R.id.search_progress);
            holder.searchText = view.findViewById(R.id.search_text);

            return holder;
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.send_private_message_user_row, parent, false);

            // Only user rows get a click handler here, bound once with code 15 and this adapter;
            // header, search and loading rows get none.
            view.setOnClickListener(new AdapterClickDispatcher(15, SendPrivateMessageAdapter.this, view));

            UserItemViewHolder holder = new UserItemViewHolder(view);

            holder.avatar = view.findViewById(R.id.recipient_avatar);
            holder.username = view.findViewById(R.id.recipient_username);
            holder.subtitle = view.findViewById(R.id.subtitle);
            holder.checkBox = view.findViewById(R.id.user_select_checkbox);
            holder.statusIcon = view.findViewById(R.id.status_icon);

            return holder;
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_progress, parent, false);
            // Loading rows reuse the shared progress layout and bind nothing.
            return new ProgressViewHolder(view);
        } else {
            // Unreachable while getItemViewType only returns 0 to 3.
            throw new RuntimeException("Unknown viewType: " + viewType);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a recipient row; its fields are assigned in onCreateViewHolder right after
     * construction.
     */
    public static class UserItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public UsernameTextView username;

        public TextView subtitle;
        public CheckBox checkBox;
        public ImageView statusIcon;

        public UserItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SearchingViewHolder extends RecyclerView.ViewHolder {

        public TextView searchText;
        public ProgressBar progressBar;
        public SearchingViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View view) {
            super(view);
        }
    }
}
