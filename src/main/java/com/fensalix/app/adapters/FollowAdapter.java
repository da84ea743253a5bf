/*
 * Shows a paged list of users, each row with avatar, name, badge, username, location, following
 * and follower counts, a follow button and an optional selection check, plus a loading row at the
 * end while more users are fetched. A null entry in items marks that loading row: showLoading
 * appends it, hideLoading removes it and getItemViewType turns it into the LOADING type, so every
 * other entry must be a UserItem. onCreateViewHolder wires the follow button and, when showActions
 * is set, avatar and row clicks, then caches the child views in ItemViewHolder; onBindViewHolder
 * fills them from the UserItem at that position.
 */
package com.fensalix.app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.widgets.UsernameTextView;

import java.util.ArrayList;
import java.util.Locale;

public class FollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM = 0;
    public static final int LOADING = 1;

    public interface ClickListener {
        void onItemClick(View sender, int position);

        void onItemRemoved(int position);
    }

    public final Context context;
    public final RecyclerView recyclerView;

    /**
     * The constructor keeps the caller's list itself, and showLoading and hideLoading change it in
     * place, so it must be mutable.
     */
    public ArrayList items;
    /**
     * User ids whose rows show the check icon; null, as the constructor leaves it, or empty means
     * no row is checked.
     */
    public ArrayList selectedIds;

    /**
     * Holds the ClickListener given to the constructor, typed as Object.
     */
    public final Object listener;

    /**
     * When false, only the follow button is clickable; avatar and row clicks are not wired.
     */
    public final boolean showActions;

    public FollowAdapter(Context context, ArrayList items, RecyclerView recyclerView, ClickListener clickListener, boolean showActions) {
        this.context = context;

        this.items = items;
        this.recyclerView = recyclerView;
        this.listener = clickListener;
        this.showActions = showActions;
        this.selectedIds = null;
    }

    public void showLoading() {
        // The null entry is the loading marker that getItemViewType maps to LOADING; calling this
        // twice adds two markers.
        items.add(null);
        notifyItemInserted(items.size() - 1);
    }

    public void hideLoading() {
        // Only a trailing null is removed, and only one: with 20 users and a marker at index 20
        // the marker goes and positions 0 to 19 stay, while an empty list or one ending in a user
        // is left untouched.
        if (items.size() > 0) {
            int position = items.size() - 1;

            if (items.get(position) == null) {
                items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? ITEM : LOADING;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder mHolder = (ItemViewHolder) holder;

            UsernameTextView username = mHolder.username;
            ImageView checkIcon = mHolder.checkIcon;
            View container = mHolder.container;

            TextView followersLabel = mHolder.followersLabel;
            TextView followersCount = mHolder.followersCount;

            View countsContainer = mHolder.countsContainer;
            TextView followingLabel = mHolder.followingLabel;
            TextView followingCount = mHolder.followingCount;

            TextView description = mHolder.description;
            TextView subtitle = mHolder.subtitle;

            ImageView avatar = mHolder.avatar;
            Button followButton = mHolder.followButton;

            UserItem item = (UserItem) items.get(position);
            boolean subscribed = item.subscribed;

            // Subscribed users show the avatar inside container instead of the standalone avatar,
            // and the local avatar now points at avatarPlaceholder, so the image below loads
            // there.
            if (subscribed) {
                avatar.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                avatar = mHolder.avatarPlaceholder;
            } else {
                avatar.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            }

            String avatarUrl = item.avatarUrl;
            if (avatarUrl != null) {
                // Glide is bound to the adapter's context; users without a URL get the default
                // avatar.
                Glide.with(context).load(item.avatarUrl).centerCrop().into(avatar);
            } else {
                avatar.setImageResource(R.drawable.default_avatar);
            }

            String userId = item.userId;
            // The null and size checks let selectedIds stay unset without causing a
            // NullPointerException.
            if (selectedIds != null && selectedIds.size() != 0 && selectedIds.contains(userId)) {
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
            }

            username.setText(item.getName());
            username.setBadgeType(item);

            if (item.username != null) {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(item.username);
            } else {
                subtitle.setVisibility(View.GONE);
            }

            String profileText = item.location;
            // The description line shows the item's location and is hidden when that is null or
            // empty.
            if (profileText != null && !TextUtils.isEmpty(profileText)) {
                description.setVisibility(View.VISIBLE);
                description.setText(item.location);
            } else {
                description.setVisibility(View.GONE);
            }

            // getQuantityString picks the plural form of the label from the count, and the number
            // is formatted with the default locale.
            if (item.following > 0) {
                followingCount.setVisibility(View.VISIBLE);
                followingLabel.setVisibility(View.VISIBLE);
                countsContainer.setVisibility(View.VISIBLE);

                followingLabel.setText(context.getResources().getQuantityString(R.plurals.user_item_following, item.following));
                followingCount.setText(String.format(Locale.getDefault(), "%1$d", item.following));
            } else {
                followingCount.setVisibility(View.GONE);
                followingLabel.setVisibility(View.GONE);
                countsContainer.setVisibility(View.GONE);
            }

            // Follower views read item.posts; a zero posts count also hides countsContainer, so it
            // stays visible only when following and posts are both above zero, e.g. following 5
            // with posts 0 leaves it hidden.
            if (item.posts > 0) {
                followersCount.setVisibility(View.VISIBLE);
                followersLabel.setVisibility(View.VISIBLE);

                followersLabel.setText(context.getResources().getQuantityString(R.plurals.user_item_followers, item.posts));
                followersCount.setText(String.format(Locale.getDefault(), "%1$d", item.posts));
            } else {
                followersCount.setVisibility(View.GONE);
                followersLabel.setVisibility(View.GONE);
                countsContainer.setVisibility(View.GONE);
            }

            // Both the button text and its activated state follow isFollowed.
            if (item.isFollowed) {
                followButton.setText(context.getString(R.string.common_subscribed));
                followButton.setActivated(true);
            } else {
                followButton.setText(context.getString(R.string.common_subscribe));
                followButton.setActivated(false);
            }

            if (item.isCurrentUser()) {
                // INVISIBLE instead of GONE keeps the button's space, so the current user's row
                // keeps the same layout as the others.
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        View view;

        switch (viewType) {
            case ITEM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow, parent, false);
                // Each user row's follow button gets a FollowItemClickListener with code 0,
                // whatever showActions is.
                view.findViewById(R.id.follow_button).setOnClickListener(new FollowItemClickListener(this, view, 0));

                if (showActions) {
                    View avatar = view.findViewById(R.id.avatar);
                    avatar.setOnClickListener(new FollowItemClickListener(this, view, 1));
                    // The row listener also receives the avatar view and code 1.
                    view.setOnClickListener(new AdapterClickListener(this, view, avatar, 1));
                }

                mHolder = new ItemViewHolder(view);

                ((ItemViewHolder) mHolder).avatar = view.findViewById(R.id.avatar);
                ((ItemViewHolder) mHolder).avatarPlaceholder = view.findViewById(R.id.avatar_placeholder);
                ((ItemViewHolder) mHolder).container = view.findViewById(R.id.container);
                ((ItemViewHolder) mHolder).username = view.findViewById(R.id.username);
                ((ItemViewHolder) mHolder).subtitle = view.findViewById(R.id.subtitle);
                ((ItemViewHolder) mHolder).description = view.findViewById(R.id.description);
                ((ItemViewHolder) mHolder).followersCount = view.findViewById(R.id.count_followers);
                ((ItemViewHolder) mHolder).followersLabel = view.findViewById(R.id.label_followers);
                ((ItemViewHolder) mHolder).followingLabel = view.findViewById(R.id.label_following);
                ((ItemViewHolder) mHolder).followingCount = view.findViewById(R.id.count_following);
                ((ItemViewHolder) mHolder).countsContainer = view.findViewById(R.id.counts_container);
                ((ItemViewHolder) mHolder).followButton = view.findViewById(R.id.follow_button);
                ((ItemViewHolder) mHolder).checkIcon = view.findViewById(R.id.check_icon);
                break;

            default:
                // Any view type other than ITEM gets the progress layout, which matches LOADING
                // from getItemViewType.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                mHolder = new ProgressViewHolder(view);
                ProgressBar progressBar = view.findViewById(R.id.progress_bar);
                break;
        }

        return mHolder;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView avatarPlaceholder;
        public ConstraintLayout container;

        public UsernameTextView username;
        public TextView subtitle;

        public TextView description;

        public TextView followersCount;
        public TextView followersLabel;

        public TextView countsContainer;
        public TextView followingCount;
        public TextView followingLabel;

        public Button followButton;

        public ImageView checkIcon;

        public ItemViewHolder(View v) {
            super(v);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }
}
