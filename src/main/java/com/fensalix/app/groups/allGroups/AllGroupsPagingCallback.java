/*
 * Adapts a paging data stream to one of two static publishers on AllGroupsViewModel, so one class
 * serves both the search stream and the all-groups stream, with the view model fixed at
 * construction.
 */
package com.fensalix.app.groups.allGroups;

import androidx.paging.PagingData;

import kotlin.jvm.functions.Function1;

// Hands paging data to AllGroupsViewModel: kind 0 publishes search results, any other kind publishes all groups.
public final class AllGroupsPagingCallback implements Function1 {

    public final int kind;
    public final AllGroupsViewModel viewModel;

    public AllGroupsPagingCallback(AllGroupsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object pagingData) {
        switch (kind) {
            case 0:
                // Whatever the publisher returns is passed back unchanged as this function's
                // result.
                return AllGroupsViewModel.publishSearchResults(viewModel, (PagingData) pagingData);
            default:
                return AllGroupsViewModel.publishAllGroups(viewModel, (PagingData) pagingData);
        }
    }
}
