/*
 * Feeds a RecyclerView with a header row followed by one follow card per entry of users. Position
 * 0 is always the header, and position n shows users.get(n - 1), so the item count is one more
 * than the list size. The header shows how many users there are and turns off its follow-all
 * button once every user is followed. Each card shows an avatar, a name, an optional username and
 * location, post and following counts, and a follow button. The class declares no constructor, so
 * users and activity are assigned from outside and must be set before the RecyclerView first asks
 * for a count or binds a row.
 */
package com.fensalix.app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.activities.SearchFacebookActivity;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.widgets.UsernameTextView;

import java.util.ArrayList;
import java.util.Locale;

public class SearchFacebookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_STATS = 1;

    public interface ClickListener {
    }

    public SearchFacebookActivity hostActivity;
    /**
     * Users shown as cards. It must be non-null because getItemCount calls size() on it, and an
     * empty list still yields the header row.
     */
    public ArrayList<UserItem> users;
    /**
     * Serves as the Context for resource lookups and as the lifecycle owner passed to Glide in
     * onBindViewHolder.
     */
    public SearchFacebookActivity activity;
    public RecyclerView recyclerView;

    @Override
    public int getItemViewType(int position) {
        // Only position 0 maps to the header; every other position, including 1, falls through to
        // the card type.
        switch (position) {
            case 0:
                return TYPE_HEADER;
            case 1:
            default:
                return TYPE_STATS;
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the header row: with 3 users the adapter reports 4 rows, and positions 1
        // to 3 are cards.
        return users.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = activity;

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder item = (HeaderViewHolder) holder;
            switch (position) {
                case 0:
                    // The count is passed twice, once to choose the plural form and once as the
                    // format argument, so 1 user and 5 users pick different wording.
                    item.headerText.setText(context.getResources().getQuantityString(R.plurals.facebook_friends_count_postfix, users.size(), users.size()));
                    // Starts true and flips on the first unfollowed user. With an empty list it
                    // stays true, so the follow-all button is disabled.
                    boolean allFollowed = true;
                    for (UserItem userItem: users) {
                        if (!userItem.isFollowed) {
                            allFollowed = false;
                            break;
                        }
                    }
                    item.followAllButton.setEnabled(!allFollowed);
                    break;
                case 1:
                default:
                    break;
            }
        } else if (holder instanceof PersonViewHolder) {
            PersonViewHolder item = (PersonViewHolder) holder;

            ImageView avatar = item.avatar;
            UsernameTextView usernameTextView = item.username;
            TextView detailTextView = item.detail;
            TextView bioTextView = item.bio;
            Button followButton = item.actionButton;
            TextView firstStatValueTextView = item.firstStatValue;
            TextView firstStatLabel = item.firstStatLabel;
            TextView statsTextView = item.statsContainer;
            TextView secondStatValueTextView = item.secondStatValue;
            TextView secondStatLabel = item.secondStatLabel;
            // Shifts by one to skip the header: position 1 binds users.get(0).
            UserItem user = users.get(position - 1);

            // Without an avatar URL the default drawable is set directly, replacing whatever image
            // a recycled card showed.
            if (user.avatarUrl != null) {
                Glide.with(activity)
                        .load(user.avatarUrl)
                        .circleCrop()
                        .into(avatar);
            } else {
                avatar.setImageResource(R.drawable.default_avatar);
            }
            // The badge is made visible on every card, whatever the user.
            item.badge.setVisibility(View.VISIBLE);

            usernameTextView.setText(user.getName());
            usernameTextView.setBadgeType(user);

            if (user.username != null) {
                detailTextView.setVisibility(View.VISIBLE);
                detailTextView.setText(user.username);
            } else {
                detailTextView.setVisibility(View.GONE);
            }

            String bioText = user.location;

            // Location fills the bio line, and the line is hidden when location is null or empty.
            if ((bioText != null && !TextUtils.isEmpty(bioText))) {
                bioTextView.setVisibility(View.VISIBLE);
                bioTextView.setText(user.location);
            } else {
                bioTextView.setVisibility(View.GONE);
            }

            // Visibility is set in both branches, so a recycled card never keeps another user's
            // counts showing.
            if (user.following > 0) {
                secondStatValueTextView.setVisibility(View.VISIBLE);
                secondStatLabel.setVisibility(View.VISIBLE);
                statsTextView.setVisibility(View.VISIBLE);
                // Here the plural call only picks the label form from the count; the number itself
                // is formatted separately on the next line in the default locale.
                secondStatLabel.setText(context.getResources().getQuantityString(R.plurals.plural_following, user.following));
                secondStatValueTextView.setText(String.format(Locale.getDefault(), "%1$d", user.following));
            } else {
                secondStatValueTextView.setVisibility(View.GONE);
                secondStatLabel.setVisibility(View.GONE);
                statsTextView.setVisibility(View.GONE);
            }

            // Runs after the following block, so statsContainer ends up visible only when both
            // following and posts are above zero. Posts of 0 hides it here, and following of 0
            // already hid it while this branch never shows it.
            if (user.posts > 0) {
                firstStatValueTextView.setVisibility(View.VISIBLE);
                firstStatLabel.setVisibility(View.VISIBLE);
                firstStatLabel.setText(context.getResources().getQuantityString(R.plurals.plural_posts, user.posts));
                firstStatValueTextView.setText(String.format(Locale.getDefault(), "%1$d", user.posts));
            } else {
                firstStatValueTextView.setVisibility(View.GONE);
                firstStatLabel.setVisibility(View.GONE);
                statsTextView.setVisibility(View.GONE);
            }

            // Both the text and the activated state are set on every bind, since the button may be
            // reused from a card in the other state.
            if (user.isFollowed) {
                followButton.setText(context.getString(R.string.following_card));
                followButton.setActivated(true);
            } else {
                followButton.setText(context.getString(R.string.follow));
                followButton.setActivated(false);
            }
            // INVISIBLE rather than GONE keeps the button's space, so the current user's card
            // keeps the same layout as the others.
            if (user.isCurrentUser()) {
                followButton.setVisibility(View.INVISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.facebook_friends_header, parent, false);

            // The follow-all button gets its listener once, at creation, carrying code 10 and this
            // adapter; rebinding never replaces it.
            view.findViewById(R.id.follow_facebook_friends_button).setOnClickListener(new AdapterActionClickListener(10, this));
            HeaderViewHolder holder = new HeaderViewHolder(view);

            holder.headerText = view.findViewById(R.id.facebook_friends_header_text);
            holder.followAllButton = view.findViewById(R.id.follow_facebook_friends_button);
            return holder;
        } else if (viewType == TYPE_STATS) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.follow_card, parent, false);

            // Card clicking functionality.
            View button = view.findViewById(R.id.actionButton);

            // If follow button is clicked
            button.setOnClickListener(new FacebookFollowClickListener(this, view, 0));

            // If avatar is clicked
            View avatarClickView = view.findViewById(R.id.avatar);
            // The follow button and the avatar share FacebookFollowClickListener with codes 0 and
            // 1, and the whole card gets AdapterClickListener with code 2 and the avatar view. All
            // of them hold the card view rather than a position, so they are attached once per
            // created holder.
            avatarClickView.setOnClickListener(new FacebookFollowClickListener(this, view, 1));

            // If anything else is clicked
            view.setOnClickListener(new AdapterClickListener(this, view, avatarClickView, 2));

            // View references are stored on the holder so onBindViewHolder needs no findViewById
            // calls. actionButton resolves to the same view that received the follow listener
            // above.
            PersonViewHolder holder = new PersonViewHolder(view);

            holder.avatar = view.findViewById(R.id.avatar);
            holder.username = view.findViewById(R.id.username);
            holder.detail = view.findViewById(R.id.email);
            holder.bio = view.findViewById(R.id.bio);
            holder.firstStatValue = view.findViewById(R.id.firstStatValue);
            holder.firstStatLabel = view.findViewById(R.id.firstStatLabel);
            holder.secondStatLabel = view.findViewById(R.id.secondStatLabel);
            holder.secondStatValue = view.findViewById(R.id.secondStatValue);
            holder.statsContainer = view.findViewById(R.id.followCountsWrapper);
            holder.actionButton = view.findViewById(R.id.actionButton);
            holder.badge = view.findViewById(R.id.badge);

            return holder;
        } else {
            // Unreachable with the current getItemViewType, which only returns the two known
            // codes.
            throw new RuntimeException("Unknown viewType " + viewType);
        }
    }

    /**
     * Holder for the header row; its fields are filled by onCreateViewHolder right after
     * construction.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;

        public Button followAllButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a follow card; every field is assigned in onCreateViewHolder right after
     * construction.
     */
    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        public Button actionButton;
        public ImageView avatar;
        public TextView detail;
        public TextView bio;

        public UsernameTextView username;

        public TextView firstStatValue;
        public TextView secondStatValue;

        public TextView firstStatLabel;
        public TextView secondStatLabel;

        public TextView statsContainer;

        public ImageView badge;

        public PersonViewHolder(View itemView) {
            super(itemView);
        }
    }
}
