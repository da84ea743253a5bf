/*
 * One Function1 class stands in for five view-model callbacks. The constructor fixes callbackId,
 * and invoke casts its argument to the type the chosen static handler takes and returns that
 * handler's result.
 */
package com.fensalix.app.lorlelio.createandedit;

import com.fensalix.app.pojos.OutfitCollection;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

// Routes a reactive callback to the view model handler selected by callbackId.
public final class CreateAndEditCollectionDispatcher
  implements Function1
{
  public final int callbackId;
  public final CreateAndEditCollectionViewModel viewModel;

  public CreateAndEditCollectionDispatcher(CreateAndEditCollectionViewModel model, int callbackId)
  {
    this.callbackId = callbackId;
    this.viewModel = model;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    switch (callbackId)
    {
    case 0: 
      return CreateAndEditCollectionViewModel.onSaveSubscribed(viewModel, (Disposable)paramObject);
    case 1: 
      return CreateAndEditCollectionViewModel.handleLoadError(viewModel, (Throwable)paramObject);
    case 2: 
      return CreateAndEditCollectionViewModel.handleSaveError(viewModel, (Throwable)paramObject);
    case 3: 
      return CreateAndEditCollectionViewModel.onLoadSubscribed(viewModel, (Disposable)paramObject);
    // Ids other than 0 to 3 land here, so the argument must then be an OutfitCollection. Ids 0 and
    // 3 expect a Disposable, and 1 and 2 expect a Throwable.
    default: 
      return CreateAndEditCollectionViewModel.handleLoadSuccess(viewModel, (OutfitCollection)paramObject);
    }
  }
}
