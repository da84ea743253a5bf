/*
 * Keeps the selection flags of quick-add filters in step with their checkboxes. Kinds 0 and 1 work
 * on QuickAddFilterCategoryAdapter's expandable list, where each QuickAddFilterType group holds
 * QuickAddFilterSubType children. Checking a type clears its sub types, and toggling a sub type
 * leaves the type selected only while none of its sub types is. Any other kind sets the flag of an
 * item in a QuickAddFilterListAdapter's sorted list. Each branch maps the row view's RecyclerView
 * position to the model and does nothing at NO_POSITION.
 */
package com.fensalix.app.adapters;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.pojos.QuickAddFilterListItem;
import com.fensalix.app.pojos.QuickAddFilterSubType;
import com.fensalix.app.pojos.QuickAddFilterType;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * This is cast to QuickAddFilterCategoryAdapter for kinds 0 and 1, and to
     * QuickAddFilterListAdapter for any other kind.
     */
    public final RecyclerView.Adapter adapter;

    /**
     * The parent of this row view must be a RecyclerView, which supplies the flat adapter
     * position.
     */
    public final View view;

    public final int kind;

    public FilterCheckedChangeListener(RecyclerView.Adapter adapter, View view, int kind) {
        this.adapter = adapter;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0: {
                QuickAddFilterCategoryAdapter categoryAdapter = (QuickAddFilterCategoryAdapter) adapter;
                ArrayList groups = categoryAdapter.groups;
                int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                // At NO_POSITION the model is left unchanged, even though the checkbox itself already shows
                // the new state.
                if (position != RecyclerView.NO_POSITION) {
                    // The flat position counts group rows and expanded child rows together, and
                    // getUnflattenedPosition turns it into a group index. For example, flat
                    // position 4, coming after a group with three expanded children, maps to group
                    // 1.
                    int groupIndex = categoryAdapter.getExpandableList().getUnflattenedPosition(position).groupPos;
                    QuickAddFilterType type = (QuickAddFilterType) groups.get(groupIndex);
                    boolean wasSelected = type.selected;
                    // This acts only when an unselected type gets checked. Unchecking a type row
                    // changes nothing, so the type stays selected until a sub type is chosen.
                    if (!wasSelected && wasSelected != isChecked) {
                        // Selecting the whole type clears its sub types
                        type.selected = true;
                        Iterator iterator = ((ExpandableGroup) groups.get(groupIndex)).getItems().iterator();
                        while (iterator.hasNext()) {
                            ((QuickAddFilterSubType) iterator.next()).selected = false;
                        }
                        List subTypes = ((ExpandableGroup) groups.get(groupIndex)).getItems();
                        // This rebinds the type row plus as many following rows as it has sub
                        // types, so a group with 3 sub types refreshes 4 rows starting at
                        // position. A null item list counts as 0.
                        categoryAdapter.notifyItemRangeChanged(position, (subTypes == null ? 0 : subTypes.size()) + 1);
                    }
                }
                break;
            }
            case 1: {
                QuickAddFilterCategoryAdapter categoryAdapter = (QuickAddFilterCategoryAdapter) adapter;
                ArrayList groups = categoryAdapter.groups;
                ExpandableList expandableList = categoryAdapter.getExpandableList();
                int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION) {
                    ExpandableListPosition listPosition = expandableList.getUnflattenedPosition(position);
                    int groupIndex = listPosition.groupPos;
                    int childIndex = listPosition.childPos;
                    // The group and child indexes from the unflattened position select the sub
                    // type inside that group's item list.
                    QuickAddFilterSubType subType = (QuickAddFilterSubType) ((ExpandableGroup) groups.get(groupIndex)).getItems().get(childIndex);
                    // An event that already matches the model changes nothing and triggers no
                    // refresh.
                    if (subType.selected != isChecked) {
                        subType.selected = isChecked;
                        // Flattened index lookup of the owning group's row
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(groupIndex);
                        ExpandableListPosition groupPosition;
                        // A null packed value leaves groupPosition null. Otherwise the long is
                        // decoded into a GROUP ExpandableListPosition carrying the same group
                        // index.
                        if (packedPosition == ExpandableListView.PACKED_POSITION_VALUE_NULL) {
                            groupPosition = null;
                        } else {
                            groupPosition = ExpandableListPosition.obtain(ExpandableListPosition.GROUP, ExpandableListView.getPackedPositionGroup(packedPosition), -1, -1);
                            if (ExpandableListView.getPackedPositionType(packedPosition) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                                groupPosition.type = ExpandableListPosition.CHILD;
                                groupPosition.childPos = ExpandableListView.getPackedPositionChild(packedPosition);
                            }
                        }
                        // getFlattenedGroupIndex gives the adapter row of the group header, which
                        // is refreshed below so its checkbox shows the recomputed type flag.
                        int flatGroupIndex = expandableList.getFlattenedGroupIndex(groupPosition);
                        // The type counts as selected only while none of its sub types is
                        QuickAddFilterType type = (QuickAddFilterType) groups.get(groupIndex);
                        Iterator iterator = type.getItems().iterator();
                        boolean anySubTypeSelected;
                        // The loop stops at the first selected sub type. An empty item list leaves
                        // anySubTypeSelected false, so the type becomes selected.
                        while (true) {
                            if (!iterator.hasNext()) {
                                anySubTypeSelected = false;
                                break;
                            }
                            if (((QuickAddFilterSubType) iterator.next()).selected) {
                                anySubTypeSelected = true;
                                break;
                            }
                        }
                        // For example, unchecking the last selected sub type makes the type
                        // selected again, while checking any sub type deselects it.
                        type.selected = !anySubTypeSelected;
                        categoryAdapter.notifyItemChanged(flatGroupIndex);
                    }
                }
                break;
            }
            default: {
                QuickAddFilterListAdapter listAdapter = (QuickAddFilterListAdapter) adapter;
                int position = ((RecyclerView) view.getParent()).getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION) {
                    // The item is read by adapter position from sortedList, and only its flag
                    // changes, with no refresh requested.
                    QuickAddFilterListItem item = (QuickAddFilterListItem) listAdapter.sortedList.get(position);
                    if (item.selected != isChecked) {
                        item.selected = isChecked;
                    }
                }
            }
        }
    }
}
