/*
 * Sends one value to a SearchPeopleViewModel static handler chosen by kind. Kinds 0 and 3 take a
 * Throwable for onSearchError and onLoadError, and kind 1 takes a Disposable for onSubscribed.
 * Kind 2 or any other kind takes a SearchResultState.Loaded for onSearchLoaded or
 * onSearchResultReceived. Values are cast unchecked, so the kind must fit the stream.
 */
package com.fensalix.app.viewmodels;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class SearchPeopleFunction implements Function1 {
  public final int kind;
  public final SearchPeopleViewModel model;

  public SearchPeopleFunction(SearchPeopleViewModel searchPeopleViewModel, int kind) {
    this.kind = kind;
    this.model = searchPeopleViewModel;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.kind) {
      case 0:
        return SearchPeopleViewModel.onSearchError(this.model, (Throwable) obj);
      case 1:
        return SearchPeopleViewModel.onSubscribed(this.model, (Disposable) obj);
      case 2:
        return SearchPeopleViewModel.onSearchLoaded(this.model, (SearchPeopleViewModel.SearchResultState.Loaded) obj);
      case 3:
        return SearchPeopleViewModel.onLoadError(this.model, (Throwable) obj);
      default:
        return SearchPeopleViewModel.onSearchResultReceived(this.model, (SearchPeopleViewModel.SearchResultState.Loaded) obj);
    }
  }
}
