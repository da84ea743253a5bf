/*
 * RxJava consumer of a Disposable that forwards it, together with the stored post type and bitmap,
 * to a loading handler on FeedViewModel. Action 0 calls onPostLoading and any other value calls
 * onPostInfoLoading.
 */
package com.fensalix.app.feed;

import android.graphics.Bitmap;

import com.fensalix.app.viewmodels.PostViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class FeedViewModelBitmapConsumer implements Consumer<Disposable> {

    // Selects which view model handler is called
    public final int action;
    public final FeedViewModel viewModel;
    public final PostViewModel.PostInfoType postInfoType;
    public final Bitmap bitmap;

    public FeedViewModelBitmapConsumer(FeedViewModel feedViewModel, PostViewModel.PostInfoType type, Bitmap drawable, int action) {
        this.action = action;
        viewModel = feedViewModel;
        postInfoType = type;
        // The parameter is named drawable but is a Bitmap and is kept as given.
        bitmap = drawable;
    }

    @Override
    public final void accept(Disposable disposable) {
        switch (action) {
            case 0:
                FeedViewModel.onPostLoading(viewModel, postInfoType, bitmap, disposable);
                return;
            default:
                FeedViewModel.onPostInfoLoading(viewModel, postInfoType, bitmap, disposable);
                return;
        }
    }
}
