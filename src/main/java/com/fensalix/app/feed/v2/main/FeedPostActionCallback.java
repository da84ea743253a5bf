/*
 * Binds one post id to one FeedViewModel action so UI code can fire it with no arguments. The
 * fixed mode picks the action: 0 discovers, 1 favorites, 2 likes, 3 and 4 super-like, and any
 * other value unfavorites.
 */
package com.fensalix.app.feed.v2.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeedPostActionCallback implements Function0 {
    public final FeedViewModel model;
    public final String postId;
    public final int mode;

    public FeedPostActionCallback(FeedViewModel model, String postId, int mode) {
        this.mode = mode;
        this.model = model;
        this.postId = postId;
    }

    @Override public final Object invoke() {
        switch (mode) {
        case 0:
        {
            model.discoverPost(postId);
            return Unit.INSTANCE;
        }
        
        case 1:
        {
            model.favoritePost(postId);
            return Unit.INSTANCE;
        }
        
        case 2:
        {
            model.likePost(postId);
            return Unit.INSTANCE;
        }
        
        case 3:
        {
            model.superLikePost(postId);
            return Unit.INSTANCE;
        }
        
        case 4:
        {
            model.superLikePost(postId);
            return Unit.INSTANCE;
        }
        
        // Negative modes and every mode above 4 end up here, so an unknown mode unfavorites the
        // post instead of failing.
        default:{
        model.unFavoritePost(postId);
            return Unit.INSTANCE;
        }
      }
    }
}
