package com.fensalix.app.viewmodels;

import com.fensalix.app.Resource;
import com.fensalix.app.repositories.RepositoryCallback;
import com.fensalix.app.utils.BiConsumer;

import java.util.List;

/**
 * Serves two callback styles, a repository Resource or a List and Throwable pair, and sends each
 * to its own StickerViewModel handler. BiConsumer here is the app's own interface, not the RxJava
 * one.
 */
public final class StickerRepositoryCallback implements RepositoryCallback, BiConsumer {

  public final StickerViewModel model;

  public StickerRepositoryCallback(StickerViewModel stickerViewModel) {
    this.model = stickerViewModel;
  }

  @Override // com.fensalix.app.repositories.RepositoryCallback
  public void onResult(Resource resource) {
    StickerViewModel.onStickersResource(this.model, resource);
  }

  @Override // com.fensalix.app.utils.BiConsumer
  public void accept(Object obj, Object obj2) {
    StickerViewModel.onStickersLoaded(this.model, (List) obj, (Throwable) obj2);
  }
}
