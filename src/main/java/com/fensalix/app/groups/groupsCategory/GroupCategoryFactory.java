/*
 * Creates an object for a group category activity: mode 0 builds a groups-list adapter bound to
 * the activity, and any other mode gets the GroupCategoryViewModel from a ViewModelProvider. The
 * result is returned as Object, so the caller must cast it to the type its mode implies.
 */
package com.fensalix.app.groups.groupsCategory;

import androidx.lifecycle.ViewModelProvider;

import com.fensalix.app.groups.allGroups.AllGroupsAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class GroupCategoryFactory implements Function0 {
    // Selects what invoke() creates for the activity
    public final int mode;
    public final GroupCategoryActivity activity;

    public GroupCategoryFactory(GroupCategoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Object result;
        GroupCategoryActivity groupCategoryActivity;
        switch (this.mode) {
            case 0: {
                groupCategoryActivity = this.activity;
                int stable = GroupCategoryActivity.STABLE;
                result = new AllGroupsAdapter(groupCategoryActivity);
                break;
            }
            default: {
                groupCategoryActivity = this.activity;
                int stable = GroupCategoryActivity.STABLE;
                // The provider is built on the activity, so the view model is scoped to that
                // activity and repeated calls return the same instance while the activity lives.
                ViewModelProvider viewModelProvider = new ViewModelProvider(groupCategoryActivity);
                result = viewModelProvider.get(Reflection.getOrCreateKotlinClass(GroupCategoryViewModel.class));
                break;
            }
        }
        return result;
    }
}
