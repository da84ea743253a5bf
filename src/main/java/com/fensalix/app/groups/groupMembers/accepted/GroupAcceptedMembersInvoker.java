/*
 * Supplies a paging source for a group's accepted members from one of two static factories on the
 * view model. The constructor used fixes which factory runs: the (viewModel, groupId, amIOwner)
 * form sets mode 1 and builds the all-members source, and the (groupId, viewModel, amIOwner) form
 * sets mode 0 and builds the search source.
 */
package com.fensalix.app.groups.groupMembers.accepted;

import kotlin.jvm.functions.Function0;

public final class GroupAcceptedMembersInvoker implements Function0 {
    // Selects which paging source invoke() creates
    public final int mode;
    public final GroupAcceptedMembersViewModel viewModel;
    public final String groupId;
    public final boolean amIOwner;

    public GroupAcceptedMembersInvoker(GroupAcceptedMembersViewModel viewModel, String groupId, boolean amIOwner) {
        // Argument order alone selects this constructor, so swapping groupId and viewModel changes
        // which paging source gets built.
        this.mode = 1;
        this.viewModel = viewModel;
        this.groupId = groupId;
        this.amIOwner = amIOwner;
    }

    @Override
    public Object invoke() {
        Object pagingSource;
        GroupAcceptedMembersViewModel groupAcceptedMembersViewModel;
        boolean isOwner;
        String id;
        // Only the second constructor sets mode 0. Every other value falls through to the
        // all-members factory.
        switch (this.mode) {
            case 0:
                groupAcceptedMembersViewModel = this.viewModel;
                id = this.groupId;
                isOwner = this.amIOwner;
                pagingSource = GroupAcceptedMembersViewModel.createSearchPagingSource(groupAcceptedMembersViewModel, id, isOwner);
                break;
            default:
                groupAcceptedMembersViewModel = this.viewModel;
                id = this.groupId;
                isOwner = this.amIOwner;
                pagingSource = GroupAcceptedMembersViewModel.createAllMembersPagingSource(groupAcceptedMembersViewModel, id, isOwner);
                break;
        }
        return pagingSource;
    }

    public GroupAcceptedMembersInvoker(String groupId, GroupAcceptedMembersViewModel viewModel, boolean amIOwner) {
        this.mode = 0;
        this.groupId = groupId;
        this.viewModel = viewModel;
        this.amIOwner = amIOwner;
    }
}
