package com.fensalix.app.groups.groupDetails;

import android.view.View;

import com.fensalix.app.dialogs.FensalixConfirmDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

// Options of the group bottom sheet: kind 0 runs the activity's primary option, any other kind asks for
// confirmation first. The bottom sheet is dismissed afterwards.
public final class GroupActionClickListener implements View.OnClickListener {

    public final int kind;
    public final GroupActivity activity;
    public final BottomSheetDialog dialog;

    public GroupActionClickListener(GroupActivity activity, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.openGroupShoutEditor();
                dialog.dismiss();
                return;

            default:
                // The dialog result goes to GroupResultCallbacks with kind 3. The confirm
                // dialog is shown under the tag fensalix_confirm_dialog, and its texts come from
                // the activity's string resources.
                FensalixConfirmDialog.newInstanceWithCancelable(activity.getString(2131886764), activity.getString(2131887484),
                        activity.getString(2131886132), activity.getString(2131886117), false,
                        new GroupResultCallbacks(3, activity))
                        .show(activity.getSupportFragmentManager(), "fensalix_confirm_dialog");
                // The bottom sheet closes in both branches. The confirm dialog is a separate
                // fragment and stays on screen.
                dialog.dismiss();
                return;
        }
    }
}
