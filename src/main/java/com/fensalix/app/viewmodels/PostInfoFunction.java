/*
 * Binds a PostInfo to a PostViewModel so a later value can be handled with it. Kind 0 treats the
 * value as a CollectionOutfitPostInfo for onCollectionPostInfo, and any other kind treats it as an
 * Optional for onOptionalPostResult. ViewModelDispatcher kind 22 maps values through one of these.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.pojos.Optional;
import com.fensalix.app.pojos.PostInfo;
import com.fensalix.app.repositories.PostToFeedRepository;

import kotlin.jvm.functions.Function1;

public final class PostInfoFunction implements Function1 {
  public final int kind;
  public final PostInfo info;
  public final PostViewModel model;

  public PostInfoFunction(PostViewModel postViewModel, PostInfo postInfo, int i) {
    this.kind = i;
    this.model = postViewModel;
    this.info = postInfo;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return PostViewModel.onCollectionPostInfo(this.model, this.info, (PostToFeedRepository.CollectionOutfitPostInfo) obj);
      default:
        return PostViewModel.onOptionalPostResult(this.model, this.info, (Optional) obj);
    }
  }
}
