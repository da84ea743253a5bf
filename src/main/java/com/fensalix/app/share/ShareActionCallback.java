/*
 * A zero-argument Kotlin callback that turns a fixed integer code into a ShareAction singleton and
 * hands it to onAction. It returns Unit, as a Function0 used as a Kotlin lambda must.
 */
package com.fensalix.app.share;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ShareActionCallback implements Function0 {

  private final int actionType; // which ShareAction to pass on
  private final Function1 onAction;

  public ShareActionCallback(int actionType, Function1 onAction) {
    this.actionType = actionType;
    this.onAction = onAction;
  }

  @Override
  public final Object invoke() {
    switch (actionType) {
      case 0: {
        ShareAction action = ShareAction.CancelSearch.INSTANCE;
        onAction.invoke(action);
        break;
      }

      case 1: {
        ShareAction action = ShareAction.ClearSearch.INSTANCE;
        onAction.invoke(action);
        break;
      }

      case 2: {
        ShareAction action = ShareAction.Cancel.INSTANCE;
        onAction.invoke(action);
        break;
      }

      case 3: {
        ShareAction action = ShareAction.ShowSearchBar.INSTANCE;
        onAction.invoke(action);
        break;
      }


      // Codes 0 to 3 map to CancelSearch, ClearSearch, Cancel and ShowSearchBar. Every other code,
      // such as 4 or -1, sends Export, so a mistyped code quietly becomes an export.
      default: {
        ShareAction action = ShareAction.Export.INSTANCE;
        onAction.invoke(action);
        break;
      }
    }
    return Unit.INSTANCE;
  }
}
