package com.fensalix.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import app.apollo.helpers.ApolloHelpersKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.fensalix.app.fragments.ChatConnectionFragment;
import com.fensalix.app.pojos.ChatConnectionItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.TransformUtils;
import com.fensalix.app.widgets.UsernameTextView;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Chat connection list: up to two header rows, then connections kept in a SortedList, then an
 * optional progress row at the end.
 */
public class ChatConnectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean showFashionMatchHeader;
    public boolean showRematchHeader;
    public boolean showProgress;
    public final Context context;
    public final ChatConnectionFragment fragment;
    public final RecyclerView recyclerView;
    public final SortedList sortedItems;
    public final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    /**
     * Counts above 20 are shown as "20+".
     */
    public int chatRequestCount;

    public interface ChatConnectionAdapterListener {
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public ImageView pinIcon;
        public UsernameTextView usernameView;
        public LinearLayout unreadContainer;
        public TextView unreadCount;
        public TextView subtitle;
        public SwipeRevealLayout swipeLayout;

        public ItemViewHolder(View v) {
            super(v);
        }
    }

    public static class FashionMatchHeaderViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;

        public FashionMatchHeaderViewHolder(View v) {
            super(v);
        }
    }

    public static class RematchHeaderViewHolder extends RecyclerView.ViewHolder {
        public RematchHeaderViewHolder(View v) {
            super(v);
        }
    }

    public static class ChatRequestHeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView countText;

        public ChatRequestHeaderViewHolder(View v) {
            super(v);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }

    public ChatConnectionAdapter(FragmentActivity activity, RecyclerView recyclerView, ArrayList chatConnectionItems, ChatConnectionFragment fragment) {
        this.viewBinderHelper.setOpenOnlyOne(true);
        context = activity;
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        // The sort callback holds this adapter and offsets every change by the header rows.
        this.sortedItems = new SortedList(ChatConnectionItem.class, new ChatConnectionSortCallback(this));
        // Initial items are added while the header flags are still false and the request count is
        // 0, so the callback sees no header rows.
        this.sortedItems.addAll(chatConnectionItems);
    }

    // One row for the fashion match or rematch header, one for the chat request header
    public final int getHeaderCount() {
        // Example: fashion match shown with 3 chat requests gives 2. A rematch header alone with
        // no requests gives 1.
        int count = ((showFashionMatchHeader || showRematchHeader) ? 1 : 0) + (chatRequestCount != 0 ? 1 : 0);
        return count;
    }

    @Override
    public final int getItemCount() {
        int headerCount = this.getHeaderCount();
        // The progress row adds one row after all connections. Example: 2 headers, 5 connections
        // and showProgress give 8.
        return (showProgress ? headerCount + 1 : headerCount) + this.sortedItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            int headerCount = getHeaderCount();
            // Connection rows start after the headers. Example: with 2 headers, position 2 is
            // index 0 in sortedItems.
            int adjPos = position - headerCount;
            ChatConnectionItem item = (ChatConnectionItem) sortedItems.get(adjPos);
            UserItem userItem = item.userItem;
            ImageView pinIcon = viewHolder.pinIcon;
            LinearLayout unreadContainer = viewHolder.unreadContainer;
            ImageView avatar = viewHolder.avatar;
            UsernameTextView usernameView = viewHolder.usernameView;
            TextView subtitle = viewHolder.subtitle;
            SwipeRevealLayout swipeLayout = viewHolder.swipeLayout;
            String id = item.id;
            // The swipe layout is bound by connection id, not by adapter position.
            this.viewBinderHelper.bind(swipeLayout, id);
            if (userItem != null) {
                if (userItem.avatarUrl != null) {
                    Glide.with(context).load(userItem.avatarUrl).centerCrop().into(avatar);
                } else {
                    avatar.setImageResource(2131231596);
                }
                usernameView.setText(userItem.getName());
                usernameView.setBadgeType(userItem);
                if (userItem.username != null) {
                    subtitle.setVisibility(View.VISIBLE);
                    subtitle.setText(userItem.username);
                } else {
                    subtitle.setVisibility(View.GONE);
                }
            } else {
                // Without a user, the row uses the item's message as its title and a fixed
                // subtitle, and clears the badge.
                avatar.setImageResource(2131231596);
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(2131886344);
                usernameView.setBadgeType(null);
                usernameView.setText(item.message);
            }
            // A positive connectionType is shown as a number in the unread badge. Zero or less
            // hides the badge.
            if (item.connectionType > 0) {
                unreadContainer.setVisibility(View.VISIBLE);
                TextView unreadCount = viewHolder.unreadCount;
                Object[] args = {Integer.valueOf(item.connectionType)};
                // Formats with the default locale, so the digits follow the device settings.
                unreadCount.setText(String.format(Locale.getDefault(), "%1$d", args));
            } else {
                unreadContainer.setVisibility(View.GONE);
            }
            if (item.isBlocked) {
                pinIcon.setVisibility(View.VISIBLE);
            } else {
                pinIcon.setVisibility(View.GONE);
            }
        } else if (holder instanceof FashionMatchHeaderViewHolder) {
            ImageView avatar = ((FashionMatchHeaderViewHolder) holder).avatar;
            // The header shows the current user's avatar, so a logged-in user is required.
            UserItem transformedUser = TransformUtils.createUserItem(ParseUser.getCurrentUser());
            if (transformedUser.avatarUrl != null) {
                Glide.with(context).load(transformedUser.avatarUrl).centerCrop().into(avatar);
            } else {
                avatar.setImageResource(2131231596);
            }
        } else if (holder instanceof ChatRequestHeaderViewHolder) {
            ChatRequestHeaderViewHolder viewHolder = (ChatRequestHeaderViewHolder) holder;
            TextView countText = viewHolder.countText;
            // Example: 21 requests shows "20+", and 20 shows "20".
            if (chatRequestCount > 20) {
                countText.setText("20+");
            } else {
                countText.setText("" + chatRequestCount);
            }
        }
    }

    // 0: fashion match header, 1: rematch header, 2: connection, 3: progress, 4: chat request header
    @Override
    public final int getItemViewType(int position) {
        // Slot 0 takes the first header that applies: fashion match, then rematch, then chat
        // requests. With no headers it falls through to the connection and progress checks.
        if (position == 0) {
            if (showFashionMatchHeader) {
                return 0;
            }
            if (showRematchHeader) {
                return 1;
            }
            if (chatRequestCount != 0) {
                return 4;
            }
        } else if (position == 1 && this.getItemViewType(0) != 4 && chatRequestCount != 0) {
            return 4;
        }
        int count = sortedItems.size();
        // Everything past the headers and connections is the progress row. Example: 1 header and 3
        // connections put progress at position 4.
        if (position >= this.getHeaderCount() + count) {
            return 3;
        }
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each connection row wires three child views to ItemClickDispatcher, with indices 0 to 2.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131492976, parent, false);
            view.findViewById(2131296641).setOnClickListener(new ChatConnectionClickListener(this, view, 0));
            view.findViewById(2131297659).setOnClickListener(new ChatConnectionClickListener(this, view, 1));
            view.findViewById(2131296388).setOnClickListener(new ChatConnectionClickListener(this, view, 2));

            ItemViewHolder holder = new ItemViewHolder(view);
            holder.avatar = view.findViewById(2131296640);
            holder.usernameView = view.findViewById(2131296646);
            holder.subtitle = view.findViewById(2131296645);
            holder.unreadContainer = view.findViewById(2131296643);
            holder.unreadCount = view.findViewById(2131296653);
            holder.swipeLayout = view.findViewById(2131296644);
            holder.pinIcon = view.findViewById(2131296642);

            return holder;
        }
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131492975, parent, false);
            view.findViewById(2131296637).setOnClickListener(new ChatConnectionHeaderClickListener(this, 0));

            FashionMatchHeaderViewHolder holder = new FashionMatchHeaderViewHolder(view);
            holder.avatar = view.findViewById(2131296639);

            return holder;
        }
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131492977, parent, false);
            view.setOnClickListener(new ChatConnectionHeaderClickListener(this, 1));

            return new RematchHeaderViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493354, parent, false);
            return new ProgressViewHolder(view);
        } else if (4 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131492997, parent, false);
            view.findViewById(2131296711).setOnClickListener(new ChatConnectionHeaderClickListener(this, 2));

            ChatRequestHeaderViewHolder holder = new ChatRequestHeaderViewHolder(view);
            holder.countText = view.findViewById(2131298366);

            return holder;
        }
        // Any type outside 0 to 4 throws.
        throw new RuntimeException(ApolloHelpersKt.appendIntToString(viewType, "Invalid viewType: "));
    }
}
