/*
 * Lets one StickerViewModel receive two kinds of result. A repository Resource goes to
 * onLoadUserStickers. A list of collection ids paired with a Throwable goes to
 * onLoadUserItemCollectionIds, with both arguments of accept cast to those types.
 */
package com.fensalix.app.viewmodels;

import com.fensalix.app.Resource;
import com.fensalix.app.repositories.RepositoryCallback;
import com.fensalix.app.utils.BiConsumer;

import java.util.List;

public final class StickerRepositoryCallback implements RepositoryCallback, BiConsumer {

  public final StickerViewModel model;

  public StickerRepositoryCallback(StickerViewModel stickerViewModel) {
    this.model = stickerViewModel;
  }

  @Override // com.fensalix.app.repositories.RepositoryCallback
  public void onResult(Resource resource) {
    this.model.onLoadUserStickers(resource);
  }

  @Override // com.fensalix.app.utils.BiConsumer
  public void accept(Object collectionIds, Object error) {
    this.model.onLoadUserItemCollectionIds((List) collectionIds, (Throwable) error);
  }
}
