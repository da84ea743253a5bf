/*
 * Handles clicks on the groups overview screen using the captured activity. Type 0 calls
 * onBackPressed on it. Any other type starts the intent from
 * GroupsActivity.Companion.createCategoryIntent, built with a null second argument.
 */
package app.groups;

import android.content.Intent;
import android.view.View;

import com.fensalix.app.groups.GroupsActivity;
import com.fensalix.app.groups.groupsOverview.GroupsOverviewActivity;

public final class GroupsOverviewClickHandler implements View.OnClickListener {
    // Selects which click action this shared listener performs
    public final int type;
    public final GroupsOverviewActivity activity;

    public GroupsOverviewClickHandler(GroupsOverviewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index;
        int groupIndex;
        GroupsOverviewActivity activity;
        switch (this.type) {
            case 0: {
                index = GroupsOverviewActivity.DEFAULT_INDEX;
                this.activity.onBackPressed();
                return;
            }
            default: {
                index = GroupsOverviewActivity.DEFAULT_INDEX;
                groupIndex = GroupsActivity.DEFAULT_GROUP_INDEX;
                // The intent is built from the captured activity rather than from the clicked
                // view, so the view plays no part in what gets started.
                activity = this.activity;
                Intent intent = GroupsActivity.Companion.createCategoryIntent(activity, null);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
