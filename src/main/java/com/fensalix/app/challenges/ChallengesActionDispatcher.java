package com.fensalix.app.challenges;

import com.fensalix.app.challenges.details.ChallengeDetailsViewModel;
import com.fensalix.app.challenges.feeds.ChallengesViewModel;
import com.fensalix.app.chats.ChatViewModel;
import com.fensalix.app.feed.FeedViewModel;
import com.fensalix.app.viewmodels.CommentViewModel;
import com.fensalix.app.viewmodels.OutfitItemBreakdownViewModel;
import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import io.reactivex.functions.Action;

/** Shared Rx action; {@code type} selects which completion callback runs. */
public final class ChallengesActionDispatcher implements Action {
    /**
     * Fixed at construction. Cases exist for 0 to 16; any other value, negative included, runs the
     * default branch.
     */
    public final int type;

    public ChallengesActionDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        // Cases 0 and 10 do nothing, so they complete the Rx chain without a side effect. A new
        // callback needs an unused number, because reusing one silently reroutes an existing
        // caller.
        switch (type) {
            case 0:
                break;
            case 1:
                ChallengeDetailsViewModel.onLoadComplete();
                break;
            case 2:
                ChallengeDetailsViewModel.onReloadComplete();
                return;
            case 3:
                ChallengesViewModel.onChallengesLoadComplete();
                return;
            case 4:
                ChatViewModel.onChatLoadComplete();
                return;
            case 5:
                ChatViewModel.onMessageSendComplete();
                return;
            case 6:
                ChatViewModel.onChatDeleteComplete();
                return;
            case 7:
                FeedViewModel.onFeedLoadComplete();
                return;
            case 8:
                FeedViewModel.onFeedRefreshComplete();
                return;
            case 9:
                FeedViewModel.onFeedUpdateComplete();
                return;
            case 10:
                return;
            case 11:
                CommentViewModel.onCommentPostComplete();
                return;
            case 12:
                CommentViewModel.onCommentDeleteComplete();
                return;
            case 13:
                OutfitItemBreakdownViewModel.onItemsLoadComplete();
                return;
            case 14:
                OutfitItemBreakdownViewModel.onItemSaveComplete();
                return;
            case 15:
                DisplayCallbacksImpl.a();
                return;
            case 16:
                DisplayCallbacksImpl.k();
                return;
            // Reached by every unlisted type, not only 17.
            default:
                InAppMessageStreamManager.k();
                return;
        }
    }
}
