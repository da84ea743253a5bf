/*
 * Shows filter types as expandable groups, with their subtypes as child rows, on top of
 * ExpandableRecyclerViewAdapter, whose expandableList tracks the groups and which of them are
 * expanded. Every group and child row has a checkbox whose changes go to a
 * FilterCheckedChangeListener. Binding copies each model's selected flag into its checkbox. Group
 * arrows turn between 0 and -90 degrees to mirror expansion.
 */
package com.fensalix.app.adapters;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.R;
import com.fensalix.app.pojos.QuickAddFilterSubType;
import com.fensalix.app.pojos.QuickAddFilterType;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public class QuickAddFilterCategoryAdapter extends ExpandableRecyclerViewAdapter<QuickAddFilterCategoryAdapter.TypeViewHolder, QuickAddFilterCategoryAdapter.SubTypeViewHolder> {

    public ArrayList groups;
    public RecyclerView recyclerView;

    public QuickAddFilterCategoryAdapter(List<? extends ExpandableGroup> groups) {
        // The library keeps the given groups in expandableList, which the group binding indexes
        // into.
        super(groups);
    }

    /** The flattened list of groups and children, for the checkbox listeners. */
    public ExpandableList getExpandableList() {
        return expandableList;
    }

    /**
     * The arrow rotation tracks the expansion state: expand turns it to 0 degrees and collapse to -90.
     */
    public static class TypeViewHolder extends GroupViewHolder {

        public TextView title;
        public ImageView arrow;
        public CheckBox checkBox;

        public TypeViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final void expand() {
            // The turn is animated, so getRotation gives in-between values until the animation
            // ends.
            arrow.animate().rotation(0.0F).start();
        }

        @Override
        public final void collapse() {
            arrow.animate().rotation(-90.0F).start();
        }
    }

    public static class SubTypeViewHolder extends ChildViewHolder {

        public TextView label;
        public CheckBox checkBox;

        public SubTypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final TypeViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_filter_header, parent, false);
        CheckBox checkBox = view.findViewById(R.id.type_checkbox);
        // 0 marks a checkbox on a group row. Child checkboxes pass 1 instead.
        checkBox.setOnCheckedChangeListener(new FilterCheckedChangeListener(this, view, 0));

        TypeViewHolder typeViewHolder = new TypeViewHolder(view);
        // The holder itself takes clicks on the whole header row, and the library's
        // GroupViewHolder uses them to toggle the group.
        view.setOnClickListener(typeViewHolder);

        typeViewHolder.title = (TextView) view.findViewById(R.id.type_text_view);
        typeViewHolder.arrow = (ImageView) view.findViewById(R.id.type_arrow);
        typeViewHolder.checkBox = (CheckBox) view.findViewById(R.id.type_checkbox);
        return typeViewHolder;
    }

    @Override
    public final SubTypeViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_filter_body, parent, false);
        CheckBox checkBox = view.findViewById(R.id.filter_checkbox);
        checkBox.setOnCheckedChangeListener(new FilterCheckedChangeListener(this, view, 1));

        SubTypeViewHolder subTypeViewHolder = new SubTypeViewHolder(view);
        subTypeViewHolder.label = (TextView) view.findViewById(R.id.filter_text_view);
        subTypeViewHolder.checkBox = (CheckBox) view.findViewById(R.id.filter_checkbox);
        return subTypeViewHolder;
    }



    @Override
    public final void onBindChildViewHolder(SubTypeViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        SubTypeViewHolder vh = holder;
        // childIndex counts within the group, so the child is read straight from the group's own
        // item list.
        QuickAddFilterSubType item = (QuickAddFilterSubType) group.getItems().get(childIndex);

        vh.label.setText(item.name);
        // setChecked calls the FilterCheckedChangeListener attached at creation whenever it
        // changes the state a recycled row was showing.
        vh.checkBox.setChecked(item.selected);
    }

    @Override
    public final void onBindGroupViewHolder(TypeViewHolder holder, int flatPosition, ExpandableGroup group) {
        TypeViewHolder vh = holder;
        TextView title = vh.title;
        ImageView arrow = vh.arrow;

        title.setText(group.getTitle());
        // The group must be a QuickAddFilterType to supply its selected flag. As for children,
        // this setChecked can fire the change listener.
        vh.checkBox.setChecked(((QuickAddFilterType) group).selected);

        // Bring the arrow in line with the group's expanded state
        // A group missing from the list reads as collapsed. The arrow is only rotated when it
        // disagrees with the state, so arrows that are already correct are not animated again.
        if (expandableList.expandedGroupIndexes.get(expandableList.groups.indexOf(group)) && arrow.getRotation() == -90.0F) {
            // After an expand the collapse test below is skipped.
            vh.expand();
            return;
        }
        ExpandableList expandableList1 = expandableList;
        // An arrow at neither 0 nor -90 degrees, for example in the middle of an animation, passes
        // neither test and is left alone.
        if (!expandableList1.expandedGroupIndexes.get(expandableList1.groups.indexOf(group)) && arrow.getRotation() == 0.0F) {
            vh.collapse();
        }
    }
}
