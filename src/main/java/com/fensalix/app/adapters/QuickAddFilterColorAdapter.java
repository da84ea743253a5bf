/*
 * Shows color filter options as labelled swatches. Each bind picks a swatch from colorGroup and
 * displayName and marks the row activated when the item is selected. Row taps are sent to
 * AdapterClickDispatcher along with this adapter and the row view.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.pojos.QuickAddFilterColorItem;

import java.util.ArrayList;

public class QuickAddFilterColorAdapter extends RecyclerView.Adapter<QuickAddFilterColorAdapter.ViewHolder> {

    /**
     * Not assigned in this class. items and activity must be set before the list is shown or
     * bound.
     */
    public ArrayList items;
    public RecyclerView recyclerView;
    public FragmentActivity activity;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView label;
        public ImageView swatch;
        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ViewHolder vh = holder;
        QuickAddFilterColorItem item = (QuickAddFilterColorItem) items.get(position);

        TextView label = vh.label;
        ImageView swatch = vh.swatch;

        label.setText(item.name);

        // colorGroup must be non-null. "multi", "animal" and "stripes" get fixed drawables and
        // take precedence over displayName.
        if (item.colorGroup.equals("multi")) {
            swatch.setImageResource(R.drawable.multi_circle);

        } else if (item.colorGroup.equals("animal")) {
            swatch.setImageResource(R.drawable.chee_blue_13);
        } else if(item.colorGroup.equals("stripes")) {
            swatch.setImageResource(R.drawable.stripes_circle);

        } else if (item.displayName != null && item.displayName.equals("FAFAFA")) {
            // "FAFAFA" uses the circle without any tint.
            swatch.setImageResource(R.drawable.circle_transparent);
        } else if (item.displayName != null) {
            // Tint a copy of the circle with the item's hex color
            Drawable gradientDrawable = activity.getDrawable(R.drawable.circle_transparent).getConstantState().newDrawable().mutate();
            // displayName is hex without the "#": "FF0000" becomes "#FF0000", which is red.
            // Color.parseColor throws IllegalArgumentException on text it cannot read. mutate
            // keeps the tint from spreading to other drawables that share the circle's constant
            // state.
            gradientDrawable.setTint(Color.parseColor("#" + item.displayName));
            swatch.setImageDrawable(gradientDrawable);
        } else {
            // With no displayName the swatch is cleared, so a recycled row keeps no old color.
            swatch.setImageDrawable(null);
        }

        Boolean selected = item.selected;
        LinearLayout container = vh.container;
        // selected is unboxed here, so a null value throws NullPointerException. The activated
        // state is what lets the layout show the row as selected.
        container.setActivated(selected);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_quick_add_filter_color, parent, false);
        // Each row reports taps to AdapterClickDispatcher with code 10, this adapter and the row
        // view.
        view.setOnClickListener(new AdapterClickDispatcher(10, this, view));
        ViewHolder vh = new ViewHolder(view);
        vh.container = view.findViewById(R.id.quick_add_filter_color_container);
        vh.label = (TextView) view.findViewById(R.id.quick_add_filter_color_item_text_view);
        vh.swatch = (ImageView) view.findViewById(R.id.quick_add_filter_color_swatch);
        return vh;
    }
}
