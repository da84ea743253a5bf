/*
 * Renders a contacts screen as a mixed list of section headers, contact rows and user rows, with
 * each ListItem subclass mapped to its own view type and layout. The list lives in an
 * AsyncListDiffer, which diffs each new list off the main thread and notifies this adapter, so
 * every count, type lookup and bind reads the differ's current list rather than a list of its own.
 * getItemViewType and onCreateViewHolder share the codes 0, 1 and 2, and onBindViewHolder casts
 * the holder according to the item's class, so these three methods must change together.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.activities.ContactsActivity;
import com.fensalix.app.pojos.ContactItem;
import com.fensalix.app.pojos.ContactUserItem;
import com.fensalix.app.pojos.ContactsHeaderItem;
import com.fensalix.app.pojos.ListItem;
import com.fensalix.app.widgets.UsernameTextView;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Two items count as the same entry when their ids are equal, and as unchanged when isSameItem
     * says so; only entries that differ under these rules produce insert, remove, move or change
     * notifications.
     */
    public static final DiffUtil.ItemCallback diffCallback = new DiffUtil.ItemCallback<ListItem>() {
        @Override
        public boolean areContentsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
            return oldItem.isSameItem(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull ListItem oldItem, @NonNull ListItem newItem) {
            // getId() of the old item must not return null, or the equals call throws
            // NullPointerException.
            return oldItem.getId().equals(newItem.getId());
        }
    };

    /**
     * Built with this adapter, so each list update reaches the RecyclerView as individual insert,
     * remove, move and change notifications instead of a full refresh.
     */
    public final AsyncListDiffer differ = new AsyncListDiffer<>(this, diffCallback);

    public final RecyclerView recyclerView;
    public final ContactsActivity activity;

    public interface ContactsAdapterListener {
    }

    /**
     * The activity field is filled from the listener argument.
     */
    public ContactsAdapter(ContactsActivity activity, RecyclerView recyclerView, ContactsActivity listener) {
        this.recyclerView = recyclerView;
        this.activity = listener;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header maps to 0, contact to 1 and user to 2, the same codes onCreateViewHolder switches
        // on; any other ListItem subclass throws.
        ListItem item = (ListItem) differ.getCurrentList().get(position);

        if (item instanceof ContactsHeaderItem) {
            return 0;
        } else if (item instanceof ContactItem) {
            return 1;
        } else if (item instanceof ContactUserItem) {
            return 2;
        }

        throw new RuntimeException("Unknown item instance");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = (ListItem) differ.getCurrentList().get(position);

        if (item instanceof ContactsHeaderItem) {
            HeaderViewHolder mHolder = (HeaderViewHolder) holder;
            ContactsHeaderItem headerItem = (ContactsHeaderItem) item;

            mHolder.title.setText(headerItem.title);
        } else if (item instanceof ContactItem) {
            ContactItemViewHolder mHolder = (ContactItemViewHolder) holder;

            // Contact rows show the item's displayName, and setBadgeType receives null instead of
            // an item.
            mHolder.username.setText(((ContactItem) item).displayName);
            mHolder.username.setBadgeType(null);
        } else if (item instanceof ContactUserItem) {
            UserItemViewHolder mHolder = (UserItemViewHolder) holder;

            // User items have no binding; this always throws
            throw null;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder;
        View view;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_header, parent, false);
                mHolder = new HeaderViewHolder(view);
                ((HeaderViewHolder) mHolder).title = view.findViewById(R.id.contacts_header_title);
                break;

            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
                // In contact rows only the contact_content child takes clicks, handled by an
                // action listener with code 4 and this adapter.
                view.findViewById(R.id.contact_content).setOnClickListener(new AdapterActionClickListener(4, this));
                mHolder = new ContactItemViewHolder(view);
                ImageView avatar = view.findViewById(R.id.contact_avatar);
                ((ContactItemViewHolder) mHolder).username = view.findViewById(R.id.contact_username);
                break;

            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_user, parent, false);
                // In user rows only the action button takes clicks, dispatched with code 9, this
                // adapter and the row view.
                view.findViewById(R.id.contact_user_action).setOnClickListener(new AdapterClickDispatcher(9, this, view));
                mHolder = new UserItemViewHolder(view);
                ImageView userAvatar = view.findViewById(R.id.contact_user_avatar);
                UsernameTextView username = view.findViewById(R.id.contact_user_username);
                TextView subtitle = view.findViewById(R.id.contact_user_subtitle);
                Button action = view.findViewById(R.id.contact_user_action);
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

    public static class ContactItemViewHolder extends RecyclerView.ViewHolder {
        public UsernameTextView username;

        public ContactItemViewHolder(View v) {
            super(v);
        }
    }

    public static class UserItemViewHolder extends RecyclerView.ViewHolder {
        public UserItemViewHolder(View v) {
            super(v);
        }
    }
}
