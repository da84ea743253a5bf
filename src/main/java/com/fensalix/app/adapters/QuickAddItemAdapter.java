/*
 * Shows product entries from an ArrayList that the adapter holds by reference, using three kinds
 * of row. A null entry becomes a loading row, which removeLoadingItem takes off the end; the entry
 * with id "_infographic" becomes an InfoGraphicViewHolder; every other entry uses the product row
 * layout. In a product row, an item with an owner shows the owner's badge and avatar, and an item
 * without one shows a designer or shop title plus either the buyer's badge or a shop subtitle. The
 * selection icon reflects either the item's added flag or, in selection mode, whether its id is in
 * selectedIds, which the icon's click handler toggles. Taps on the title are passed to fragment
 * when it is set.
 */
package com.fensalix.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.fragments.QuickAddItemFragment;
import com.fensalix.app.itemDrawer.InfoGraphicViewHolder;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.widgets.UsernameTextView;

import java.util.ArrayList;
import java.util.HashSet;

public class QuickAddItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for items without an owner. getItemViewType returns a literal 1 for owned items, and
     * onCreateViewHolder builds the same layout for 0 and 1; binding tells them apart with
     * hasOwner.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    public final RecyclerView recyclerView;
    public final Context context;
    public final boolean selectionMode;
    /**
     * Holds the ids picked in selection mode. It starts empty, and the selection icon's click
     * listener is the only code here that changes it.
     */
    public final HashSet<String> selectedIds;
    private final static int VIEW_TYPE_LOADING = 2;
    private final static int VIEW_TYPE_INFOGRAPHIC = 3;
    /**
     * Public and reassignable. The adapter does not notify RecyclerView when this list is replaced
     * or changed from outside, so callers must send that notification themselves.
     */
    public ArrayList<QuickAddItemItem> items;
    /**
     * Null after construction, so title taps do nothing until a caller sets it.
     */
    public QuickAddItemFragment fragment;

    public QuickAddItemAdapter(FragmentActivity activity, ArrayList<QuickAddItemItem> items, RecyclerView recyclerView, boolean selectionMode) {
        this.context = activity;
        this.items = items;
        this.recyclerView = recyclerView;
        this.selectionMode = selectionMode;
        this.fragment = null;
        this.selectedIds = new HashSet<>();
    }

    /**
     * Removes the last entry only when it is the null loading placeholder. For [A, B, null] it
     * removes index 2 and notifies position 2; [A, B] and an empty list are left as they are, so
     * the method can be called more than once.
     */
    public void removeLoadingItem() {
        if (items.size() > 0) {
            var pos = this.items.size() - 1;

            if (pos >= 0 && pos < this.items.size()) {
                if (this.items.get(pos) == null) {
                    this.items.remove(pos);
                    // Notifying only this one position lets RecyclerView remove that single row
                    // instead of rebinding the whole list.
                    notifyItemRemoved(pos);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The order of checks matters: null is tested first because the later checks dereference the
     * item, and the infographic id is tested before the owner. A position out of range falls
     * through to VIEW_TYPE_ITEM.
     */
    @Override public int getItemViewType(int position) {
        if (position >= 0 && position < this.items.size()) {
            if (this.items.get(position) == null) {
                return VIEW_TYPE_LOADING;
            }

            // Any non-null item must have a non-null id here, or equals throws.
            if (this.items.get(position).id.equals("_infographic")) {
                return VIEW_TYPE_INFOGRAPHIC;
            }

            if (this.items.get(position).hasOwner()) {
                return 1;
            }
        }

        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < items.size()) {
            // Loading and infographic holders have nothing to bind, so only product rows are
            // filled in.
            if (holder instanceof QuickAddItemAdapter.ViewHolder) {
                var v = (QuickAddItemAdapter.ViewHolder) holder;

                var thumbnailView = v.thumbnailView;
                var selectionIcon = v.selectionIcon;
                var badgeContainer = v.badgeContainer;
                var subtitleView = v.subtitleView;
                var titleView = v.titleView;
                var usernameView = v.usernameView;

                var item = this.items.get(position);

                {
                    // Example: with selectionMode true and selectedIds {"a"}, item "a" shows the
                    // plus icon and item "b" shows the plain one; with selectionMode false, the
                    // item's added flag decides.
                    var isSelected = !this.selectionMode
                            ? (item.added)
                            : selectedIds.contains(item.id);

                    if (isSelected) {
                        selectionIcon.setImageResource(R.drawable.icon_filter_bubble_lime_plus);
                    } else {
                        selectionIcon.setImageResource(R.drawable.icon_filter_bubble_lime);
                    }
                }

                if (!item.hasOwner()) {
                    // The designer name is used when it is non-empty; for displayNameDesigner ""
                    // and shopDisplayName "X", the title becomes "X".
                    if (item.displayNameDesigner != null && item.displayNameDesigner.length() != 0) {
                        titleView.setText(item.displayNameDesigner);
                    } else {
                        titleView.setText(item.shopDisplayName);
                    }

                    if (item.buyer != null) {
                        // Visibility is set in both branches because a recycled row may still
                        // carry the state of the item it showed before.
                        subtitleView.setVisibility(View.GONE);
                        badgeContainer.setVisibility(View.VISIBLE);

                        usernameView.setText(item.buyer.getName());
                        usernameView.setBadgeType(item.buyer);

                        if (item.buyer.avatarUrl != null) {
                            Glide.with(context).load(item.buyer.avatarUrl).centerCrop().into(thumbnailView);
                        } else {
                            // A default user image is shown when the buyer has no avatar URL.
                            thumbnailView.setImageResource(R.drawable.imagedefault_user);
                        }
                    } else {
                        badgeContainer.setVisibility(View.GONE);

                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(item.shopDisplayName);
                    }
                } else {
                    // An owned item always shows the badge, with the owner's name and avatar
                    // taking the place of the buyer's.
                    badgeContainer.setVisibility(View.VISIBLE);
                    titleView.setVisibility(View.VISIBLE);

                    usernameView.setBadgeType(item.owner);
                    usernameView.setText(item.owner.getName());

                    if (item.owner.avatarUrl != null) {
                        Glide.with(context).load(item.owner.avatarUrl).centerCrop().into(thumbnailView);
                    } else {
                        thumbnailView.setImageResource(R.drawable.imagedefault_user);
                    }
                }

                // The product image is loaded for every product row, whichever branch ran above.
                Glide.with(context).load(item.imageNoBorderUrl).centerCrop().into(v.imageView);
            }
        }
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch(viewType) {
            case 0:
            case 1: {
                var view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.quickadditem_list_item2, parent, false);

                //region Setup listeners

                view.findViewById(R.id.badge_container).setOnClickListener(v -> {
                });

                // The handler re-checks the position and that the item is not null before passing
                // it on, because the row may have moved or been removed since it was bound.
                view.findViewById(R.id.title_container).setOnClickListener(v -> {
                    int position = recyclerView.getChildAdapterPosition(view);

                    if (fragment != null && position >= 0 && position < this.items.size() && this.items.get(position) != null) {
                        fragment.navigateToProductFragment(this.items.get(position));
                    }
                });

                view.findViewById(R.id.selection_icon).setOnClickListener(v -> {
                    int position = recyclerView.getChildAdapterPosition(view);

                    // Taps are ignored while the row has no valid position or sits on the loading
                    // placeholder.
                    if (position < 0 || position >= this.items.size() || this.items.get(position) == null) {
                        return;
                    }

                    var item = this.items.get(position);
                    // The icon is updated in place rather than through a notify call, so the row
                    // is not rebound.
                    ImageView selectionIcon = view.findViewById(R.id.selection_icon);

                    if (selectionMode) {
                        // toggle membership in the selected IDs
                        if (selectedIds.contains(item.id)) {
                            selectedIds.remove(item.id);
                        } else {
                            selectedIds.add(item.id);
                        }
                    }

                    // Outside selection mode nothing is toggled; the icon is only redrawn from
                    // item.added.
                    var isSelected = selectionMode
                            ? selectedIds.contains(item.id)
                            : item.added;

                    if (isSelected) {
                        selectionIcon.setImageResource(R.drawable.icon_filter_bubble_lime_plus);
                    } else {
                        selectionIcon.setImageResource(R.drawable.icon_filter_bubble_lime);
                    }
                });

                view.setOnClickListener(v -> {
                });

                // In selection mode the title container is hidden, so its navigation handler
                // cannot be reached.
                if (this.selectionMode) {
                    view.findViewById(R.id.title_container).setVisibility(View.GONE);
                }

                //endregion

                //region Setup holder

                var result = new ViewHolder(view);

                result.selectionIcon = view.findViewById(R.id.selection_icon);
                result.titleView = view.findViewById(R.id.details_title);
                result.imageView = view.findViewById(R.id.image);
                result.badgeContainer = view.findViewById(R.id.badge_container);
                result.thumbnailView = view.findViewById(R.id.badge_container_thumbnail);
                result.usernameView = view.findViewById(R.id.badge_container_username);
                result.subtitleView = view.findViewById(R.id.details_subtitle);

                //endregion

                return result;
            }
            // The loading placeholder row holds only the progress layout.
            case VIEW_TYPE_LOADING: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_progress, parent, false);
                ProgressViewHolder result = new ProgressViewHolder(view);
                ProgressBar progressbar = view.findViewById(R.id.color_attributes_progress_bar);
                return result;
            }

            case VIEW_TYPE_INFOGRAPHIC: {
                var view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.itemdrawer_infographic_view_holder, parent, false);

                // The infographic holder gets an empty click callback.
                var result = new InfoGraphicViewHolder(view, v -> {
                });

                return result;
            }

            default:
                // getItemViewType produces only 0, 1, 2 and 3, which are all handled above.
                throw new RuntimeException("Invalid viewType: " + viewType);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface QuickAddItemAdapterListener {
    }

    /**
     * Its fields are filled in by onCreateViewHolder right after construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectionIcon;
        public TextView titleView;
        public ImageView imageView;
        public ImageView thumbnailView;
        public UsernameTextView usernameView;
        public TextView subtitleView;
        public View badgeContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
