/*
 * Lists quick-add categories under a search bar. Position 0 is always the search field, and every
 * later position maps to items[position - 1]. The class of each entry picks its row type:
 * QuickAddCategoryHeaderItem gives a section title, QuickAddCategoryItem a tappable category with
 * an icon, and null a progress row. Any other class throws. Search input, focus changes and item
 * taps are handed to listener classes that receive this adapter.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.fragments.QuickAddCategoryFragment;
import com.fensalix.app.pojos.QuickAddCategoryHeaderItem;
import com.fensalix.app.pojos.QuickAddCategoryItem;

import java.util.ArrayList;

import app.apollo.helpers.ApolloHelpersKt;

public class QuickAddCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface QuickAddCatgoryAdapterListener {
    }

    public final String layer;
    public final Context context;
    public final RecyclerView recyclerView;
    public final QuickAddCategoryFragment fragment;
    /**
     * A raw list that mixes header items, category items and null placeholders. It is the caller's
     * own list, not a copy.
     */
    public ArrayList items;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public TextView label;
        public ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        public SearchViewHolder(View itemView) {
            super(itemView);
        }
    }

    public QuickAddCategoryAdapter(FragmentActivity context, ArrayList items,
                                   RecyclerView recyclerView, QuickAddCategoryFragment fragment, String layer) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        this.fragment = fragment;
        this.layer = layer;
    }

    @Override
    public final int getItemCount() {
        return items.size() + 1; // for search bar
    }

    @Override
    public final int getItemViewType(int position) {
        // View types are 0 for search, 1 for a header, 2 for a category and 3 for progress. For
        // example, items [header, category, null] give a count of 4 and the positions 0 search, 1
        // header, 2 category, 3 progress.
        if (position == 0) {
            return 0;
        }

        if (items.get(position - 1) == null) {
            return 3;
        }

        if (items.get(position - 1) instanceof QuickAddCategoryHeaderItem) {
            return 1;
        } else if (items.get(position - 1) instanceof QuickAddCategoryItem) {
            return 2;
        } else {
            throw new RuntimeException("Unknown item class");
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            final View container = vh.container;
            final ImageView icon = vh.icon;
            // Removes a black tint that a recycled holder may still carry from a lock icon.
            icon.clearColorFilter();

            // The cast holds because type 2 is the only view type that creates a ViewHolder.
            final QuickAddCategoryItem item = (QuickAddCategoryItem) items.get(position - 1);
            vh.label.setText(item.name);
            // Built-in categories carry a drawable resource id as their icon
            if (item.id.equals("just_in") || item.id.equals("unlocked_items") || item.id.equals("my_user_items")
                    || item.id.equals("collections") || item.id.equals("create_item")
                    || item.id.equals("user_items")
            ) {
                icon.setVisibility(View.VISIBLE);
                // For these ids shopName holds a drawable resource id as decimal text. parseInt
                // throws NumberFormatException if the text is not a number.
                icon.setImageResource(Integer.parseInt(item.shopName));
                // The comparison is on strings, so only the exact decimal form of ic_lock_binary's
                // id gets the black SRC_IN tint.
                if (item.shopName.equals(Integer.toString(R.drawable.ic_lock_binary))) {
                    icon.setColorFilter(context.getColor(android.R.color.black),
                            PorterDuff.Mode.SRC_IN);
                }
                container.setBackgroundResource(R.drawable.rounded_corners_white);
            } else if (item.id.startsWith("tutorial") && item.shopName != null) {
                icon.setVisibility(View.VISIBLE);
                // Tutorial entries also keep a resource id in shopName, but this branch leaves the
                // container's background unchanged.
                icon.setImageResource(Integer.parseInt(item.shopName));
            } else if (item.shopName != null) {
                icon.setVisibility(View.VISIBLE);
                container.setBackgroundResource(R.drawable.rounded_corners_white);
                // For any other category, shopName is passed to Glide as the image source and
                // center-cropped into the icon.
                Glide.with(context).load(item.shopName)
                        .centerCrop()
                        .into(icon);
            } else {
                // A category without a shopName shows no icon.
                icon.setVisibility(View.GONE);
            }
        } else if (holder instanceof HeaderViewHolder) {
            // Header rows only set their title. Search and progress holders match neither branch
            // and are left as created.
            final HeaderViewHolder hh = (HeaderViewHolder) holder;
            final QuickAddCategoryHeaderItem item = (QuickAddCategoryHeaderItem) items.get(position - 1);
            hh.title.setText(item.title);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_view, parent, false);
            EditText editText = view.findViewById(R.id.edit_search_item);
            // Both listeners receive this adapter and the field, so search actions and focus
            // changes are handled outside this class.
            editText.setOnEditorActionListener(new QuickAddSearchActionListener(this, editText));
            editText.setOnFocusChangeListener(new QuickAddFocusListener(this, editText));

            SearchViewHolder searchViewHolder = new SearchViewHolder(view);
            editText = view.findViewById(R.id.edit_search_item);
            return searchViewHolder;

        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_quick_add_category_header, parent, false);
            HeaderViewHolder vh = new HeaderViewHolder(view);
            vh.title = (TextView) view.findViewById(R.id.quick_add_category_header_title);
            return vh;
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_theme_item, parent, false);
            // A tap anywhere on the row goes to AdapterActionClickListener with code 6 and this
            // adapter.
            view.setOnClickListener(new AdapterActionClickListener(6, this));
            final ViewHolder vh = new ViewHolder(view);
            vh.container = (RelativeLayout) view.findViewById(R.id.quick_add_category_container);
            vh.label = (TextView) view.findViewById(R.id.quick_add_category_item_text_view);
            vh.icon = (ImageView) view.findViewById(R.id.quick_add_category_item_icon);
            return vh;
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_layout, parent, false);
            ProgressViewHolder vh = new ProgressViewHolder(view);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
            // The progress row is never bound, so no references to its views are kept.
            return vh;
        } else {
            // Any view type outside 0 to 3 throws, with the type appended to the message.
            throw new RuntimeException(ApolloHelpersKt.appendIntToString(viewType, "Unknown viewType: "));
        }
    }



}
