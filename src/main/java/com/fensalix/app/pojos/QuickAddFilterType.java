/*
 * An expandable group from the expandablerecyclerview library. Its title and QuickAddFilterSubType
 * children go to the ExpandableGroup constructor, and it keeps a selected flag of its own.
 */
package com.fensalix.app.pojos;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class QuickAddFilterType extends ExpandableGroup<QuickAddFilterSubType> {

    public boolean selected;

    public QuickAddFilterType(String title, List<QuickAddFilterSubType> items) {
        super(title, items);
    }

}
