/*
 * Lists items under a header row: adapter position 0 is a checkbox labelled layerName, and
 * position p shows items.get(p - 1). A null entry becomes a progress row. Any other entry is
 * treated as a QuickAddItemItem and uses the user layout when it has an owner. Click listeners are
 * attached once, when each row is created: code 6 on the header checkbox, and code 3 on the row
 * with code 7 on its add button. The public fields are set by callers, and items must be non-null
 * before the list asks for its count.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.fragments.ObletixOverviewLayerFragment;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.utils.Utils;
import com.fensalix.app.widgets.UsernameTextView;

import java.util.ArrayList;

public class ObletixOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public FragmentActivity activity;
    /**
     * Raw list whose elements are QuickAddItemItem or null, where null stands for a loading row.
     */
    public ArrayList       items;
    public RecyclerView    recyclerView;
    public ObletixOverviewLayerFragment layerFragment;
    /**
     * Applied to the header checkbox each time it is bound, so a rebind always shows this value.
     */
    public boolean           checked;
    public String         layerName;

    /**
     * View type codes; ITEM and ITEM_USER differ only in the layout they inflate.
     */
    private final static int VIEW_TYPE_SHOW_LAYER = 0;
    private final static int VIEW_TYPE_ITEM       = 1;
    private final static int VIEW_TYPE_ITEM_USER  = 2;
    private final static int VIEW_TYPE_PROGRESS   = 3;

    public static class ShowLayerViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ShowLayerViewHolder (View v) {
            super(v);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView        itemImage;
        public TextView         priceView;
        public TextView         subtitleView;
        public TextView         titleView;
        public ImageView        avatarImage;
        public UsernameTextView usernameView;

        public ItemViewHolder(View v) {
            super(v);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder (View v) {
            super(v);
        }
    }

    public interface ObletixOverviewAdapterListener {
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_SHOW_LAYER;
        } else if (items.get(position - 1) == null) {
            return VIEW_TYPE_PROGRESS;
        } else {
            return (((QuickAddItemItem)items.get(position - 1)).hasOwner() ? VIEW_TYPE_ITEM_USER : VIEW_TYPE_ITEM);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_SHOW_LAYER:
                final View showLayerItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_show_layer, parent, false);
                CheckBox  checkBox           = (CheckBox) showLayerItemView.findViewById(R.id.cb_checked);
                checkBox.setOnClickListener(new AdapterClickDispatcher(6, this, checkBox));
                ShowLayerViewHolder vh = new ShowLayerViewHolder(showLayerItemView);
                vh.checkBox = (CheckBox) showLayerItemView.findViewById(R.id.cb_checked);
                return vh;
            case VIEW_TYPE_PROGRESS:
                final View progressItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_progress, parent, false);
                ProgressViewHolder progressViewHolder = new ProgressViewHolder(progressItemView);
                ProgressBar progressBar       = (ProgressBar) progressItemView.findViewById(R.id.progress_bar);
                return progressViewHolder;
            case VIEW_TYPE_ITEM:
            default:
                final View itemView;
                if (viewType == VIEW_TYPE_ITEM) {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quick_add, parent, false);
                } else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quick_add_user, parent, false);
                }
                // The whole row is given code 3 and its add button code 7.
                itemView.setOnClickListener(new AdapterActionClickListener(3, this));
                itemView.findViewById(R.id.tv_item_overview_add).setOnClickListener(new AdapterClickDispatcher(7, this, itemView));
                ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
                itemViewHolder.itemImage = (ImageView)itemView.findViewById(R.id.iv_item);
                itemViewHolder.priceView = (TextView)itemView.findViewById(R.id.tv_item_price);
                itemViewHolder.subtitleView = (TextView)itemView.findViewById(R.id.tv_item_subtitle);
                itemViewHolder.titleView = (TextView)itemView.findViewById(R.id.tv_item_title);
                TextView addView = (TextView)itemView.findViewById(R.id.tv_item_overview_add);
                itemViewHolder.avatarImage = (ImageView)itemView.findViewById(R.id.iv_avatar);
                itemViewHolder.usernameView = (UsernameTextView)itemView.findViewById(R.id.tv_username);
                return itemViewHolder;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        FragmentActivity activity = this.activity;
        if (holder instanceof ShowLayerViewHolder) {
            final CheckBox checkBox = ((ShowLayerViewHolder) holder).checkBox;
            checkBox.setText(layerName);
            checkBox.setChecked(checked);
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            UsernameTextView usernameView = itemViewHolder.usernameView;
            ImageView avatarImage = itemViewHolder.avatarImage;
            TextView titleView = itemViewHolder.titleView;
            TextView subtitleView = itemViewHolder.subtitleView;
            TextView priceView = itemViewHolder.priceView;
            QuickAddItemItem item = (QuickAddItemItem) items.get(position - 1);
            // The item image is loaded for both item layouts.
            Glide.with(activity)
                    .load(item.imageNoBorderUrl)
                    .centerCrop()
                    .into(itemViewHolder.itemImage);
            // Rows without an owner show price, shop and type and then return early; rows with an
            // owner fill only the image, avatar and name.
            if (!item.hasOwner()) {
                // A zero or negative price sets the view INVISIBLE rather than GONE, so the row
                // keeps its layout space.
                if (item.price > 0) {
                    priceView.setVisibility(View.VISIBLE);
                    priceView.setText(Utils.getCurrencyFormattedString(item.price, item.currency, 0));
                } else {
                    priceView.setVisibility(View.INVISIBLE);
                }
                String shopName = null;
                // A designer name made only of blanks counts as absent. For example, "  " trims to
                // empty, so the shop display name is used instead.
                if (item.displayNameDesigner != null && item.displayNameDesigner.trim().length() != 0) {
                    shopName = item.displayNameDesigner;
                } else if (item.shopDisplayName != null) {
                    shopName = item.shopDisplayName;
                }
                if (shopName != null) {
                    subtitleView.setVisibility(View.VISIBLE);
                    subtitleView.setText(shopName);
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
                String typeName = null;
                // The subtype name is preferred over the type name, and the title is hidden when
                // both are missing.
                if (item.subTypeDisplayName != null) {
                    typeName = item.subTypeDisplayName;
                } else if (item.typeDisplayName != null) {
                    typeName = item.typeDisplayName;
                }
                if (typeName != null) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(typeName);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                return;
            }
            // Either loads the owner's avatar or sets the profile drawable, so a reused row does
            // not keep an earlier picture.
            if (item.owner.avatarUrl != null) {
                Glide.with(activity)
                        .load(item.owner.avatarUrl)
                        .centerCrop()
                        .into(avatarImage);
            } else {
                avatarImage.setImageResource(R.drawable.profile);
            }
            usernameView.setText(item.owner.getName());
            usernameView.setBadgeType(item.owner);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size() + 1;
    }
}
