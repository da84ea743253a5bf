/*
 * Serves two callback roles that share four fields, each filled by the constructor matching its
 * role. The quick-add constructor stores the item, activity, adapter and index so that done, as a
 * Parse DeleteCallback, can pass them with the ParseException to
 * HandleClickUtils.onRemoveAddComplete. The view-model constructor stores the view model, post
 * type, index and post info so that accept, as an RxJava Consumer, can report a posted FeedItem to
 * FeedViewModel.onPostSuccess. Calling the method of the other role fails with ClassCastException.
 */
package com.fensalix.app.feed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.fensalix.app.pojos.FeedItem;
import com.fensalix.app.pojos.PostInfo;
import com.fensalix.app.pojos.QuickAddItemItem;
import com.fensalix.app.utils.HandleClickUtils;
import com.fensalix.app.viewmodels.PostViewModel;
import com.parse.DeleteCallback;
import com.parse.ParseException;

import io.reactivex.functions.Consumer;

public final class PostDeleteCallback implements Consumer<FeedItem>, DeleteCallback {

    public final Object subject;
    public final Object activity;
    public final int index;
    public final Object payload;

    /**
     * The adapter goes into payload and the index last, matching the argument order done uses.
     */
    public PostDeleteCallback(QuickAddItemItem feedItem, Activity act, RecyclerView.Adapter adapter, int idx) {
        subject = feedItem;
        activity = act;
        payload = adapter;
        index = idx;
    }

    public PostDeleteCallback(FeedViewModel feedViewModel, PostViewModel.PostInfoType type, int idx, PostInfo postInfo) {
        subject = feedViewModel;
        activity = type;
        index = idx;
        payload = postInfo;
    }

    @Override
    public void accept(FeedItem feedItem) {
        FeedViewModel.onPostSuccess((FeedViewModel) subject, (PostViewModel.PostInfoType) activity, index, (PostInfo) payload, feedItem);
    }

    @Override
    public void done(ParseException e) {
        // The exception is forwarded as received; Parse reports success with null, so the handler
        // sees both outcomes.
        HandleClickUtils.onRemoveAddComplete(
                (QuickAddItemItem) subject,
                (Activity) activity,
                (RecyclerView.Adapter) payload,
                index,
                e);
    }
}
