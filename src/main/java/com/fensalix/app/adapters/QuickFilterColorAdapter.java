/*
 * Shows colour swatches from a list managed by AsyncListDiffer, which diffs each submitted list
 * against the current one off the main thread and then sends change notifications to this adapter.
 * A null entry becomes a progress row (view type 1). Any other entry gets a swatch chosen by its
 * colorGroup, or else a white swatch tinted with the six-digit hex code in displayName, and the
 * swatch is marked activated when the item is selected. Taps on swatch rows go to an
 * AdapterClickDispatcher built with code 12 and this adapter.
 */
package com.fensalix.app.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.activities.AbsObletixActivity;
import com.fensalix.app.pojos.QuickAddFilterColorItem;

import timber.log.Timber;

public class QuickFilterColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final RecyclerView recyclerView;
    public final AbsObletixActivity activity;
    public final AbsObletixActivity parentActivity;
    public boolean enabled;

    /**
     * diffCallback is static, so it is already set when this instance initializer runs, even
     * though it is declared further down. The current list comes only from
     * differ.getCurrentList().
     */
    public final AsyncListDiffer<QuickAddFilterColorItem> differ = new AsyncListDiffer<>(this, diffCallback);

    public QuickFilterColorAdapter(
        AbsObletixActivity activity,
        RecyclerView recyclerView,
        AbsObletixActivity parentActivity 
    ) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.parentActivity = parentActivity;
        this.enabled = true;
    }

    /**
     * Shared by all instances. Entries are matched by id, and their contents are compared only on
     * selected, so a change to any other field does not cause a rebind.
     */
    public static final DiffUtil.ItemCallback<QuickAddFilterColorItem> diffCallback = new DiffUtil.ItemCallback<QuickAddFilterColorItem>() {
        @Override public boolean areContentsTheSame(@NonNull QuickAddFilterColorItem oldItem, @NonNull QuickAddFilterColorItem newItem) {
            if (oldItem == null && newItem == null) {
                return true;
            }

            if (oldItem != null && newItem != null) {
                // Example: same id, with selected going from false to true, counts as a content
                // change, and the row is rebound to update its activated state.
                return oldItem.selected == newItem.selected;
            }

            return false;
        }

        @Override public boolean areItemsTheSame(@NonNull QuickAddFilterColorItem oldItem, @NonNull QuickAddFilterColorItem newItem) {
            if (oldItem == null && newItem == null) {
                return true;
            }

            if (oldItem != null && newItem != null) {
                return oldItem.id.equals(newItem.id);
            }

            return false;
        }
    };

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override public int getItemViewType(int position) {
        // A null entry marks the progress placeholder.
        int viewType = this.differ.getCurrentList().get(position) != null
                ? 0
                : 1;

        return viewType;
    }

    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Timber.d("onBindViewHolder: position: %d", position);

        // Progress holders have nothing to bind.
        if (holder instanceof ViewHolder) {
            var v = (ViewHolder) holder;
            ImageView colorView = v.colorView;
            QuickAddFilterColorItem item = this.differ.getCurrentList().get(position);

            //region Setup colorView
            if (item.colorGroup.equals("multi")) {
                // The named groups take precedence over displayName; colorGroup must be non-null
                // here, since equals is called on it.
                colorView.setImageResource(R.drawable.color_swatch_multi);
            } else if (item.colorGroup.equals("animal")) {
                colorView.setImageResource(R.drawable.color_swatch_animal_skin);
            } else if (item.colorGroup.equals("stripes")) {
                colorView.setImageResource(R.drawable.color_swatch_stripes);
            } else if (item.displayName != null && item.displayName.trim().equals("FAFAFA")) {
                // "FAFAFA" gets the plain white swatch without tinting.
                colorView.setImageResource(R.drawable.color_swatch_white_ios);
            } else if (item.displayName != null) {
                try {
                    // Trimming turns " 1A2B3C " into "1A2B3C" before it is checked.
                    String cleanHex = item.displayName.trim();

                    // Only exactly six hex digits, with no '#', are accepted; "#1A2B3C" or "FFF"
                    // fall back to white and log a warning.
                    if (!cleanHex.isEmpty() && cleanHex.matches("[0-9A-Fa-f]{6}")) {
                        // newDrawable().mutate() gives this row its own copy, so tinting it does
                        // not tint other swatches built from the same resource.
                        Drawable drawable = this.activity.getDrawable(R.drawable.color_swatch_white_ios).getConstantState().newDrawable().mutate();
                        // Six digits with "#" added parse to a fully opaque colour.
                        drawable.setTint(Color.parseColor("#" + cleanHex));
                        colorView.setImageDrawable(drawable);
                    } else {
                        Timber.w("Invalid hex code format: '%s', using fallback", item.displayName);
                        colorView.setImageResource(R.drawable.color_swatch_white_ios);
                    }
                } catch (Exception ex) {
                    // Any exception thrown while building the swatch also falls back to the white
                    // swatch.
                    Timber.d(ex, "Error parsing color hex code: '%s'", item.displayName);
                    colorView.setImageResource(R.drawable.color_swatch_white_ios);
                }
            } else {
                // A null displayName gets the plain white swatch.
                colorView.setImageResource(R.drawable.color_swatch_white_ios);
            }
            //endregion

            colorView.setActivated(item.selected);
        }
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;

        switch(viewType) {
            case 0: {
                var view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.quickfilter_color_list_item2, parent, false);

                //region Setup listeners

                // A tap selects one colour and reloads the quick-add items with it (case 12).
                view.setOnClickListener(new AdapterClickDispatcher(12, this, view));

                //endregion

                //region Setup holder

                result = new QuickFilterColorAdapter.ViewHolder(view);

                ((ViewHolder) result).colorView = view.findViewById(R.id.quickfilter_color_image);

                //endregion
                break;
            }

            case 1: {
                var view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.quickfilter_color_progress, parent, false);

                // The progress row has no fields to set.
                result = new QuickFilterColorAdapter.ProgressViewHolder(view);
                break;
            }
            default: {
                // getItemViewType produces only 0 and 1.
                throw new RuntimeException("Unknown viewType: " + viewType);
            }
        }

        return result;
    }

    public interface QuickFilterColorAdapterListener {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;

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
