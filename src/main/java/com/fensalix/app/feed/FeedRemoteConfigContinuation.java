/*
 * One class serving two unrelated callbacks through four untyped fields. Used as an RxJava
 * Consumer, the fields hold a FeedViewModel, Context, PostInfo and WallpaperItem, and accept
 * passes them with the received Throwable to FeedViewModel.onPostError. Used as a Play services
 * Task Continuation, the same fields hold a ConfigFetchHandler, two Tasks and a Date, and then
 * hands them with the finished task to ConfigFetchHandler.b. An instance only works for the role
 * its field values were built for; invoking the other method fails with ClassCastException.
 */
package com.fensalix.app.feed;

import android.content.Context;

import com.fensalix.app.pojos.PostInfo;
import com.fensalix.app.pojos.WallpaperItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import io.reactivex.functions.Consumer;

import java.util.Date;

public final class FeedRemoteConfigContinuation implements Consumer, Continuation {

    public final Object subject;
    public final Object context;
    public final Object postInfo;
    public final Object wallpaper;

    public FeedRemoteConfigContinuation(Object subj, Object ctx, Object info, Object wallpaperItem) {
        subject = subj;
        context = ctx;
        postInfo = info;
        wallpaper = wallpaperItem;
    }

    @Override
    public void accept(Object o) {
        FeedViewModel.onPostError(
                (FeedViewModel) subject,
                (Context) context,
                (PostInfo) postInfo,
                (WallpaperItem) wallpaper,
                (Throwable) o);
    }

    @Override
    public Object then(Task fetchTask) {
        // Returns whatever ConfigFetchHandler.b returns, which becomes the result of the continued
        // task.
        return ConfigFetchHandler.b((ConfigFetchHandler) subject,
                (Task) context,
                (Task) postInfo,
                (Date) wallpaper,
                fetchTask);
    }
}
