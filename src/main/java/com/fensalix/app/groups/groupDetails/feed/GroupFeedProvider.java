/*
 * Supplies the objects GroupFeedFragment builds lazily. Each call reads the fragment's arg_type
 * argument at the moment invoke runs. Kind 0 returns a new GroupPostingAdapter on every call.
 * Other kinds return a view model from ViewModelProvider, which reuses an existing instance for
 * the same owner.
 */
package com.fensalix.app.groups.groupDetails.feed;

import android.os.BaseBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.fensalix.app.groups.groupDetails.GroupPostingAdapter;
import com.fensalix.app.groups.groupDetails.GroupViewModel;
import com.fensalix.app.groups.groupDetails.PostingTarget;

import kotlin.jvm.functions.Function0;

// Lazy providers for GroupFeedFragment. Kind 0 builds the posting adapter for outfits (arg_type 12) or
// items; any other kind gets the GroupFeedViewModel, scoped to the activity for outfits and to the
// fragment otherwise.
public final class GroupFeedProvider implements Function0 {

    public final GroupFeedFragment fragment;
    public final int kind;

    public GroupFeedProvider(GroupFeedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                BaseBundle args1 = fragment.getArguments();

                // Missing arguments, or any arg_type other than 12, fall through to the Items
                // target.
                if (args1 != null && args1.getInt("arg_type") == 12) {
                    // The first argument is a reference to the role property of the fragment's
                    // GroupViewModel, not the role value itself.
                    return new GroupPostingAdapter(new GroupFeedFragment$postingAdapter$2$1(fragment.getGroupViewModel(),
                            GroupViewModel.class, "role", "getRole()Lcom/fensalix/app/groups/groupDetails/GroupRole;", 0),
                            fragment, new PostingTarget.Outfits(fragment));
                }

                return new GroupPostingAdapter(new GroupFeedFragment$postingAdapter$2$2(fragment.getGroupViewModel(),
                        GroupViewModel.class, "role", "getRole()Lcom/fensalix/app/groups/groupDetails/GroupRole;", 0),
                        fragment, new PostingTarget.Items(fragment));

            default:
                Fragment owner = fragment;
                BaseBundle args2 = owner.getArguments();

                if (args2 != null && args2.getInt("arg_type") == 12) {
                    // With arg_type 12 the activity is the owner, so fragments in the same
                    // activity share one GroupFeedViewModel. requireActivity throws
                    // IllegalStateException if the fragment is not attached.
                    FragmentActivity activity = owner.requireActivity();
                    return (GroupFeedViewModel) new ViewModelProvider(activity)
                            .get(GroupFeedViewModel.class);
                }

                // Otherwise this fragment owns the view model, and the view model is cleared when
                // the fragment is destroyed for good.
                return (GroupFeedViewModel) new ViewModelProvider(owner)
                        .get(GroupFeedViewModel.class);
        }
    }
}
