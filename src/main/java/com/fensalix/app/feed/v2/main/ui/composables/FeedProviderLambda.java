/*
 * Produces one zero-argument result chosen by the selector fixed at construction, and keeps no
 * other state, so each invoke re-runs its branch. Many selectors just return Unit. Others build an
 * empty immutable list, a new AllGroupsHeaderAdapter, a repository from a GroupFeedViewModel or
 * GroupWallViewModel factory, a CharDirectionality lookup map, or the result of
 * DebugProbesImpl.a().
 */
package com.fensalix.app.feed.v2.main.ui.composables;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.fensalix.app.compose.wrappers.ImmutableListKt;
import com.fensalix.app.groups.allGroups.AllGroupsHeaderAdapter;
import com.fensalix.app.groups.groupDetails.feed.GroupFeedViewModel;
import com.fensalix.app.groups.groupDetails.wall.GroupWallViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

import kotlinx.coroutines.debug.internal.DebugProbesImpl;

public final class FeedProviderLambda implements Function0 {
    /**
     * Fixed per instance; values 0 to 26 pick a case below, and any other value, negatives
     * included, falls to the default branch.
     */
    public final int selector;

    public FeedProviderLambda(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        switch (i) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                // Returns an empty list passed through the app's immutable-list helper rather than
                // a bare empty list.
                return ImmutableListKt.toImmutableList(CollectionsKt.emptyList());
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                AllGroupsHeaderAdapter allGroupsHeaderAdapter = new AllGroupsHeaderAdapter();
                return allGroupsHeaderAdapter;
            case 8:
                // Selectors 8 to 11 and 12 to 15 call the same four repository factories on the
                // two view model classes, in different orders: 9 and 14 give feed repositories, 10
                // and 13 give comment repositories.
                return GroupFeedViewModel.createGroupRepository();
            case 9:
                return GroupFeedViewModel.createFeedRepository();
            case 10:
                return GroupFeedViewModel.createCommentRepository();
            case 11:
                return GroupFeedViewModel.createPostToFeedRepository();
            case 12:
                return GroupWallViewModel.createGroupRepository();
            case 13:
                return GroupWallViewModel.createCommentRepository();
            case 14:
                return GroupWallViewModel.createFeedRepository();
            case 15:
                return GroupWallViewModel.createPostToFeedRepository();
            case 16:
                throw null;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                // Maps each directionality's value to its entry
                EnumEntries entries = CharDirectionality.getEntries();
                // Because entries is a collection, its real size is used and the 10 applies only
                // to non-collections; mapCapacity then sizes for that count, so 12 entries would
                // give 12 / 0.75 + 1 = 17.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10));
                // The floor of 16 applies whenever the computed capacity is smaller, and
                // LinkedHashMap keeps enum declaration order when iterated.
                Map destination = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (Object element : entries) {
                    CharDirectionality directionality = (CharDirectionality) element;
                    // Keys are the boxed integer values; if two entries shared a value, the later
                    // one would replace the earlier.
                    destination.put(directionality.getValue(), element);
                }
                return destination;
            case 26:
                return DebugProbesImpl.a();
            default:
                String message = "CompositionLocal LocalSavedStateRegistryOwner not present";
                ProvidableCompositionLocal registryOwnerLocal = LocalSavedStateRegistryOwnerKt.getLocalSavedStateRegistryOwner();
                throw new IllegalStateException(message);
        }
    }
}
