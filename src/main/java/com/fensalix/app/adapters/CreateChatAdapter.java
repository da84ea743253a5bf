/*
 * Drives a create-chat list whose rows depend on three flags: a single status row while searching,
 * a plain list of people when headerless, or otherwise a header row, the people and an optional
 * progress footer. getItemCount and getItemViewType derive the same row layout from searching,
 * headerless, hasFooter and items, and onBindViewHolder undoes the header offset when reading a
 * person from items. Person rows bind a Glide-loaded avatar, name, badge and optional username,
 * and their click listeners reach back to this adapter through PersonViewHolder.getAdapter. The
 * flags and items are public fields; changing them alters the row count and types, which
 * RecyclerView only picks up after a notify call.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.widgets.UsernameTextView;

import java.util.List;

public class CreateChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of UserItem entries; it must be non-null because every count and type check reads
     * its size.
     */
    public List items;

    /**
     * Inserted into the searching label with String.format, so it only appears while searching is
     * true.
     */
    public String query;
    public boolean searching;
    /**
     * Adds one progress row after the people, but only when neither searching nor headerless is
     * set.
     */
    public boolean hasFooter;
    public boolean headerless;

    public CreateChatAdapterListener listener;

    public interface CreateChatAdapterListener {
        void onPositionSelected(int position);

        void onItemClick(View v, int position);
    }

    @Override
    public int getItemCount() {
        // With 3 items: searching gives 1, headerless gives 3, header plus footer gives 5 and
        // header alone gives 4; an empty headerless list still gets 1 row so the no-results status
        // can show.
        if (searching) {
            return 1;
        } else if (headerless) {
            if (items.size() == 0) {
                return 1;
            } else {
                return items.size();
            }
        } else if (hasFooter) {
            return items.size() + 2;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (searching) {
            return 4;
        } else if (headerless) {
            if (items.size() <= 0) {
                return 4; // Show status label
            } else {
                return 2;
            }
        } else {
            // With 3 items and a footer, position 0 is the header, positions 1 to 3 are people and
            // position 4, which equals items.size() + 1, is the progress row.
            if (position >= items.size() + 1) {
                return 3;
            } else if (position == 0) {
                return 0;
            } else {
                return 2;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // Only position 0 maps to the header type, so this is where the title is set.
            if (position == 0) {
                ((HeaderViewHolder) holder).title.setText(R.string.create_chat_message_contacts);
            }
        } else if (holder instanceof ContactViewHolder) {
            // Contact rows have nothing to bind
        } else if (holder instanceof SearchingViewHolder) {
            SearchingViewHolder mHolder = (SearchingViewHolder) holder;
            TextView label = mHolder.label;

            // The same status row serves both states: while searching it shows a spinner and the
            // query, otherwise, as for an empty headerless list, a no-results message with the
            // spinner hidden.
            if (searching) {
                mHolder.progressBar.setVisibility(View.VISIBLE);
                label.setText(String.format(label.getContext().getString(R.string.create_chat_message_searching), query));
            } else {
                mHolder.progressBar.setVisibility(View.GONE);
                label.setText(R.string.create_chat_message_no_results);
            }
        } else if (holder instanceof PersonViewHolder) {
            PersonViewHolder mHolder = (PersonViewHolder) holder;
            UserItem item;

            UsernameTextView username = mHolder.username;
            TextView subtitle = mHolder.subtitle;
            ImageView avatar = mHolder.avatar;

            // Without a header, positions map one to one onto items; with a header the rows are
            // shifted by one, so position 1 reads items[0].
            if (headerless) {
                item = (UserItem) items.get(position);
            } else {
                item = (UserItem) items.get(position - 1);
            }

            if (item.avatarUrl != null) {
                // Glide, bound to the avatar view, loads the URL centre-cropped; users without a
                // URL get the default avatar, which also replaces any image a reused row still
                // holds.
                Glide.with(avatar).load(item.avatarUrl).centerCrop().into(avatar);
            } else {
                avatar.setImageResource(R.drawable.default_avatar);
            }

            username.setText(item.getName());
            username.setBadgeType(item);

            if (item.username != null) {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(item.username);
            } else {
                subtitle.setVisibility(View.GONE);
            }

            // Hidden on every bind, so a reused holder never starts with its progress bar visible.
            mHolder.progress.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_chat_header, parent, false);
                mHolder = new HeaderViewHolder(view);
                ((HeaderViewHolder) mHolder).title = view.findViewById(R.id.create_chat_header_title);
                break;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_chat_contacts, parent, false);
                // Whole-row clicks go to an action listener with code 5 and this adapter.
                view.setOnClickListener(new AdapterActionClickListener(5, this));
                mHolder = new ContactViewHolder(view);

                TextView label = view.findViewById(R.id.create_chat_contacts_label);
                break;

            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_chat_status, parent, false);
                mHolder = new SearchingViewHolder(view);

                ((SearchingViewHolder) mHolder).progressBar = view.findViewById(R.id.create_chat_status_progress);
                ((SearchingViewHolder) mHolder).label = view.findViewById(R.id.create_chat_status_label);
                break;

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_person, parent, false);
                mHolder = new PersonViewHolder(view);

                break;

            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                mHolder = new ProgressViewHolder(view);

                break;

            default:
                throw new RuntimeException("Unknown viewType: " + viewType);
        }

        return mHolder;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View v) {
            super(v);
        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public ContactViewHolder(View v) {
            super(v);
        }
    }

    public static class SearchingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public TextView label;

        public SearchingViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Non-static so each holder can hand its click listeners the owning adapter; it looks up its
     * own child views in the constructor, while the other holders have their fields filled by
     * onCreateViewHolder.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        public final ImageView avatar;
        public final UsernameTextView username;
        public final TextView subtitle;
        public final ProgressBar progress;

        public PersonViewHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.person_avatar);
            username = view.findViewById(R.id.person_username);
            subtitle = view.findViewById(R.id.person_subtitle);
            progress = view.findViewById(R.id.person_progress);

            // Taps on the avatar and taps elsewhere on the row go to separate listeners, both with
            // code 0.
            view.findViewById(R.id.person_avatar).setOnClickListener(new AdapterClickDispatcher(0, this, view));
            view.setOnClickListener(new AdapterActionClickListener(0, this));
        }

        /** The adapter this row belongs to; its click listeners read headerless and listener from it. */
        public CreateChatAdapter getAdapter() {
            return CreateChatAdapter.this;
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View v) {
            super(v);
        }
    }
}
