/*
 * Passes a page of paging data to the user groups view model: mode 0 sends it to the search-page
 * handler, and any other mode sends it to the my-groups handler. Either way it returns whatever
 * that handler returns.
 */
package com.fensalix.app.groups.userGroups;

import androidx.paging.PagingData;

import kotlin.jvm.functions.Function1;

public final class UserGroupsPagingMapper implements Function1 {
    // Selects which page handler invoke() calls
    public final int mode;
    public final UserGroupsViewModel model;

    public UserGroupsPagingMapper(UserGroupsViewModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public Object invoke(Object value) {
        Object result;
        UserGroupsViewModel userGroupsViewModel;
        PagingData pagingData;
        switch (this.mode) {
            case 0:
                userGroupsViewModel = this.model;
                // The unchecked value is cast here, so anything other than PagingData throws
                // ClassCastException before the handler is called.
                pagingData = (PagingData)value;
                result = UserGroupsViewModel.submitSearchPage(userGroupsViewModel, pagingData);
                break;
            default:
                userGroupsViewModel = this.model;
                pagingData = (PagingData)value;
                result = UserGroupsViewModel.submitMyGroupsPage(userGroupsViewModel, pagingData);
                break;
        }
        return result;
    }
}
