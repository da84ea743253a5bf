/*
 * Builds the main quick-add filter screen from a FilterOptions object, showing its values in four
 * labels and a price range seekbar. Taps on the category, shop, color, type, designer and search
 * views go to FilterMainClickListener with codes 0 to 5. Whether the shop and type rows appear
 * depends on the isShop, hasMultipleTypes and typeId arguments read in onCreate. filterOptions is
 * the shared state: it comes from the arguments, is replaced by the saved copy when the view is
 * recreated, is parceled in onSaveInstanceState, and receives the seekbar thumbs in onStop.
 */
package com.fensalix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.fensalix.app.R;
import com.fensalix.app.pojos.FilterOptions;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public class QuickAddFilterMainFragment extends Fragment {

    /**
     * Must be non-null by the time onCreateView runs, since its fields are read there without a
     * check.
     */
    public FilterOptions filterOptions;
    public CrystalRangeSeekbar rangeSeekbar;
    public CheckBox checkBox;
    /**
     * isShop hides the shop row; hasMultipleTypes only has an effect when isShop is true.
     */
    public boolean isShop;
    public boolean hasMultipleTypes;
    public String typeId;
    public String categoryLabel;
    public TextView firstLabel;
    public TextView secondLabel;
    public TextView thirdLabel;
    public TextView fourthLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per fragment instance here, unlike the list and type fragments, which read
        // their arguments in onCreateView.
        if (getArguments() != null) {
            filterOptions = getArguments().getParcelable("arg_filter_options");
            isShop = getArguments().getBoolean("arg_is_shop", false);
            hasMultipleTypes = getArguments().getBoolean("arg_has_multiple_types", false);
            typeId = getArguments().getString("arg_type_id");
            categoryLabel = getArguments().getString("arg_category_label");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restore filter options
        if (savedInstanceState != null) {
            // A saved copy takes precedence over the argument copy, so the thumb values written in
            // onStop outlive recreation. With no saved state, the argument object is used.
            filterOptions = savedInstanceState.getParcelable("key_filter_options");
        }

        View view = inflater.inflate(R.layout.fragment_quick_add_filter_main, container, false);

        firstLabel = (TextView) view.findViewById(R.id.firstLabel);
        secondLabel = (TextView) view.findViewById(R.id.secondLabel);
        thirdLabel = (TextView) view.findViewById(R.id.thirdLabel);
        fourthLabel = (TextView) view.findViewById(R.id.fourthLabel);

        ConstraintLayout shop = (ConstraintLayout) view.findViewById(R.id.shopConstraintLayout);
        ConstraintLayout type = (ConstraintLayout) view.findViewById(R.id.typeConstraintLayout);
        ConstraintLayout category = (ConstraintLayout) view.findViewById(R.id.categoryConstraintLayout);
        ConstraintLayout color = (ConstraintLayout) view.findViewById(R.id.colorConstraintLayout);
        ConstraintLayout designer = (ConstraintLayout) view.findViewById(R.id.designerConstraintLayout);
        View shopLine = view.findViewById(R.id.shopLine);
        View typeLine = view.findViewById(R.id.typeLine);
        TextView categoryLabelTextView = (TextView) view.findViewById(R.id.category_label);

        // A null label falls back to the quick_add string resource.
        if (categoryLabel != null) {
            categoryLabelTextView.setText(categoryLabel);
        } else {
            categoryLabelTextView.setText(R.string.quick_add);
        }

        // Worked cases: isShop true with hasMultipleTypes true shows the type row even when typeId
        // is null. isShop true with hasMultipleTypes false and a null typeId hides it. isShop
        // false always shows the shop row and shows the type row only for a non-null typeId.
        if (isShop) {
            shop.setVisibility(View.GONE);
            shopLine.setVisibility(View.GONE);
            if (hasMultipleTypes) {
                type.setVisibility(View.VISIBLE);
                typeLine.setVisibility(View.VISIBLE);
            } else {
                if (typeId != null) {
                    type.setVisibility(View.VISIBLE);
                    typeLine.setVisibility(View.VISIBLE);
                } else {
                    type.setVisibility(View.GONE);
                    typeLine.setVisibility(View.GONE);
                }
            }
        } else {
            shop.setVisibility(View.VISIBLE);
            shopLine.setVisibility(View.VISIBLE);
            if (typeId != null) {
                type.setVisibility(View.VISIBLE);
                typeLine.setVisibility(View.VISIBLE);
            } else {
                type.setVisibility(View.GONE);
                typeLine.setVisibility(View.GONE);
            }
        }

        secondLabel.setText(filterOptions.category);
        thirdLabel.setText(filterOptions.sortOrder);
        fourthLabel.setText(filterOptions.priceRange);
        firstLabel.setText(filterOptions.searchText);

        // Each row passes this fragment and a code to the same listener class: 0 category, 1 shop,
        // 2 color, 3 type, 4 designer, 5 search button.
        category.setOnClickListener(new FilterMainClickListener(this, 0));

        shop.setOnClickListener(new FilterMainClickListener(this, 1));

        color.setOnClickListener(new FilterMainClickListener(this, 2));

        type.setOnClickListener(new FilterMainClickListener(this, 3));

        designer.setOnClickListener(new FilterMainClickListener(this, 4));

        view.findViewById(R.id.search_button).setOnClickListener(new FilterMainClickListener(this, 5));

        rangeSeekbar = (CrystalRangeSeekbar) view.findViewById(R.id.range_seek_bar);
        final TextView minValueText = (TextView) view.findViewById(R.id.minValueText);
        final TextView maxValueText = (TextView) view.findViewById(R.id.maxValueText);
        // The min and max text views are handed only to PriceRangeListener; this fragment never
        // writes them itself.
        rangeSeekbar.setOnRangeSeekbarChangeListener(new PriceRangeListener(minValueText, maxValueText));

        // page and radius hold the lower and upper price thumbs; onStop writes the user's
        // selection back into the same two fields.
        int minPrice = filterOptions.page;
        int maxPrice = filterOptions.radius;

        // The bounds stay the full FilterOptions default range (1 to 250); only the thumbs take
        // the stored selection.
        rangeSeekbar.setMinValue(1);
        rangeSeekbar.setMaxValue(250);
        rangeSeekbar.setMinStartValue(minPrice);
        rangeSeekbar.setMaxStartValue(maxPrice);
        // apply() commits the range and the start values set just above to the seekbar.
        rangeSeekbar.apply();

        checkBox = (CheckBox) view.findViewById(R.id.checkBox);

        // The listener is attached before the setChecked call below. So when minRating is 0 and
        // the box starts unchecked, checking it fires the listener once.
        checkBox.setOnCheckedChangeListener(new QuickAddFilterCheckListener(this));

        // Any other minRating leaves the box in whatever state the layout gives it.
        if (filterOptions.minRating == 0) {
            checkBox.setChecked(true);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Parcels the current filterOptions under the key that onCreateView restores from.
        outState.putParcelable("key_filter_options", filterOptions);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Copies the selected thumbs back into page and radius as ints. For example, thumbs at 20
        // and 180 set page to 20 and radius to 180, which the next onCreateView uses as start
        // values.
        filterOptions.page = rangeSeekbar.getSelectedMinValue().intValue();
        filterOptions.radius = rangeSeekbar.getSelectedMaxValue().intValue();

    }

    /**
     * These four event classes carry no data and are told apart by type alone. Being inner
     * classes, they need a fragment instance to be created.
     */
    public final class ShopButtonClickEvent {
        public ShopButtonClickEvent() {
        }
    }

    public final class CategoryButtonClickEvent {
        public CategoryButtonClickEvent() {
        }
    }

    public final class ColorButtonClickEvent {
        public ColorButtonClickEvent() {
        }
    }

    public final class DesignerButtonClickEvent {
        public DesignerButtonClickEvent() {
        }
    }

    /**
     * Keeps a reference to the given FilterOptions rather than a copy, so later changes to that
     * object show through the event.
     */
    public final class ShowResultsClickEvent {

        public final FilterOptions filterOptions;

        public ShowResultsClickEvent(FilterOptions filterOptions) {
            this.filterOptions = filterOptions;
        }
    }
}
