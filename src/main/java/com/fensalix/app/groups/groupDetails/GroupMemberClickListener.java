package com.fensalix.app.groups.groupDetails;

import android.view.View;

import com.fensalix.app.pojos.UserItem;

// Kind 0 forwards the click to the captured handler; any other kind reports the bound user of a member
// preview holder to its callback, if a user is bound.
public final class GroupMemberClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public GroupMemberClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The target's type depends on the kind: a GroupActivityHandler for 0, a member
                // preview holder otherwise. A mismatch fails the cast on click.
                GroupActivityHandler handler = (GroupActivityHandler) target;
                handler.invoke(view);
                return;

            default:
                GroupMemberPreviewAdapter.GroupMemberPreviewViewHolder holder =
                        (GroupMemberPreviewAdapter.GroupMemberPreviewViewHolder) target;
                UserItem user = holder.getUser();

                // Nothing is reported while no user is bound to the holder.
                if (user != null) {
                    holder.callback.onUserClicked(user, holder.position);
                }

                return;
        }
    }
}
