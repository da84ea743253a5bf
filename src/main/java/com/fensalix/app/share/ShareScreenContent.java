/*
 * A Compose content lambda that draws ShareActivityUI with the captured view model and modifier
 * whenever it is invoked with a Composer.
 */
package com.fensalix.app.share;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareScreenContent implements Function2 {

  public final ShareViewModel viewModel;
  public final Modifier modifier;

  public ShareScreenContent(ShareViewModel viewModel, Modifier modifier, int changed) {
    this.viewModel = viewModel;
    this.modifier = modifier;
  }

  @Override
  public final Object invoke(Object o, Object changed) {
    Composer composer = (Composer) o;
    ((Integer) changed).getClass();

    // The changed mask comes from the constant 1 through updateChangedFlags, not from the incoming
    // changed argument, and goes straight to ShareActivityUI.
    int changedMask = RecomposeScopeImplKt.updateChangedFlags(1);
    ShareActivityKt.ShareActivityUI(viewModel, modifier, composer, changedMask);
    return Unit.INSTANCE;
  }

}
