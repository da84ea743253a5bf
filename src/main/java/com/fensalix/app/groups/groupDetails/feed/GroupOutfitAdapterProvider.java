package com.fensalix.app.groups.groupDetails.feed;

import kotlin.jvm.functions.Function0;

// Lazy adapter providers for GroupOutfitListFragment: kind 0 creates the posting adapter, any other kind
// the feed adapter.
public final class GroupOutfitAdapterProvider implements Function0 {

    public final int kind;
    public final GroupOutfitListFragment fragment;

    public GroupOutfitAdapterProvider(GroupOutfitListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Each invoke builds a new adapter for the fragment. The provider itself keeps no
                // instance.
                return new GroupOutfitListPostingAdapter(fragment);
            default:
                return new GroupOutfitListFeedAdapter(fragment);
        }
    }
}
