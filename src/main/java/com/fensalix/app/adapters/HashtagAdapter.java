/*
 * Supplies autocomplete suggestions for hashtags and user mentions to a dropdown list. The Filter
 * from getFilter looks at the first character of the typed token and runs a blocking Parse query
 * for "#" or "@". It turns the returned rows into AutocompleteHashtagItem or
 * AutocompleteMentionItem objects. publishResults then swaps that list into items, which getCount,
 * getItem and getView all read. Hashtag and mention rows inflate different layouts, and
 * getItemViewType with getViewTypeCount keeps each recycled view matched to its kind of row.
 */
package com.fensalix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.pojos.AutocompleteBaseItem;
import com.fensalix.app.pojos.AutocompleteHashtagItem;
import com.fensalix.app.pojos.AutocompleteMentionItem;
import com.fensalix.app.pojos.UserItem;
import com.fensalix.app.utils.ParseUtils;
import com.fensalix.app.utils.TransformUtils;
import com.fensalix.app.widgets.UsernameTextView;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for hashtag and mention autocomplete suggestions.
 */
public class HashtagAdapter extends ArrayAdapter implements Filterable {

    /**
     * Replaced as a whole by publishResults on each filter pass. Every entry must be a hashtag or
     * a mention item, because getView casts each one to one type or the other.
     */
    public List<AutocompleteBaseItem> items;
    public final Context context;
    /**
     * View type for hashtag rows. Every other item gets type 1 and is bound as a mention, which is
     * why getViewTypeCount returns 2.
     */
    public static final int viewTypeHashtag = 0;

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position) instanceof AutocompleteHashtagItem ? viewTypeHashtag : 1;
    }

    public HashtagAdapter(Context context) {
        super(context, R.layout.autocomplete_item);
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The list hands back a convertView only for the same view type, so a reused view already
        // has the layout this item needs.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (getItemViewType(position) == viewTypeHashtag) {
                convertView = inflater.inflate(R.layout.autocomplete_item, null);
            } else {
                convertView = inflater.inflate(R.layout.mention_item, null);
            }
        }

        AutocompleteBaseItem listItem = items.get(position);
        if (listItem instanceof AutocompleteHashtagItem) {
            AutocompleteHashtagItem hashtagItem = (AutocompleteHashtagItem) listItem;
            TextView textView = (TextView) convertView.findViewById(R.id.autocomplete_item_tag);
            textView.setText(hashtagItem.hashtag);
            TextView hashtagFrequencyTextView = (TextView) convertView.findViewById(R.id.autocomplete_item_frequency);
            hashtagFrequencyTextView.setText(String.format(Locale.getDefault(), context.getString(R.string.frequency_count_format), hashtagItem.frequency));
        } else {
            AutocompleteMentionItem mentionItem = (AutocompleteMentionItem) listItem;
            UsernameTextView usernameTextView = (UsernameTextView) convertView.findViewById(R.id.mention_item_name);
            TextView nameTextView = (TextView) convertView.findViewById(R.id.mention_item_category);
            ImageView pictureImageView = (ImageView) convertView.findViewById(R.id.mention_item_picture);

            // Cancels or clears any earlier load on a recycled ImageView, so an avatar requested
            // for a previous row cannot arrive after this row is bound.
            Glide.with(pictureImageView).clear(pictureImageView);

            if (mentionItem.pictureUrl != null) {
                Glide.with(pictureImageView).load(mentionItem.pictureUrl)
                        .placeholder(R.drawable.small_avatar_placeholder).error(R.drawable.small_avatar_placeholder).circleCrop().into(pictureImageView);

            } else {
                pictureImageView.setImageResource(R.drawable.small_avatar_placeholder);
            }

            usernameTextView.setText(mentionItem.username);
            // The badge comes from thumbnailUrl, which fillMentionResults fills with the user's
            // top role rather than an image address.
            usernameTextView.setBadgeTypeFromString(mentionItem.thumbnailUrl);

            // When name is null the second line is set to GONE, so the row collapses instead of
            // showing an empty field.
            if (mentionItem.name != null) {
                nameTextView.setVisibility(View.VISIBLE);
                nameTextView.setText(mentionItem.name);
            } else {
                nameTextView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final Filter getFilter() {
        return new Filter() {
            @Override
            public final FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                if (charSequence != null && charSequence.length() > 0) {
                    ArrayList<AutocompleteBaseItem> results = new ArrayList<>();
                    if (charSequence.toString().startsWith("#")) {
                        return toResults(filterResults, fillHashtagResults(charSequence, results));
                    }
                    if (charSequence.toString().startsWith("@")) {
                        return toResults(filterResults, fillMentionResults(charSequence, results));
                    }
                }
                return null;
            }

            // The fill methods return null after a query error, and that null becomes null
            // results. Otherwise count is set to the list size.
            private FilterResults toResults(FilterResults filterResults, ArrayList<AutocompleteBaseItem> found) {
                if (found == null) {
                    return null;
                }
                filterResults.values = found;
                filterResults.count = found.size();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread. The shown list is emptied first, so null or zero-count
                // results leave nothing on screen and the view is invalidated.
                items.clear();
                if (filterResults != null && filterResults.count > 0) {
                    // Takes the worker's list object itself instead of copying its entries into
                    // the old list.
                    items = (List<AutocompleteBaseItem>) filterResults.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Any exception from the query is printed and turns into a null return, which empties the
     * dropdown instead of showing partial results.
     */
    private ArrayList<AutocompleteBaseItem> fillHashtagResults(CharSequence charSequence, ArrayList<AutocompleteBaseItem> results) {
        try {
            List<ParseObject> queryResults;

            // A lone "#" shows the default hashtags
            if (charSequence.toString().length() == 1) {
                // Each row from the default query holds a "hashtag" pointer, and the name and
                // count are read through it. Rows whose pointer is null are skipped.
                queryResults = ParseUtils.createDefaultHashtagsQuery().find();
                for (ParseObject item : queryResults) {
                    if (item.getParseObject("hashtag") == null) {
                        continue;
                    }

                    AutocompleteHashtagItem newItem = new AutocompleteHashtagItem();
                    newItem.hashtag = item.getParseObject("hashtag").getString("name");
                    newItem.frequency = item.getParseObject("hashtag").getInt("count");

                    // The duplicate check relies on AutocompleteHashtagItem's equals, so that
                    // method decides what counts as the same hashtag.
                    if (!results.contains(newItem)) {
                        results.add(newItem);
                    }
                }
                return results;
            }
            // The whole text is passed with its "#". For "#sum" the query gets "#sum" and a limit
            // argument of 25.
            queryResults = ParseUtils.createHashtagQuery(charSequence.toString(), 25).find();

            for (ParseObject item : queryResults) {
                AutocompleteHashtagItem newItem = new AutocompleteHashtagItem();
                newItem.hashtag = item.getString("name");
                newItem.frequency = item.getInt("count");

                if (!results.contains(newItem)) {
                    results.add(newItem);
                }
            }

            return results;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private ArrayList<AutocompleteBaseItem> fillMentionResults(CharSequence charSequence, ArrayList<AutocompleteBaseItem> results) {
        try {
            List<ParseUser> queryResults = new ArrayList<>();
            // substring(1) drops the leading "@". "@ann" gives "ann", and "@" alone gives "".
            String username = charSequence.toString().substring(1);
            // A lone "@" suggests the users from the follower mentions query
            if (username.isEmpty()) {
                // Each follower row carries the mentioned user in "toUser". Rows that have none
                // are skipped.
                List<ParseObject> followersResults = ParseUtils.createFollowerMentionsQuery().find();

                int size = followersResults.size();
                for (ParseObject item : followersResults) {
                    if (item.getParseUser("toUser") == null)
                        continue;

                    queryResults.add(item.getParseUser("toUser"));
                }
            } else {
                // A text search that returns at most 50 users because of setLimit.
                queryResults = ParseUtils.createUserSearchQuery(username, -180)
                        .setLimit(50).find();
            }

            for (ParseUser item : queryResults) {
                AutocompleteMentionItem newItem = new AutocompleteMentionItem();

                // Each ParseUser is converted through TransformUtils.createUserItem and its fields
                // are copied onto the suggestion. Unlike the hashtag path, nothing here checks for
                // duplicates.
                UserItem user = TransformUtils.createUserItem(item);

                newItem.id = user.userId;
                newItem.name = user.username;
                newItem.username = user.getName();
                newItem.pictureUrl = user.avatarUrl;
                newItem.thumbnailUrl = user.getTopRole();

                results.add(newItem);
            }

            return results;
        } catch (Exception ex) {
            // As with hashtags, a failed query yields null, which toResults turns into an empty
            // dropdown.
            ex.printStackTrace();
            return null;
        }
    }
}
