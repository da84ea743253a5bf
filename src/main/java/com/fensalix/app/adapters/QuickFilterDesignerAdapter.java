/*
 * Shows designer filter entries from a list managed by AsyncListDiffer, which diffs submitted
 * lists off the main thread and notifies this adapter. A null entry is shown with the header
 * layout as view type 1. Every other entry shows its image (loaded with Glide, or a default icon
 * when there is no URL) and its name; a selected entry is drawn in bold at full opacity, and an
 * unselected one in regular type at 40% opacity. getView attaches an AdapterClickDispatcher with
 * code 13 and this adapter to each entry row.
 */
package com.fensalix.app.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fensalix.app.R;
import com.fensalix.app.activities.AbsObletixActivity;
import com.fensalix.app.pojos.QuickFilterDesignerItem;

public class QuickFilterDesignerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final RecyclerView recyclerView;
    public final AbsObletixActivity activity;
    public final AbsObletixActivity parentActivity;
    public boolean enabled;

    /**
     * Entries are matched by id, and their contents are compared only on selected, so only a
     * change in selection causes a row to be rebound.
     */
    public static final DiffUtil.ItemCallback<QuickFilterDesignerItem> diffCallback = new DiffUtil.ItemCallback<QuickFilterDesignerItem>() {
        @Override public boolean areContentsTheSame(@NonNull QuickFilterDesignerItem oldItem, @NonNull QuickFilterDesignerItem newItem) {
            if (oldItem == null && newItem == null) {
                return true;
            }

            if (oldItem != null && newItem != null) {
                return oldItem.selected == newItem.selected;
            }

            return false;
        }

        @Override public boolean areItemsTheSame(@NonNull QuickFilterDesignerItem oldItem, @NonNull QuickFilterDesignerItem newItem) {
            if (oldItem == null && newItem == null) {
                return true;
            }

            if (oldItem != null && newItem != null) {
                return oldItem.id.equals(newItem.id);
            }

            return false;
        }
    };

    /**
     * diffCallback is initialized before this field because it is static.
     */
    public final AsyncListDiffer<QuickFilterDesignerItem> differ = new AsyncListDiffer<>(this, diffCallback);

    public QuickFilterDesignerAdapter(
        AbsObletixActivity activity,
        RecyclerView recyclerView,
        AbsObletixActivity parentActivity
    ) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.parentActivity = parentActivity;
        this.enabled = true;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override public int getItemViewType(int position) {
        // A null entry becomes the header row (type 1).
        return differ.getCurrentList().get(position) != null
            ? 0
            : 1;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders have nothing to bind.
        if (holder instanceof ViewHolder) {
            var v = (ViewHolder) holder;

            TextView nameView = v.nameView;
            ImageView imageView = v.imageView;
            var item = differ.getCurrentList().get(position);

            // Without an image URL the row shows the default designer icon.
            if (item.imageUrl != null) {
                Glide.with(activity).load(item.imageUrl).centerCrop().into(imageView);
            } else {
                imageView.setImageResource(R.drawable.nofilterdesigner_icon);
            }

            nameView.setText(item.name);

            // Both branches set the typeface and alpha because a recycled row may still carry the
            // previous item's look; for example, selected gives bold text and alpha 1.0, and
            // unselected gives regular text and alpha 0.4.
            if (item.selected) {
                nameView.setTypeface(Typeface.DEFAULT_BOLD);
                imageView.setAlpha(1.0f);
            } else {
                nameView.setTypeface(Typeface.DEFAULT);
                imageView.setAlpha(0.4f);
            }
        }
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;

        switch(viewType) {
            case 0: {
                // getView inflates the row and attaches its click listener.
                var view = getView(parent);
                result = new QuickFilterDesignerAdapter.ViewHolder(view);

                ((ViewHolder) result).imageView = view.findViewById(R.id.quickfilter_designer_image);
                ((ViewHolder) result).nameView = view.findViewById(R.id.quickfilter_designer_name);
                break;
            }

            // Type 1 uses the header layout, which is held by a ProgressViewHolder with no fields.
            case 1: {
                var view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.quickfilter_designer_list_header, parent, false);


                result = new QuickFilterDesignerAdapter.ProgressViewHolder(view);
                break;
            }
            default: {
                // getItemViewType produces only 0 and 1.
                throw new RuntimeException("Unknown viewType: " + viewType);
            }
        }

        return result;
    }

    /**
     * Builds an entry row; its click listener is bound to this adapter and the view, not to a
     * position.
     */
    @NonNull private View getView(@NonNull ViewGroup parent) {
        var view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.quickfilter_designer_list_item, parent, false);

        //region Setup listeners

        // A tap selects one designer and reloads the quick-add items with it (case 13).
        view.setOnClickListener(new AdapterClickDispatcher(13, this, view));

        //endregion
        return view;
    }

    public interface QuickFilterDesignerAdapterListener {
    }

    /**
     * Its views are filled in by onCreateViewHolder after construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
